/*
 * Sends a message to the alliance, with the given text as the content property. The action
 * executes on the UI thread, and the method returns GameDialogs.waitForData's result.
 */
package elveDor;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class SendAllianceMsgAction extends Action
{
  /**
   * These are public static fields open to other code: the last send time, and an interval that
   * starts at 10000L. Neither is consulted inside doSendAllianceMsgAction.
   */
  public static long lastSendAllianceTime_me;
  public static long sendAllianceInterval = 10000L;

  public SendAllianceMsgAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new SendAllianceMsgSuccessListener(this);
    this._onFail = new SendAllianceMsgFailListener(this);
  }

  public static boolean doSendAllianceMsgAction(String paramString)
  {
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("content", paramString);
    System.out.println("doSendAllianceMsgAction ");
    SendAllianceMsgAction localSendAllianceMsgAction = new SendAllianceMsgAction(localAsObject);
    GameActivity.instance.runOnUiThread(new SendAllianceMsgRunnable(localSendAllianceMsgAction));
    return GameDialogs.waitForData("");
  }
}
