/*
 * On a failed inlay, puts the server message in the dialog title and logs it. It then clears the
 * loading flags with loadingSucceeded false; no item data is reloaded and no error code is read.
 */
package itemaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class InlayItemFailListener
  implements IEventListener
{
  final InlayItemAction action;

  InlayItemFailListener(InlayItemAction action)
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
