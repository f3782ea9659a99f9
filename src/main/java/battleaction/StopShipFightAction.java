/*
 * Stops the ship fight: doStopShipFightAction posts a StopShipFightRunnable, holding an empty
 * parameter object, to the UI thread and returns the result of GameDialogs.waitForData. Both
 * listeners refresh the auto boat and the fight list, the fail one only after reloading fight
 * data.
 */
package battleaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class StopShipFightAction extends Action {

    public StopShipFightAction(AsObject params) {
        super(params, null, null);
        _onSuccess = new StopShipFightSuccessListener(this);
        _onFail = new StopShipFightFailListener(this);
    }

    public static boolean doStopShipFightAction() {
        boolean succeeded = false;
        AsObject operator = new AsObject();
        StopShipFightAction action = new StopShipFightAction(
                operator);
        Logger.error("actoin", "doStopShipFightAction");
        GameActivity.activity.runOnUiThread(new StopShipFightRunnable(action));
        succeeded = GameDialogs.waitForData("");
        return succeeded;
    }

}
