/*
 * Requests a PVP check: doCheckPVPAction posts a CheckPVPRunnable to the UI thread, which builds
 * and executes this action with its own success and fail listeners.
 */
package battleaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

public class CheckPVPAction extends Action {

    public CheckPVPAction(AsObject params) {
        super(params, null, null);
        _onSuccess = new CheckPVPSuccessListener(this);
        _onFail = new CheckPVPFailListener(this);
    }

    public static void doCheckPVPAction() {
        GameActivity.activity.runOnUiThread(new CheckPVPRunnable());
    }

}
