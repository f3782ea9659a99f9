/*
 * Sends a request to take an inlay off a hero's item, runs it on the UI thread via
 * UnInlayItemRunnable, and returns GameDialogs.waitForData's result.
 */
package itemaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class UnInlayItemAction extends Action
{
  public UnInlayItemAction(AsObject params)
  {
    super(params, null, null);
    this._onSuccess = new UnInlayItemSuccessListener(this);
    this._onFail = new UnInlayItemFailListener(this);
  }

  public static boolean doUnInlayItemAction(String itemId, int hole, String heroId) {
    // The hole number is sent under the key local, so hole 2 gives {itemId:x,local:2,heroId:h}.
    String operation = "{itemId:" + itemId + ",local:" + hole + ",heroId:" + heroId + "}";
    AsObject params = new AsObject(operation);
    UnInlayItemAction action = new UnInlayItemAction(params);
    GameActivity.activity.runOnUiThread(new UnInlayItemRunnable(action));
    return GameDialogs.waitForData("正在 UnInlayItemAction operation= " + operation);
  }
}
