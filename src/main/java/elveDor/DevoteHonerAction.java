/*
 * Donates items, identified by itemUid, in a count given as num. The request is logged and
 * executed on the UI thread by a DevoteHonerRunnable, and the DevoteHoner listeners answer it.
 * Meanwhile the calling thread returns GameDialogs.waitForData's result.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class DevoteHonerAction extends Action
{
  public DevoteHonerAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new DevoteHonerSuccessListener(this);
    this._onFail = new DevoteHonerFailListener(this);
  }

  public static boolean doDevoteHonerAction(String paramString, int paramInt)
  {
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("itemUid", paramString);
    localAsObject.setProperty("num", paramInt);
    Logger.error("action", "doAllianceCreateAction " + localAsObject);
    DevoteHonerAction localDevoteHonerAction = new DevoteHonerAction(localAsObject);
    GameActivity.instance.runOnUiThread(new DevoteHonerRunnable(localDevoteHonerAction));
    return GameDialogs.waitForData("正在 DevoteHonerAction operation= ");
  }
}
