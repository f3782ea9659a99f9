/*
 * Removes a task by id without waiting. doTaskRemoveAction puts the id into a request, logs it at
 * error level and builds an action whose constructor attaches the remove listeners. It posts
 * execute() to the UI thread and returns at once.
 */
package taskAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;

public class TaskRemoveAction extends Action
{

    public TaskRemoveAction(AsObject asobject)
    {
        // The base constructor gets null listeners, which are replaced right below.
        super(asobject, null, null);
        _onSuccess = new TaskRemoveSuccessListener(this);
        _onFail = new TaskRemoveFailListener(this);
    }

    public static void doTaskRemoveAction(String taskId)
    {
    	AsObject asobject = new AsObject();
    	asobject.setProperty("taskId", taskId);
    	Logger.error("action", "doTaskRemoveAction params taskId: " + taskId);
        TaskRemoveAction taskRemoveAction = new TaskRemoveAction(asobject);
        GameActivity.instance.runOnUiThread(new TaskRemoveRunnable(taskRemoveAction));
    }
}
