/*
 * Fetches data for the alliance whose uid is passed. It uses RequestAllianceSuccessListener and
 * RequestAllianceFailListener as callbacks and a RequestAllianceRunnable to run on the UI thread.
 * The loading flags are reset and the uid is logged before the request is built, and the method
 * returns GameDialogs.waitForData's result.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class RequestElveDor extends Action
{
  private RequestElveDor(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new RequestAllianceSuccessListener(this);
    this._onFail = new RequestAllianceFailListener(this);
  }

  public static boolean doRequestElveDor(String paramString)
  {
    GameDialogs.loadingActive = true;
    GameDialogs.loadingSucceeded = false;
    Logger.error("action", "doRequestElveDor allianceUid = " + paramString);
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("allianceUid", paramString);
    RequestElveDor localRequestElveDor = new RequestElveDor(localAsObject);
    GameActivity.instance.runOnUiThread(new RequestAllianceRunnable(localRequestElveDor));
    return GameDialogs.waitForData("");
  }
}
