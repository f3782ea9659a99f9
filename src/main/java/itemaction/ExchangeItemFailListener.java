/*
 * On a failed exchange, shows the server message as the dialog title, locks the UI and reloads the
 * player's items. It then clears the loading flags with loadingSucceeded false. No error code is
 * read, so every failure takes this one path.
 */
package itemaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.ItemsLoadManager;

class ExchangeItemFailListener
  implements IEventListener
{
  final ExchangeItemAction action;

  ExchangeItemFailListener(ExchangeItemAction action)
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

    ItemsLoadManager loader = new ItemsLoadManager(new ItemsCollection[] { GameLoop.getInstance().userProfile.playerItems });
    String info = "物品信息加载中……";

    GameDialogs.setUiLocked(true);

    // The load's boolean result is passed straight to setInputLocked.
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
