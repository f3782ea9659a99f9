/*
 * Sends a request to heal one injured hero. The id becomes {heroId:...} in an AsObject, and the
 * action with its listeners is posted through runOnUiThread. The caller blocks in
 * GameDialogs.waitForData and returns its result; for example, heroId 5 gives {heroId:5}.
 */
package heroAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 医疗重伤英雄
 */
public class RecoverInjureAction extends Action {

	/**
	 * 医疗重伤英雄
	 * 
	 * @param params
	 */
	public RecoverInjureAction(AsObject params) {
		super(params, null, null);
		_onSuccess = new RecoverInjureActionSuccessListener(this);
		_onFail = new RecoverInjureActionFailListener(this);
	}

	public static boolean doRecoverInjureAction(String heroId) {

		AsObject asParams = null;
		String param = "{heroId:" + heroId + "}";
		asParams = new AsObject(param);
		RecoverInjureAction repairAction = new RecoverInjureAction(asParams);
		GameActivity.instance.runOnUiThread(new RecoverInjureActionTask(repairAction));
		String message = "正在 恢复伤势 RecoverInjureAction.doRecoverInjureAction " + param;
		return GameDialogs.waitForData(message);

	}

}
