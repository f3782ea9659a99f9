/*
 * Sends a wish for the item identified by itemUid. The request is logged and executed on the UI
 * thread through a WishActionRunner, and WishSuccessListener or WishActionFailListener answers it.
 * The caller returns GameDialogs.waitForData's result.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class WishAction extends Action
{
  public WishAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new WishSuccessListener(this);
    this._onFail = new WishActionFailListener(this);
  }

  public static boolean doWishAction(String paramString)
  {
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("itemUid", paramString);
    Logger.error("action", "doAllianceCreateAction " + localAsObject);
    WishAction localWishAction = new WishAction(localAsObject);
    GameActivity.instance.runOnUiThread(new WishActionRunner(localWishAction));
    return GameDialogs.waitForData("正在 WishAction operation= ");
  }
}
