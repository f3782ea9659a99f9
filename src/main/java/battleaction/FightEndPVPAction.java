/*
 * Ends a PVP fight by id, the same way as the PVE end: a static isWaitingResult guard, a stored
 * asynchronous mode, a FightEndPVPExecutor posted to the UI thread and an optional wait on
 * GameDialogs.waitForData.
 */
package battleaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class FightEndPVPAction extends Action {

    public FightEndPVPAction(AsObject params) {
        super(params, null, null);
        _onSuccess = new FightEndPVPSuccessListener(this);
        _onFail = new FightEndPVPFailListener(this);
    }

    public static boolean doFightEndPVPAction(String fightId, boolean asynchronous) {
        boolean succeeded = false;
        // Only one end request at a time: a call made while isWaitingResult is true returns false
        // and sends nothing.
        if (isWaitingResult) {
            return false;
        }
        isWaitingResult = true;
        FightEndPVPAction.asynchronous = asynchronous;
        AsObject operator = new AsObject();
        operator.setProperty("fightId", fightId);
        Logger.error("action", "doFightEndPVPAction params: " +
                operator.toJSONString());
        FightEndPVPAction action = new FightEndPVPAction(operator);
        GameActivity.activity.runOnUiThread(new FightEndPVPExecutor(action));
        succeeded = asynchronous ? false : GameDialogs.waitForData("");
        return succeeded;
    }

    public static boolean isWaitingResult = false;

    public static boolean hasReload = false;
    /**
     * Mode of the latest end request; overwritten by each call that passes the guard.
     */
    static boolean asynchronous = false;

}
