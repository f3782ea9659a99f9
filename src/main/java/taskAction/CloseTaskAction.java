/*
 * Asks the server to close a task: doCloseTaskAction sends an empty request object and registers
 * this action's own success and fail listeners. It schedules execute() on the UI thread and
 * returns at once with no result.
 */
package taskAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

public class CloseTaskAction extends Action
{
    //CloseTaskAction
    public CloseTaskAction(AsObject asobject)
    {
        super(asobject, null, null);
        _onSuccess = new CloseTaskSuccessListener(this);
        _onFail = new CloseTaskFailListener(this);
    }

    public static void doCloseTaskAction()
    {
    	// No properties are set, so the request carries no task id.
    	AsObject asobject = new AsObject();
    	CloseTaskAction closetaskaction = new CloseTaskAction(asobject);
        GameActivity.instance.runOnUiThread(new CloseTaskRunnable(closetaskaction));
    }
}
