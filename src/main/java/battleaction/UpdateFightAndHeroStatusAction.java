/*
 * Refreshes a fight's status and its heroes. doUpdateFightAndHeroStatusAction returns false while
 * an earlier request is pending. Otherwise it sets isWaitingResult, stores the mode and sends
 * fightId and isPVP through an UpdateFightRunnable on the UI thread. It then either returns false
 * at once or waits on GameDialogs.waitForData. Both listeners clear isWaitingResult.
 */
package battleaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class UpdateFightAndHeroStatusAction extends Action {
    public UpdateFightAndHeroStatusAction(AsObject params) {
        super(params, null, null);
        _onSuccess = new UpdateFightSuccessListener(this);
        _onFail = new UpdateFightFailListener(this);
    }

    public static boolean doUpdateFightAndHeroStatusAction(String fightId,
                                                           boolean isPVP,boolean asynchronous) {
        boolean succeeded = false;
        if (isWaitingResult) {
            return false;
        }
        isWaitingResult = true;
        UpdateFightAndHeroStatusAction.asynchronous = asynchronous;
        AsObject operator = new AsObject();
        operator.setProperty("fightId", fightId);
        operator.setProperty("isPVP", isPVP);
        Logger.error("action", "doUpdateFightAndHeroStatusAction params: "
                + operator.toJSONString());
        UpdateFightAndHeroStatusAction action = new UpdateFightAndHeroStatusAction(
                operator);
        GameActivity.activity
                .runOnUiThread(new UpdateFightRunnable(action));
        // Asynchronous calls return false immediately; the listeners then touch the loading flags
        // only when asynchronous is false.
        succeeded = asynchronous?false:GameDialogs.waitForData("");
        return succeeded;
    }

    public static boolean isWaitingResult = false;
    static boolean asynchronous = false;
}
