/*
 * Withdraws the pending alliance application using an empty request object. The action is posted
 * to the UI thread, where its success or fail listener responds, and the calling thread returns
 * the result of GameDialogs.waitForData.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class CancelApplyAction extends Action
{
  public CancelApplyAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new CancelApplySuccessListener(this);
    this._onFail = new CancelApplyFailListener(this);
  }

  public static boolean doCancelApplyAction()
  {
    AsObject localAsObject = new AsObject();
    Logger.error("action", " CancelApplyAction " + localAsObject);
    CancelApplyAction localCancelApplyAction = new CancelApplyAction(localAsObject);
    GameActivity.instance.runOnUiThread(new CancelApplyRunnable(localCancelApplyAction));
    return GameDialogs.waitForData("正在 CancelApplyAction operation= ");
  }
}
