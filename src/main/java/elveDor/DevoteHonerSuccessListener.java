/*
 * Success callback for DevoteHonerAction. It passes the event to FightReportUtil.handleUserUpdate
 * with 0 as the second argument and logs the class name. It then sets loadingSucceeded to true and
 * clears loadingActive, the same pair DevoteHonerFailListener sets to false and false.
 */
package elveDor;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class DevoteHonerSuccessListener
  implements IEventListener
{
  final DevoteHonerAction action;

  DevoteHonerSuccessListener(DevoteHonerAction paramDevoteHonerAction)
  {
    this.action = paramDevoteHonerAction;
  }

  @Override
  public void performEvent(DorraNoEvent paramDorraNoEvent)
  {
    FightReportUtil.getInstance().handleUserUpdate(paramDorraNoEvent, 0);
    Logger.error("action", getClass().getName() + "成功");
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
