/*
 * Handles a failed login action: performEvent casts the event to ActionEvent, shows its message as
 * the current dialog title and prints the class name with the reason. It then records a failed
 * load in GameDialogs and clears loadingActive.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class LoginFailListener implements IEventListener
{

    LoginFailListener(LoginAction loginaction)
    {
        loginAction = loginaction;
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void performEvent(DorraNoEvent xingcloudevent)
    {
        ActionEvent actionevent = (ActionEvent)xingcloudevent;
        GameDialogs.setCurrentTitle(actionevent.getMessage());
        System.out.println((new StringBuilder(String.valueOf(getClass().getName()))).append(" 失败!!!!").toString());
        System.out.println((new StringBuilder(String.valueOf(getClass().getName()))).append(" 失败原因: ").append(actionevent.getMessage()).toString());
        // The outcome is written before loadingActive is cleared, the same order used by the other
        // listeners that set both flags.
        GameDialogs.loadingSucceeded = false;

        GameDialogs.loadingActive = false;
    }

    final LoginAction loginAction;
}
