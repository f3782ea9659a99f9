/*
 * On a failed sell, reads a numeric code from the end of the failure message. Code 1 shows a
 * notice that the item is no longer held. Any other code reloads the player's items and, on a
 * successful load, refreshes the island's auto boat and fight list. Both paths finish with
 * loadingSucceeded false and loadingActive false.
 */
package itemaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import app.common.TextUtil;
import cn.belranex.common.util.StringUtil;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.IslandScene;
import gameEngine.ItemsLoadManager;

class SellItemFailListener
  implements IEventListener
{
  final SellItemAction action;

  SellItemFailListener(SellItemAction action)
  {
    this.action = action;
  }

  @Override
  public void performEvent(DorraNoEvent event)
  {
    String message = ((ActionEvent)event).getMessage();
    String pri = getClass().getName() + "失败，失败原因：" + message;
    System.out.println(pri);

    // Remains 0 for an empty message or a non-numeric last "@" part, which routes the failure to
    // the reload branch.
    int errorCode = 0;
    if (!StringUtil.isEmpty(message)) {
      // For "gone@1" the code is 1; a message without "@" is parsed as a whole.
      String[] arr = message.split("@");
      try {
        errorCode = Integer.parseInt(arr[(arr.length - 1)]);
      } catch (Exception e) {
        pri = getClass().getName() + "错误码解析错误";
        System.out.println(pri);
      }
    }

    switch (errorCode) {
    case 1:
      GameDialogs.loadingSucceeded = false;
      GameDialogs.loadingActive = false;

      String errorMessage = "已无该物品";
      GameDialogs.showMessage2(TextUtil.translateCode(new String[] { errorMessage }));
      break;
    default:
      ItemsLoadManager loader = new ItemsLoadManager(new ItemsCollection[] { GameLoop.getInstance().userProfile.playerItems });
      String info = TextUtil.translateCode(new String[] { "物品信息加载中……" });
      // The island refresh happens only when the reload succeeds.
      if (loader.waitForLoad(info)) {
        IslandScene.initAutoBoat();
        IslandScene.refreshFightList();
      }
      GameDialogs.loadingSucceeded = false;
      GameDialogs.loadingActive = false;
    }
  }

  @Override
  public void postPerformEvent(DorraNoEvent event)
  {
  }

  @Override
  public void prePerformEvent(DorraNoEvent event)
  {
  }
}
