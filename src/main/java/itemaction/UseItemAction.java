/*
 * Sends a use request for one item id. The id is set as a property instead of being built into a
 * string, and the params are logged at error level. The action is then posted to the UI thread in
 * a UseItemTask before the call waits on GameDialogs.waitForData.
 */
package itemaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class UseItemAction extends Action
{
  public UseItemAction(AsObject params)
  {
    super(params, null, null);
    this._onSuccess = new UseItemSuccessListener(this);
    this._onFail = new UseItemFailListener(this);
  }

  public static boolean doUseItemAction(String itemId)
  {
    AsObject params = new AsObject();
    params.setProperty("itemId", itemId);
    Logger.error("action", "UseItemAction params: " + params.toJSONString());
    UseItemAction action = new UseItemAction(params);
    GameActivity.activity.runOnUiThread(new UseItemTask(action));
    return GameDialogs.waitForData("");
  }
}
