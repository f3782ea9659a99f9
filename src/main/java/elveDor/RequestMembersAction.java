/*
 * Fetches one page of an alliance's member list. The alliance uid and page number go out as
 * allianceUid and pageNum and are logged as JSON. After the GameDialogs loading flags are reset,
 * the action is posted to the UI thread, and the method returns the result of
 * GameDialogs.waitForData.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class RequestMembersAction extends Action
{
  private RequestMembersAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new RequestMembersSuccessListener(this);
    this._onFail = new RequestMembersFailListener(this);
  }

  public static boolean doRequestMembersAction(String paramString, int paramInt)
  {
    GameDialogs.loadingActive = true;
    GameDialogs.loadingSucceeded = false;
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("allianceUid", paramString);
    localAsObject.setProperty("pageNum", paramInt);
    Logger.error("action", "doRequestMembersAction: " + localAsObject.toJSONString());
    RequestMembersAction localRequestMembersAction = new RequestMembersAction(localAsObject);
    GameActivity.instance.runOnUiThread(new RequestMembersRunnable(localRequestMembersAction));
    return GameDialogs.waitForData("");
  }
}
