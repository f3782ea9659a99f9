/*
 * Sends an exchange request for an item id and a prize id, runs it on the UI thread through
 * ExchangeItemRunnable, and returns GameDialogs.waitForData's result.
 */
package itemaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class ExchangeItemAction extends Action
{
  public ExchangeItemAction(AsObject params)
  {
    // Null listeners go to super because this is unusable there; the fields are filled just after.
    super(params, null, null);
    this._onSuccess = new ExchangeItemSuccessListener(this);
    this._onFail = new ExchangeItemFailListener(this);
  }

  public static boolean doExchangeItemAction(String itemId, String prizeId) {
    String operation = "{itemId:" + itemId + ",prizeId:" + prizeId + "}";
    AsObject params = new AsObject(operation);
    ExchangeItemAction action = new ExchangeItemAction(params);
    GameActivity.activity.runOnUiThread(new ExchangeItemRunnable(action));
    return GameDialogs.waitForData("正在 ExchangeItemAction operation= " + operation);
  }
}
