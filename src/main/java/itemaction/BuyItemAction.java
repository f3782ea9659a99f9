/*
 * Queues a buy request on the Android UI thread through BuyItemRunnable and returns what
 * GameDialogs.waitForData reports, while the two listeners handle the reply.
 */
package itemaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import cn.belranex.common.island.MoneyType;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class BuyItemAction extends Action
{
  public BuyItemAction(AsObject params)
  {
    // this cannot be used inside the super call, so null listeners go up and the real ones are set
    // just after.
    super(params, null, null);
    this._onSuccess = new BuyItemSuccessListener(this);
    this._onFail = new BuyItemFailListener(this);
  }

  private static boolean doBuyItemAction(String itemId, int num, int moneyId) {
    String operation = "{itemId:" + itemId + ",num:" + num + ",moneyId:" + moneyId + "}";
    AsObject params = new AsObject(operation);
    BuyItemAction action = new BuyItemAction(params);
    GameActivity.activity.runOnUiThread(new BuyItemRunnable(action));
    return GameDialogs.waitForData("正在 BuyItemAction operation= " + operation);
  }

  public static boolean doBuyItemAction(String itemId, int num, MoneyType moneyId)
  {
    // The enum's ordinal is the id sent, so reordering MoneyType constants changes what the server
    // receives.
    return doBuyItemAction(itemId, num, moneyId.ordinal());
  }
}
