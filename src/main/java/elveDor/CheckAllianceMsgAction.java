/*
 * Polls for alliance messages newer than lastTime. When the guard below passes, GameState.flagU is
 * set and the action is posted to the UI thread. Unlike the other actions, the method returns
 * nothing and does not wait for a result.
 */
package elveDor;

import cn.belranex.common.util.StringUtil;
import cn.belranex.common.util.Sys;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.FightReportUtil;
import gameEngine.GameActivity;
import gameEngine.GameState;

public class CheckAllianceMsgAction extends Action
{
  /**
   * Computed once, when the class loads, from the profile's last login time cast to long. It is
   * static and not final, so other code may reassign it.
   */
  public static String lastTime = String.valueOf((long)FightReportUtil.instance.profile.getLastLoginTime());

  public CheckAllianceMsgAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new CheckAllianceMsgSuccessListener(this);
    this._onFail = new CheckAllianceMsgFailListener(this);
  }

  public static void doCheckAllianceMsgAction()
  {
    // Only players who belong to an alliance check for alliance messages
    if (Sys.createAlliance && !StringUtil.isEmpty(FightReportUtil.instance.profile.getAllianceUid()))
    {
      GameState.flagU = true;
      AsObject localAsObject = new AsObject();
      localAsObject.setProperty("lastCheckTime", lastTime);
      System.out.println("doCheckAllianceMsgAction ");
      CheckAllianceMsgAction localCheckAllianceMsgAction = new CheckAllianceMsgAction(localAsObject);
      GameActivity.instance.runOnUiThread(new CheckAllianceMsgRunnable(localCheckAllianceMsgAction));
    }
  }
}
