/*
 * Ends a PVE fight by id. doFightEndPVEAction refuses to start while isWaitingResult is set;
 * otherwise it sets the flag, stores the mode and sends fightId through a FightEndPVEExecutor on
 * the UI thread. It then either returns false at once or waits with GameDialogs.waitForData.
 */
package battleaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class FightEndPVEAction extends Action {
    static boolean asynchronous = false;

    public FightEndPVEAction(AsObject params) {
        super(params, null, null);
        _onSuccess = new FightEndPVESuccessListener(this);
        _onFail = new FightEndPVEFailListener(this);
    }

    public static boolean doFightEndPVEAction(String fightId, boolean asynchronous) {
        boolean succeeded = false;
        // A second call while one is outstanding returns false and sends nothing.
        if (isWaitingResult) {
            return succeeded;
        }

        isWaitingResult = true;

        FightEndPVEAction.asynchronous = asynchronous;
        AsObject operator = new AsObject();
        operator.setProperty("fightId", fightId);

        Logger.error("action", "doFightEndPVEAction params:" + operator.toJSONString());
        FightEndPVEAction action = new FightEndPVEAction(operator);
        GameActivity.activity.runOnUiThread(new FightEndPVEExecutor(action));
        succeeded = asynchronous ? false : GameDialogs.waitForData("");
        return succeeded;
    }

    /**
     * Guard shared by all calls; set here before sending.
     */
    public static boolean isWaitingResult = false;



}
