/*
 * Handles a failed task removal by logging the server's message through Logger.error under the
 * action tag. No task data is reloaded and no dialog flags change, since the remove request has no
 * waiting caller.
 */
package taskAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;

class TaskRemoveFailListener implements IEventListener
{
	TaskRemoveFailListener(TaskRemoveAction taskremoveaction)
    {
		taskRemoveAction = taskremoveaction;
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
        Logger.error("action", "TaskRemoveAction fail reason: " + actionevent.getMessage());
    }

    final TaskRemoveAction taskRemoveAction;
}
