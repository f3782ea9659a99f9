/*
 * Submits an application to join the alliance whose uid is passed. The static method packs the uid
 * into an AsObject, builds the action with its success and fail listeners, runs it on the UI
 * thread and returns what GameDialogs.waitForData reports.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class AllianceApplyAction extends Action
{
  public static int errorCode = -1;

  private AllianceApplyAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new AllianceApplySuccessListener(this);
    this._onFail = new AllianceApplyFailListener(this);
  }

  public static boolean doAllianceApplyAction(String paramString)
  {
    // The flags are reset before the runnable is posted, so the listeners' later writes are not
    // overwritten by this reset.
    GameDialogs.loadingActive = true;
    GameDialogs.loadingSucceeded = false;
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("allianceUid", paramString);
    Logger.error("action", "doAllianceApplyAction allianceUid: " + paramString);
    AllianceApplyAction localAllianceApplyAction = new AllianceApplyAction(localAsObject);
    GameActivity.instance.runOnUiThread(new AllianceApplyRunnable(localAllianceApplyAction));
    return GameDialogs.waitForData("");
  }
}
