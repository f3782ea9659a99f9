/*
 * Sends a leave request carrying a target member uid and a self flag, logged as JSON. The
 * GameDialogs loading flags are reset first, then the action with its listeners runs on the UI
 * thread. The result of GameDialogs.waitForData is returned to the caller.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class LeaveAction extends Action
{
  public LeaveAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new LeaveSuccessListener(this);
    this._onFail = new LeaveFailListener(this);
  }

  public static boolean doLeaveAction(String paramString, boolean paramBoolean)
  {
    GameDialogs.loadingActive = true;
    GameDialogs.loadingSucceeded = false;
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("targetUid", paramString);
    localAsObject.setProperty("self", paramBoolean);
    Logger.error("action", "LeaveAction: " + localAsObject.toJSONString());
    LeaveAction localLeaveAction = new LeaveAction(localAsObject);
    GameActivity.instance.runOnUiThread(new LeaveRunnable(localLeaveAction));
    return GameDialogs.waitForData("");
  }
}
