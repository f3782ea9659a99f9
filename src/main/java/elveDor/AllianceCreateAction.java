/*
 * Requests creation of a new alliance from an icon number, a country string and a name, which
 * travel as the icon, country and name properties of the action's AsObject. Execution is posted to
 * the UI thread, and the caller gets back the result of GameDialogs.waitForData.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class AllianceCreateAction extends Action
{
  public AllianceCreateAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new AllianceCreateSuccessListener(this);
    this._onFail = new AllianceCreateFailListener(this);
  }

  public static boolean doAllianceCreateAction(int paramInt, String paramString1, String paramString2)
  {
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("icon", paramInt);
    localAsObject.setProperty("country", paramString1);
    localAsObject.setProperty("name", paramString2);
    System.out.println("doAllianceCreateAction " + localAsObject);
    AllianceCreateAction localAllianceCreateAction = new AllianceCreateAction(localAsObject);
    GameActivity.instance.runOnUiThread(new AllianceCreateRunnable(localAllianceCreateAction));
    return GameDialogs.waitForData("正在 AllianceCreateAction operation= ");
  }
}
