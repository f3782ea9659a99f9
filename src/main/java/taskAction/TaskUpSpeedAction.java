/*
 * Speeds up a player task by spending money and waits for the reply. The public overload turns a
 * MoneyType into its ordinal. The private overload builds the request from the task uid, money id
 * and amount, posts execute() to the UI thread and returns the result of GameDialogs.waitForData,
 * which the listeners drive through the loading flags.
 */
package taskAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import cn.belranex.common.island.MoneyType;
import model.item.cn.x6game.business.task.PlayerTask;

public class TaskUpSpeedAction extends Action
{

    public TaskUpSpeedAction(AsObject asobject)
    {
        super(asobject, null, null);
        _onSuccess = new TaskUpSpeedSuccessListener(this);
        _onFail = new TaskUpSpeedFailListener(this);
    }

    private static boolean doTaskUpSpeedAction(PlayerTask playerTask, int i, int j)
    {
        boolean flag;
        // For uid 7, money id 1 and num 50 the request text is {taskId:7,moneyId:1,num:50}.
        String s = (new StringBuilder("{taskId:")).append(playerTask.getUid()).append(",moneyId:").append(i).append(",num:").append(j).append("}").toString();
        AsObject asobject = new AsObject(s);
        TaskUpSpeedAction taskUpSpeedAction = new TaskUpSpeedAction(asobject);
        GameActivity.instance.runOnUiThread(new TaskUpSpeedRunnable(taskUpSpeedAction));
        flag = GameDialogs.waitForData((new StringBuilder("正在 TaskUpSpeedAction operation= ")).append(s).toString());
        return flag;
    }

    public static boolean doTaskUpSpeedAction(PlayerTask playerTask, MoneyType moneyType, int i)
    {
        // The money id sent is the enum ordinal, so reordering the MoneyType constants changes the
        // id the server receives.
        boolean flag = doTaskUpSpeedAction(playerTask, moneyType.ordinal(), i);
        return flag;
    }
}
