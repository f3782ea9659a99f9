/*
 * Success callback for AllianceApplyAction. It applies the event to the shared FightReportUtil
 * state through handleUserUpdate, logs, and sets the GameDialogs flags that the apply method
 * cleared before dispatch.
 */
package elveDor;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class AllianceApplySuccessListener
  implements IEventListener
{
  final AllianceApplyAction action;

  AllianceApplySuccessListener(AllianceApplyAction paramAllianceApplyAction)
  {
    this.action = paramAllianceApplyAction;
  }

  @Override
  public void performEvent(DorraNoEvent paramDorraNoEvent)
  {
    FightReportUtil.getInstance().handleUserUpdate(paramDorraNoEvent, 0);
    Logger.error("action", "AllianceApplyAction success");
    // The result flag is set first and loadingActive is cleared second, so a reader that sees
    // loadingActive drop finds loadingSucceeded already true.
    GameDialogs.loadingSucceeded = true;
    GameDialogs.loadingActive = false;
  }

  @Override
  public void postPerformEvent(DorraNoEvent paramDorraNoEvent)
  {
  }

  @Override
  public void prePerformEvent(DorraNoEvent paramDorraNoEvent)
  {
  }
}
