/*
 * Sends a task-condition check to the server without waiting for a reply. The static entry builds
 * a request text holding the operation code and wraps it in an action. The private constructor
 * attaches that action's success and fail listeners, and execute() is posted to the UI thread.
 */
package taskAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

public class CheckTaskConditionAction extends Action
{

    private CheckTaskConditionAction(AsObject asobject)
    {
        super(asobject, null, null);
        // The listeners are assigned after super() because the base constructor is given null for
        // both.
        _onSuccess = new CheckTaskConditionSuccessListener(this);
        _onFail = new CheckTaskConditionFailListener(this);
    }

    public static void doCheckTaskConditionAction(int operation)
    {
        // For operation 3 the request text is {methodId:3}.
        String operationstr = "{methodId:" + operation + "}";
        System.out.println("CheckTaskConditionAction + operation = " + operationstr);
        AsObject asobject = new AsObject(operationstr);
        CheckTaskConditionAction checktaskconditionaction = new CheckTaskConditionAction(asobject);
        GameActivity.instance.runOnUiThread(new CheckTaskConditionRunnable(checktaskconditionaction));
    }
}
