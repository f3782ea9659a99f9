/*
 * Sets a fight message count without waiting: the static entry clamps the count and posts a
 * SetFightMsgNumRunnable that executes the action on the UI thread.
 */
package battleaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;

public class SetFightMsgNumAction extends Action {

    /**
     * Private, so doSetFightMsgNumAction is the only way to build one.
     */
    private SetFightMsgNumAction(AsObject params) {
        super(params, null, null);
        _onSuccess = new SetFightMsgNumSuccessListener(this);
        _onFail = new SetFightMsgNumFailListener(this);
    }

    public static void doSetFightMsgNumAction(int num) {
        AsObject operator = new AsObject();
        // Negative counts become 0; e.g. -3 is sent as 0 and 5 as 5.
        operator.setProperty("num", Math.max(0, num));
        Logger.error("action", "doSetFightMsgNumAction params: "
                + operator.toJSONString());
        SetFightMsgNumAction action = new SetFightMsgNumAction(operator);
        GameActivity.activity.runOnUiThread(new SetFightMsgNumRunnable(action));
    }

}
