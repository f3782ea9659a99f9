/*
 * Cancels a fight by id: doFightCancelAction sends fightId and an isPVP flag, posts a
 * FightCancelRunnable to the UI thread and returns the result of GameDialogs.waitForData.
 */
package battleaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class FightCancelAction extends Action {

    public FightCancelAction(AsObject params) {
        super(params, null, null);
        _onSuccess = new FightCancelSuccessListener(this);
        _onFail = new FightCancelFailListener(this);
    }

    public static boolean doFightCancelAction(String fightId, boolean pvp) {
        boolean succeeded = false;
        AsObject operator = new AsObject();
        operator.setProperty("fightId", fightId);
        operator.setProperty("isPVP", pvp);
        FightCancelAction fightCancelAction = new FightCancelAction(operator);
        GameActivity.activity.runOnUiThread(new FightCancelRunnable(
                fightCancelAction));
        // Always waits; unlike the begin and end actions, there is no asynchronous mode.
        succeeded = GameDialogs.waitForData("");
        return succeeded;
    }

}
