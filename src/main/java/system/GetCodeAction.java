/*
 * Requests redemption code information. getActivityCode posts an action with an empty AsObject to
 * the UI thread and returns what GameDialogs.waitForData reports. The constructor binds the
 * success and fail listeners.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 兑换码信息
 */
public class GetCodeAction extends Action {

    /**
     * 通过AsObject获得行为传递过来的objects
     */
    public GetCodeAction(AsObject object) {
        super(object, null, null);
        _onSuccess = new GetCodeSuccessListener(this);
        _onFail = new GetCodeFailListener(this);

    }

    //获取兑换码信息
    public static boolean getActivityCode() {

        AsObject op = new AsObject();
        GetCodeAction action = new GetCodeAction(op);
        Runnable run = new GetCodeRunnable(action);
        GameActivity.activity.runOnUiThread(run);

        return GameDialogs.waitForData("正在 getCodeAction operation....");

    }
}
