/*
 * On a successful task completion, applies the event through FightReportUtil.handleUserUpdate and
 * logs success. It then sets loadingSucceeded to true and clears loadingActive, reporting the
 * outcome to the wait begun in doTaskCompleteAction.
 */
package taskAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class TaskCompleteSuccessListener implements IEventListener
{
	TaskCompleteSuccessListener(TaskCompleteAction taskcompleteaction)
    {
        taskCompleteAction = taskcompleteaction;
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void performEvent(DorraNoEvent xingcloudevent)
    {
		FightReportUtil.getInstance().handleUserUpdate(xingcloudevent, 0);
		Logger.error("action", "TaskCompleteAction success");
		// The outcome is written before the active flag is cleared.
		GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive = false;
    }

    final TaskCompleteAction taskCompleteAction;
}
