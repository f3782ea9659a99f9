/*
 * Requests an amount of alliance gold, sent as num. The request is logged as JSON, and the action
 * with its success and fail listeners runs on the UI thread. The caller returns whatever
 * GameDialogs.waitForData reports.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class GetAllianceGoldAction extends Action
{
  public GetAllianceGoldAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new GetAllianceGoldSuccessListener(this);
    this._onFail = new GetAllianceGoldFailListener(this);
  }

  public static boolean doGetAllianceGoldAction(int paramInt)
  {
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("num", paramInt);
    Logger.error("action", " GetAllianceGoldAction " + localAsObject.toJSONString());
    GetAllianceGoldAction localGetAllianceGoldAction = new GetAllianceGoldAction(localAsObject);
    GameActivity.instance.runOnUiThread(new GetAllianceGoldRunnable(localGetAllianceGoldAction));
    return GameDialogs.waitForData("正在 GetAllianceGoldAction operation= ");
  }
}
