/*
 * On a successful inlay, sends the reply event to FightReportUtil's user update and logs success.
 * It marks loadingSucceeded true before clearing loadingActive, so the outcome is set once loading
 * reads as finished.
 */
package itemaction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class InlayItemSuccessListener
  implements IEventListener
{
  final InlayItemAction action;

  InlayItemSuccessListener(InlayItemAction action)
  {
    this.action = action;
  }

  @Override
  public void performEvent(DorraNoEvent event)
  {
    FightReportUtil.getInstance().handleUserUpdate(event, 0);

    System.out.println(getClass().getName() + "成功");
    GameDialogs.loadingSucceeded = true;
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
