/*
 * Requests one page of the alliance list, with the page number as the only property sent. The
 * built action and its listeners run on the UI thread, and the call returns the value of
 * GameDialogs.waitForData.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class AllianceListAction extends Action
{
  public AllianceListAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new AllianceListSuccessListener(this);
    this._onFail = new AllianceListFailListener(this);
  }

  public static boolean doAllianceListAction(int paramInt)
  {
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("pageNum", paramInt);
    System.out.println("doAllianceCreateAction " + localAsObject.toJSONString());
    AllianceListAction localAllianceListAction = new AllianceListAction(localAsObject);
    GameActivity.instance.runOnUiThread(new AllianceListRunnable(localAllianceListAction));
    return GameDialogs.waitForData("正在 AllianceListAction operation= ");
  }
}
