/*
 * Failure callback for LoginDataAction: it prints the failure message and sets GameLoop's static
 * loginOk and mailChecked flags to false.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.users.actions.ActionEvent;

/**
 * 说明-处理得失败的事件
 */
class LoginDataFailListener implements IEventListener
{

    LoginDataFailListener(final LoginDataAction action)
    {

        this.action = action;

    }

    final LoginDataAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {
        // The cast needs an ActionEvent; any other event type throws ClassCastException before the
        // flags are reset, and they keep their old values.
        final ActionEvent failEvent = (ActionEvent) event;
        System.out.println(getClass().getName() + "失败");
        System.out.println(getClass().getName() + " 失败原因: " + failEvent.getMessage());
        gameEngine.GameLoop.loginOk = false;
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
