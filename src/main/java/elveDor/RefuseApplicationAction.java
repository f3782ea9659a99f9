/*
 * Rejects a pending application from the user whose uid is given, following the same steps as
 * AllowApplicationAction. The loading flags are reset, userUid is sent, the action executes on the
 * UI thread and GameDialogs.waitForData's result is returned. The constructor is private, so only
 * the static method can build the action.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class RefuseApplicationAction extends Action
{
  private RefuseApplicationAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new RefuseApplicationSuccessListener(this);
    this._onFail = new RefuseApplicationFailListener(this);
  }

  public static boolean doRefuseApplicationAction(String paramString)
  {
    GameDialogs.loadingActive = true;
    GameDialogs.loadingSucceeded = false;
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("userUid", paramString);
    RefuseApplicationAction localRefuseApplicationAction = new RefuseApplicationAction(localAsObject);
    GameActivity.instance.runOnUiThread(new RefuseApplicationRunnable(localRefuseApplicationAction));
    return GameDialogs.waitForData("");
  }
}
