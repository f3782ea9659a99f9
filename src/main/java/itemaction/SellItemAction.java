/*
 * Sends a sell request for an item id and a count, runs it on the UI thread via SellItemRunnable,
 * and returns the result of GameDialogs.waitForData.
 */
package itemaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class SellItemAction extends Action
{
  public SellItemAction(AsObject params)
  {
    // Null listeners go to super because this cannot be used there; the fields are set just after.
    super(params, null, null);
    this._onSuccess = new SellItemSuccessListener(this);
    this._onFail = new SellItemFailListener(this);
  }

  public static boolean doSellItemAction(String itemId, int num) {
    String operation = "{itemId:" + itemId + ",num:" + num + "}";
    AsObject params = new AsObject(operation);
    SellItemAction action = new SellItemAction(params);
    GameActivity.activity.runOnUiThread(new SellItemRunnable(action));
    return GameDialogs.waitForData("正在 SellItemAction operation= " + operation);
  }
}
