/*
 * Accepts a pending application from the user whose uid is given. The static method resets the
 * shared GameDialogs loading flags, sends the uid as userUid, runs the action on the UI thread and
 * returns GameDialogs.waitForData's result. The constructor is private, so this method is the only
 * way to build the action.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class AllowApplicationAction extends Action
{
  private AllowApplicationAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new AllowApplicationSuccessListener(this);
    this._onFail = new AllowApplicationFailListener(this);
  }

  public static boolean doAllowApplicationAction(String paramString)
  {
    GameDialogs.loadingActive = true;
    GameDialogs.loadingSucceeded = false;
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("userUid", paramString);
    Logger.error("action", "AllowApplicationAction: " + localAsObject.toJSONString());
    localAsObject.setProperty("userUid", paramString);
    AllowApplicationAction localAllowApplicationAction = new AllowApplicationAction(localAsObject);
    GameActivity.instance.runOnUiThread(new AllowApplicationRunnable(localAllowApplicationAction));
    return GameDialogs.waitForData("");
  }
}
