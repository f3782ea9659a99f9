/*
 * Fetches one page of pending applications, with the page number sent as pageNum. The static
 * method resets GameDialogs.loadingActive and loadingSucceeded, posts the action to the UI thread
 * and returns GameDialogs.waitForData's answer. No log line is written for this request.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class RequestApplicationsAction extends Action
{
  private RequestApplicationsAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new RequestApplicationsSuccessListener(this);
    this._onFail = new RequestApplicationsFailListener(this);
  }

  public static boolean doRequestApplicationsAction(int paramInt)
  {
    GameDialogs.loadingActive = true;
    GameDialogs.loadingSucceeded = false;
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("pageNum", paramInt);
    RequestApplicationsAction localRequestApplicationsAction = new RequestApplicationsAction(localAsObject);
    GameActivity.instance.runOnUiThread(new RequestApplicationsRunnable(localRequestApplicationsAction));
    return GameDialogs.waitForData("");
  }
}
