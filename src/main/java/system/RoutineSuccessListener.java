/*
 * Success callback for RoutineAction: it applies the user update with second argument 1, checks
 * the profile's getMac value against GameLoop.timeMark once the scene is old enough, and tracks
 * yuanbao increases through the action's counter field.
 */
package system;

import cn.belranex.common.util.Sys;

import com.dorrano.event.IEventListener;

import app.common.TextUtil;

class RoutineSuccessListener implements IEventListener
{

    RoutineSuccessListener(final RoutineAction action)
    {

        this.action = action;

    }

    final RoutineAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {

        gameEngine.FightReportUtil.getInstance().handleUserUpdate(event,1);
        // 同一帐号在其他设备登录时的检测
        if(System.currentTimeMillis()-gameEngine.GameLoop.currentScene.startTime>=30000L)
        {
        	if(!gameEngine.GameLoop.timeMark.equals(gameEngine.GameLoop.getInstance().userProfile.getMac()))
            {
                if(Sys.checkMultiLogin)
                {
                    	gameEngine.GameDialogs.showTimedMessage(TextUtil.translateCode(new String[] { "帐号异地登录" }), 4);
                    	gameEngine.GameLoop.getInstance().setProgressX(2);
                        gameEngine.GameLoop.activeScene.running=false;
                }
            }
        }
        // counter holds the yuanbao seen on the previous success. A rise from 100 to 150 clears
        // payPending and sets yuanbaoChanged, and counter is updated whether or not it rose.
        if(this.action.counter<gameEngine.GameLoop.getInstance().userProfile.getYuanbao())
        {
        
        	gameEngine.GameLoop.currentScene.payPending=false;
        	gameEngine.GameLoop.currentScene.yuanbaoChanged=true;
        }
        this.action.counter=gameEngine.GameLoop.getInstance().userProfile.getYuanbao();

    }

    @Override
    public void postPerformEvent(final com.dorrano.event.DorraNoEvent event)
    {

    }

    @Override
    public void prePerformEvent(final com.dorrano.event.DorraNoEvent event)
    {

    }
}
