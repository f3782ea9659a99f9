/*
 * Failure callback for LoginTimePrizeAction: it prints the event's failure message and marks the
 * shared GameDialogs loading state as finished without success, by setting loadingSucceeded false
 * and loadingActive false.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.users.actions.ActionEvent;

/**
 * 说明-处理得失败的事件
 */
class LoginTimePrizeFailListener implements IEventListener
{

    LoginTimePrizeFailListener(final LoginTimePrizeAction action)
    {

        this.action = action;

    }

    final LoginTimePrizeAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {
        // The cast needs an ActionEvent; any other event type throws ClassCastException and leaves
        // the loading flags unchanged.
        final ActionEvent failEvent = (ActionEvent) event;
        System.out.println(getClass().getName() + "失败");
        System.out.println(getClass().getName() + " 失败原因: " + failEvent.getMessage());
        gameEngine.GameDialogs.loadingSucceeded = false;
        gameEngine.GameDialogs.loadingActive = false;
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
