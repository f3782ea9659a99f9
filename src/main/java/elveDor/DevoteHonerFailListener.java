/*
 * Failure callback for DevoteHonerAction. It logs the class name and the failure message carried
 * by the event, then marks loading in GameDialogs as both failed and finished.
 */
package elveDor;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import app.common.Logger;
import gameEngine.GameDialogs;

class DevoteHonerFailListener
  implements IEventListener
{
  final DevoteHonerAction action;

  DevoteHonerFailListener(DevoteHonerAction paramDevoteHonerAction)
  {
    this.action = paramDevoteHonerAction;
  }

  @Override
  public void performEvent(DorraNoEvent paramDorraNoEvent)
  {
    // The cast requires the failure to arrive as an ActionEvent; any other event type throws
    // ClassCastException here.
    ActionEvent localActionEvent = (ActionEvent)paramDorraNoEvent;
    Logger.error("action", getClass().getName() + "失败");
    Logger.error("action", getClass().getName() + " 失败原因: " + localActionEvent.getMessage());
    GameDialogs.loadingSucceeded = false;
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
