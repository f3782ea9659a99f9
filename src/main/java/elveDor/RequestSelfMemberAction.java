/*
 * Requests the caller's own member entry using an empty request object. The action executes on the
 * UI thread and its listeners handle the reply. The caller returns GameDialogs.waitForData's
 * result, and the loading flags are not reset beforehand.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class RequestSelfMemberAction extends Action
{
  public RequestSelfMemberAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new RequestSelfMemberSuccessListener(this);
    this._onFail = new RequestSelfMemberFailListener(this);
  }

  public static boolean doRequestSelfMemberAction()
  {
    AsObject localAsObject = new AsObject();
    Logger.error("action", "doAllianceCreateAction " + localAsObject);
    RequestSelfMemberAction localRequestSelfMemberAction = new RequestSelfMemberAction(localAsObject);
    GameActivity.instance.runOnUiThread(new RequestSelfMemberRunnable(localRequestSelfMemberAction));
    return GameDialogs.waitForData("正在 RequestSelfMemberAction operation= ");
  }
}
