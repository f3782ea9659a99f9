/*
 * Asks the server to dissolve the alliance. No parameters are needed, so the request carries an
 * empty AsObject. The action executes on the UI thread while the calling thread returns the result
 * of GameDialogs.waitForData.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class AllianceDissolveAction extends Action
{
  public AllianceDissolveAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new AllianceDissolveSuccessListener(this);
    this._onFail = new AllianceDissolveFailListener(this);
  }

  public static boolean doAllianceDissolveAction()
  {
    AsObject localAsObject = new AsObject();
    System.out.println("doAllianceCreateAction ");
    AllianceDissolveAction localAllianceDissolveAction = new AllianceDissolveAction(localAsObject);
    GameActivity.instance.runOnUiThread(new AllianceDissolveRunnable(localAllianceDissolveAction));
    return GameDialogs.waitForData("正在 AllianceDissolveAction operation= ");
  }
}
