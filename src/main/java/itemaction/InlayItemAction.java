/*
 * Builds an inlay request from an item id, stone slots and a hero id, runs it on the UI thread via
 * InlayItemRunnable, and returns GameDialogs.waitForData's result.
 */
package itemaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import model.item.cn.x6game.business.item.PlayerItem;

public class InlayItemAction extends Action
{
  public InlayItemAction(AsObject params)
  {
    super(params, null, null);
    this._onSuccess = new InlayItemSuccessListener(this);
    this._onFail = new InlayItemFailListener(this);
  }

  /**
   * Stone uids are joined by "|", and a null slot leaves an empty segment so positions are kept.
   * For example, item "i", stones u1, null, u3 and hero "h" give
   * {itemId:i,stones:u1||u3,heroId:h}. Only the last iteration writes the comma before heroId, so
   * the array needs at least one slot.
   */
  private static String constructParam(String itemId, PlayerItem[] stones, String heroId) {
    String operation = "{itemId:" + itemId + ",stones:";
    for (int i = 0; i < stones.length; i++) {
      operation = operation + (stones[i] != null ? stones[i].getUid() : "");
      if (i < stones.length - 1)
        operation = operation + "|";
      else {
        operation = operation + ",";
      }
    }
    operation = operation + "heroId:" + heroId + "}";
    return operation;
  }

  public static boolean doInlayItemAction(String itemId, PlayerItem[] stones, String heroId)
  {
    String operation = constructParam(itemId, stones, heroId);
    AsObject params = new AsObject(operation);
    InlayItemAction action = new InlayItemAction(params);
    GameActivity.activity.runOnUiThread(new InlayItemRunnable(action));
    System.out.println("operation = " + operation);
    return GameDialogs.waitForData("正在 InlayItemAction operation= " + operation);
  }
}
