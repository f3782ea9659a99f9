/*
 * Searches alliances by name. The search text goes into the name property and the request is
 * logged under the action tag. The action then executes on the UI thread, and the method returns
 * the outcome of GameDialogs.waitForData.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class AllianceSearchAction extends Action
{
  public AllianceSearchAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new AllianceSearchSuccessListener(this);
    this._onFail = new AllianceSearchFailListener(this);
  }

  public static boolean doAllianceSearchAction(String paramString)
  {
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("name", paramString);
    Logger.error("action", "doAllianceCreateAction " + localAsObject);
    AllianceSearchAction localAllianceSearchAction = new AllianceSearchAction(localAsObject);
    GameActivity.instance.runOnUiThread(new AllianceSearchRunnable(localAllianceSearchAction));
    return GameDialogs.waitForData("正在 AllianceSearchAction operation= ");
  }
}
