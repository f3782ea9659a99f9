/*
 * Failure callback for the periodic RoutineAction: it shows the failure message as the current
 * dialog title and prints it; it changes no other shared state.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.users.actions.ActionEvent;

class RoutineFailListener implements IEventListener
{

    RoutineFailListener(final RoutineAction action)
    {

        this.action = action;

    }

    final RoutineAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {

        // A non-ActionEvent makes this cast throw, so no title is shown.
        final ActionEvent failEvent = (ActionEvent) event;
        gameEngine.GameDialogs.setCurrentTitle(failEvent.getMessage());

        System.out.println(getClass().getName() + "  周期Action失败!!!!");
        System.out.println(getClass().getName() + " 失败原因: " + failEvent.getMessage());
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
