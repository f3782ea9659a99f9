/*
 * Success callback for LoginDataAction: it applies the event's user update through FightReportUtil
 * with second argument 0, then sets loginOk true and mailChecked false in GameLoop.
 */
package system;

import com.dorrano.event.IEventListener;

class LoginDataSuccessListener implements IEventListener
{

    LoginDataSuccessListener(final LoginDataAction action)
    {

        this.action = action;

    }

    final LoginDataAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {
        gameEngine.FightReportUtil.getInstance().handleUserUpdate(event,0);
        System.out.println(getClass().getName() + "成功");
     	// The flags are set only after handleUserUpdate returns, so an exception there leaves
     	// loginOk unchanged.
     	gameEngine.GameLoop.loginOk = true;
     	gameEngine.GameLoop.mailChecked = false;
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
