/*
 * After a failed task completion, logs the reason and reloads both task collections of the user
 * profile. It builds an ItemsLoadManager over playerTasks and complTasks, locks the UI, waits for
 * the load and passes that result to setInputLocked. Last, it records the failure and clears
 * loadingActive for the wait in doTaskCompleteAction.
 */
package taskAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;

import model.user.UserProfile;

class TaskCompleteFailListener implements IEventListener
{
    TaskCompleteFailListener(TaskCompleteAction taskcompleteaction)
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
    	ActionEvent actionevent = (ActionEvent)xingcloudevent;
		Logger.error("action", "TaskCompleteAction fail reason: " + actionevent.getMessage());
		UserProfile userprofile = GameLoop.getInstance().userProfile;
		// Both the active and the completed task lists are reloaded, unlike the execute and
		// speed-up fail paths, which reload playerTasks only.
		ItemsCollection aitemscollection[] = {
		    userprofile.playerTasks, userprofile.complTasks
		};
		ItemsLoadManager itemsloadmanager = new ItemsLoadManager(aitemscollection);
		GameDialogs.setUiLocked(true);
		// The UI is locked first, and the result of waitForLoad goes to setInputLocked.
		GameDialogs.setInputLocked(itemsloadmanager.waitForLoad("任务信息加载中……"));
		// The failure flags are set only after waitForLoad has returned.
		GameDialogs.loadingSucceeded = false;
        GameDialogs.loadingActive = false;
    }

    final TaskCompleteAction taskCompleteAction;
}
