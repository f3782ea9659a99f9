/*
 * Requests that a task be added, with at most one request pending at a time. Three static fields
 * are shared with the success and fail listeners. Those listeners record the result, set the next
 * refresh time two minutes of server time ahead, and release the pending guard.
 */
package taskAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;

public class TaskAddAction extends Action
{
	public static boolean isWatingResult = false;
	public static boolean isSuccess = false;
	/**
	 * Server-clock time in milliseconds, written only by the two listeners; it stays 0 until the
	 * first reply.
	 */
	public static long nextRefreshTimeMillis = 0;

    private TaskAddAction(AsObject asobject)
    {
        super(asobject, null, null);
        _onSuccess = new TaskAddSuccessListener(this);
        _onFail = new TaskAddFailListener(this);
    }

    public static void doTaskAddAction(String taskId)
    {
    	// A call made while a request is pending is dropped silently; only the listeners reset the
    	// guard.
    	if (!isWatingResult){
    		isWatingResult = true;
    		isSuccess = false;
        	AsObject asobject = new AsObject();
        	asobject.setProperty("taskId", taskId);
        	Logger.error("action", "TaskAddAction params: " +  asobject.toJSONString());
            TaskAddAction taskAddAction = new TaskAddAction(asobject);
            GameActivity.instance.runOnUiThread(new TaskAddRunnable(taskAddAction));
    	}
 
    }
}
