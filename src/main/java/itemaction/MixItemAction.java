/*
 * Sends a mix request carrying only an item id, runs it on the UI thread via MixItemRunnable, logs
 * the operation string, and returns GameDialogs.waitForData's result.
 */
package itemaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class MixItemAction extends Action
{
  public MixItemAction(AsObject params)
  {
    // this is unusable in the super call, so null listeners are passed and the fields are set
    // right after.
    super(params, null, null);
    this._onSuccess = new MixItemSuccessListener(this);
    this._onFail = new MixItemFailListener(this);
  }

  public static boolean doMixItemAction(String itemId) {
    String operation = "{itemId:" + itemId + "}";
    AsObject params = new AsObject(operation);
    MixItemAction action = new MixItemAction(params);
    GameActivity.activity.runOnUiThread(new MixItemRunnable(action));
    System.out.println("operation = " + operation);
    return GameDialogs.waitForData("正在 MixItemAction operation= " + operation);
  }
}
