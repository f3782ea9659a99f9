/*
 * Changes the position of an alliance member. The target's uid and an integer position code go out
 * as targetUid and position, and the request is logged. The action executes on the UI thread, and
 * the caller receives GameDialogs.waitForData's result.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class ChangePositionAction extends Action
{
  public ChangePositionAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new ChangePositionSuccessListener(this);
    this._onFail = new ChangePositionFailListener(this);
  }

  public static boolean doChangePositionAction(String paramString, int paramInt)
  {
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("targetUid", paramString);
    localAsObject.setProperty("position", paramInt);
    Logger.error("action", " ChangePositionAction " + localAsObject);
    ChangePositionAction localChangePositionAction = new ChangePositionAction(localAsObject);
    GameActivity.instance.runOnUiThread(new ChangePositionRunnable(localChangePositionAction));
    return GameDialogs.waitForData("正在 ChangePositionAction operation= ");
  }
}
