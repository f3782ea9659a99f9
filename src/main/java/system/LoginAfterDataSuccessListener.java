/*
 * Success callback for LoginAfterDataAction: it applies the returned user data through
 * FightReportUtil, marks the current scene's data ready, clears the action's static isWaiting flag
 * and then asks the scene to refresh.
 */
package system;

import com.dorrano.event.IEventListener;

class LoginAfterDataSuccessListener implements IEventListener
{
    LoginAfterDataSuccessListener(final LoginAfterDataAction action)
    {

        this.action = action;

    }

    final LoginAfterDataAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {
        // dataReady is held false while handleUserUpdate applies the event and is set true only
        // after that call returns; if the update throws, the flag stays false.
        gameEngine.GameLoop.currentScene.dataReady=false;
        gameEngine.FightReportUtil.getInstance().handleUserUpdate(event,0);
        System.out.println(getClass().getName() + "成功");
        gameEngine.GameLoop.currentScene.dataReady=true;
        // isWaiting=false
        LoginAfterDataAction.isWaiting = false;

        if(gameEngine.GameLoop.currentScene!=null)
        {
            if(gameEngine.GameLoop.currentScene.dataReady)
            {
            gameEngine.GameLoop.currentScene.refresh();
            }
        }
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
