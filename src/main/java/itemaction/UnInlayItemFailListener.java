/*
 * On a failed un-inlay, shows the server message as the dialog title and locks the UI. It reloads
 * the player's heroes and items together in one ItemsLoadManager, then clears the loading flags
 * with loadingSucceeded false. No error code is read, so every failure takes this path.
 */
package itemaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;

import model.user.UserProfile;

class UnInlayItemFailListener
  implements IEventListener
{
  final UnInlayItemAction action;

  UnInlayItemFailListener(UnInlayItemAction action)
  {
    this.action = action;
  }

  @Override
  public void performEvent(DorraNoEvent event)
  {
    ActionEvent failEvent = (ActionEvent)event;
    GameDialogs.setCurrentTitle(failEvent.getMessage());
    System.out.println(getClass().getName() + "失败");
    System.out.println(getClass().getName() + " 失败原因: " + failEvent.getMessage());

    UserProfile user = GameLoop.getInstance().userProfile;

    ItemsLoadManager loader = new ItemsLoadManager(new ItemsCollection[] { user.playerHeros, user.playerItems });
    String info = "英雄、物品信息加载中……";
    GameDialogs.setUiLocked(true);
    // The combined load's boolean result is passed straight to setInputLocked.
    GameDialogs.setInputLocked(loader.waitForLoad(info));

    GameDialogs.loadingSucceeded = false;
    GameDialogs.loadingActive = false;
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
