/*
 * On a failed add-task request, logs the server's reason and sets isSuccess to false. It then sets
 * nextRefreshTimeMillis to server time plus 120000 ms and clears isWatingResult, so
 * doTaskAddAction accepts the next call.
 */
package taskAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;
import gameEngine.GameLoop;

class TaskAddFailListener implements IEventListener
{
	TaskAddFailListener(TaskAddAction taskaddaction)
    {
        taskAddAction = taskaddaction;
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
        Logger.error("action", "TaskAddAction fail reason: " + actionevent.getMessage());
		TaskAddAction.isSuccess = false;
		// 1000 * 120 ms is two minutes; for example, a server time of 5000000 gives 5120000.
		TaskAddAction.nextRefreshTimeMillis = GameLoop.serverNow() + 1000 * 120;
		TaskAddAction.isWatingResult = false;
    }

    final TaskAddAction taskAddAction;
}
