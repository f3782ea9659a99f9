/*
 * Declares war on another user by uid. The static entry refuses the player's own uid and records
 * the target. It then sends it as targetUid through a DeclareWarRunnable posted to the UI thread
 * and returns the result of GameDialogs.waitForData.
 */
package battleaction;

import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;

public class DeclareWarAction extends Action {

    /**
     * Last target passed to doDeclareWarAction; static, so each call overwrites it.
     */
    static String uid = null;

    public DeclareWarAction(AsObject params, IEventListener successListener,
            IEventListener errorListener) {
        super(params, null, null);
        _onSuccess = new DeclareWarSuccessListener(this);
        _onFail = new DeclareWarResultListener(this);
    }

    public static boolean doDeclareWarAction(String uid) {
        boolean succeeded = false;
        // Declaring war on oneself returns false before anything is sent; a null uid throws here.
        if (uid.equals(GameLoop.getInstance().userProfile.getUid())) {
            return false;
        }
        DeclareWarAction.uid = uid;
        AsObject operator = new AsObject();
        operator.setProperty("targetUid", uid);
        Logger.error("action", "doDeclareWarAction params: "
                + operator.toJSONString());
        DeclareWarAction action = new DeclareWarAction(operator, null, null);
        GameActivity.activity.runOnUiThread(new DeclareWarRunnable(action));
        succeeded = GameDialogs.waitForData("正在执行DeclareWarAction");
        return succeeded;
    }
}
