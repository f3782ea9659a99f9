/*
 * Enters the ship: doEnterShipAction builds this action with empty parameters, posts an
 * EnterShipRunnable to the UI thread and returns whatever GameDialogs.waitForData reports.
 */
package battleaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class EnterShipAction extends Action {

    public EnterShipAction(AsObject params) {
        super(params, null, null);
        _onSuccess = new EnterShipSuccessListener(this);
        _onFail = new EnterShipFailListener(this);
    }

    public static boolean doEnterShipAction() {
        boolean succeeded;
        AsObject operator = new AsObject();
        EnterShipAction action = new EnterShipAction(operator);
        Logger.error("action", "doEnterShipAction");
        // The runnable is posted before the wait begins, so the request is already queued when
        // waitForData is called.
        GameActivity.activity.runOnUiThread(new EnterShipRunnable(action));
        succeeded = GameDialogs.waitForData("正在 EnterShipAction operation= ");
        return succeeded;
    }

}
