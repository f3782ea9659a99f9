/*
 * Updates the alliance declaration text. The input passes through StringUtil.filterText, and only
 * the filtered string is sent as content and logged. The GameDialogs loading flags are reset
 * first, the action runs on the UI thread, and GameDialogs.waitForData provides the return value.
 */
package elveDor;

import cn.belranex.common.util.StringUtil;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class UpdateDeclarationAction extends Action
{
  public UpdateDeclarationAction(AsObject paramAsObject)
  {
    super(paramAsObject, null, null);
    this._onSuccess = new UpdateDeclarationSuccessListener(this);
    this._onFail = new UpdateDeclarationFailListener(this);
  }

  public static boolean doUpdateDeclarationAction(String paramString)
  {
    GameDialogs.loadingActive = true;
    GameDialogs.loadingSucceeded = false;
    String str = StringUtil.filterText(paramString);
    AsObject localAsObject = new AsObject();
    localAsObject.setProperty("content", str);
    Logger.error("action", "doAllianceApplyAction allianceUid: " + str);
    UpdateDeclarationAction localUpdateDeclarationAction = new UpdateDeclarationAction(localAsObject);
    GameActivity.instance.runOnUiThread(new UpdateDeclarationRunnable(localUpdateDeclarationAction));
    return GameDialogs.waitForData("");
  }
}
