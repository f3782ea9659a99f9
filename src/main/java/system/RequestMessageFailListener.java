/*
 * Failure callback for RequestMessageAction: it shows the event's message as the current dialog
 * title, prints it, and clears GameState.flagV.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.users.actions.ActionEvent;

class RequestMessageFailListener implements IEventListener
{

    RequestMessageFailListener(final RequestMessageAction action)
    {

        this.action = action;

    }

    final RequestMessageAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {
        // Everything below depends on this cast; a non-ActionEvent throws ClassCastException, so
        // no title is set and flagV keeps its value.
        final ActionEvent failEvent = (ActionEvent) event;
        gameEngine.GameDialogs.setCurrentTitle(failEvent.getMessage());
        System.out.println(getClass().getName() + "失败");
        System.out.println(getClass().getName() + " 失败原因: " + failEvent.getMessage());
        gameEngine.GameState.flagV = false;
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
