/*
 * Runs a player task and waits for the reply. doTaskExeAction builds a request from the task's
 * item id, posts execute() to the UI thread and returns the result of GameDialogs.waitForData. The
 * success and fail listeners set the loading flags for that wait.
 */
package taskAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import model.item.cn.x6game.business.task.PlayerTask;

public class TaskExeAction extends Action
{

    public TaskExeAction(AsObject asobject)
    {
        super(asobject, null, null);
        _onSuccess = new TaskExeSuccessListener(this);
        _onFail = new TaskExeFailListener(this);
    }

    public static boolean doTaskExeAction(PlayerTask playerTask)
    {
        // For item id 42 the request text is {taskId:42}; no loadingActive check is made before
        // sending.
        String s = "{taskId:" + playerTask.getItemId() + "}";
        AsObject asobject = new AsObject(s);
				
        TaskExeAction taskExeAction = new TaskExeAction(asobject);
        GameActivity.instance.runOnUiThread(new TaskExeRunnable(taskExeAction));//执行了task
        
        boolean flag = GameDialogs.waitForData((new StringBuilder("正在 TaskExeAction operation= ")).append(s).toString());
        
        return flag;
    }
}
