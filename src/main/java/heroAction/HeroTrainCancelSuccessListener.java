/*
 * Handles a successful train-cancel event. It hands the event to FightReportUtil.handleUserUpdate
 * with 0, prints a line, and sets the GameDialogs loading state to succeeded and inactive.
 */
package heroAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class HeroTrainCancelSuccessListener implements IEventListener
{
  HeroTrainCancelSuccessListener(final HeroTrainCancelAction trainCancelAction)
  {
    this.trainCancelAction  = trainCancelAction;
  }


  @Override
  public void performEvent(DorraNoEvent dorraNoEvent)
  {
    FightReportUtil.getInstance().handleUserUpdate(dorraNoEvent, 0);
    System.out.println(getClass().getName() + "\u6210\u529f");
    // The success flag is set before loadingActive is cleared.
    GameDialogs.loadingSucceeded = true;
    GameDialogs.loadingActive = false;
  }


  @Override
  public void prePerformEvent(DorraNoEvent dorraNoEvent)
  {
  }


  @Override
  public void postPerformEvent(DorraNoEvent dorraNoEvent)
  {
  }


  final HeroTrainCancelAction trainCancelAction;
}
