/*
 * Completes a player task and waits for the outcome. doTaskCompleteAction refuses while a
 * GameDialogs load is active; otherwise it sends the task's uid, posts execute() to the UI thread
 * and returns the result of GameDialogs.waitForData. The success and fail listeners report through
 * loadingSucceeded and loadingActive.
 */
package taskAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import model.item.cn.x6game.business.task.PlayerTask;

public class TaskCompleteAction extends Action
{

    public TaskCompleteAction(AsObject asobject)
    {
        super(asobject, null, null);
        _onSuccess = new TaskCompleteSuccessListener(this);
        _onFail = new TaskCompleteFailListener(this);
    }

    public static boolean doTaskCompleteAction(PlayerTask playerTask)
    {
        boolean flag;
        // Returns false without sending anything if a load is already active, so no second waiting
        // request is started on top of it.
        if(GameDialogs.loadingActive)
        {
            flag = false;
            return flag;
        }
        AsObject asobject = new AsObject();
        // Sends getUid(), whereas TaskExeAction sends getItemId().
        asobject.setProperty("taskId", playerTask.getUid());
        Logger.error("action", "TaskCompleteAction params: " + asobject.toJSONString());
        TaskCompleteAction taskCompleteAction = new TaskCompleteAction(asobject);
        GameActivity.instance.runOnUiThread(new TaskCompleteRunnable(taskCompleteAction));
        flag = GameDialogs.waitForData("");
        return flag;
    }
}
