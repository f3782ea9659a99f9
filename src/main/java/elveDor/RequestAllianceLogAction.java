/*
 * Fetches the alliance log using an empty request object. The GameDialogs loading flags are
 * cleared first, the action runs on the UI thread, and GameDialogs.waitForData supplies the
 * boolean returned. The private constructor leaves the static method as the only entry point.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class RequestAllianceLogAction extends Action
{
  private RequestAllianceLogAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new RequestAllianceLogSuccessListener(this);
    this._onFail = new RequestAllianceLogFailListener(this);
  }

  public static boolean doRequestAllianceLogAction()
  {
    GameDialogs.loadingActive = true;
    GameDialogs.loadingSucceeded = false;
    AsObject localAsObject = new AsObject();
    Logger.error("action", "RequestAllianceLogAction pageNum:");
    RequestAllianceLogAction localRequestAllianceLogAction = new RequestAllianceLogAction(localAsObject);
    GameActivity.instance.runOnUiThread(new RequestAllianceLogRunnable(localRequestAllianceLogAction));
    return GameDialogs.waitForData("");
  }
}
