/*
 * Sends a request to heal all injured heroes. It needs no parameters, so an empty AsObject is
 * used. The action is posted through runOnUiThread, and the caller blocks in
 * GameDialogs.waitForData, whose result is returned.
 */
package heroAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 医疗重伤全部英雄
 */
public class RecoverInjureAllAction extends Action {

	/**
	 * 医疗重伤英雄
	 * 
	 * @param params
	 */
	public RecoverInjureAllAction(AsObject params) {
		super(params, null, null);
		_onSuccess = new RecoverInjureAllActionSuccessListener(this);
		_onFail = new RecoverInjureAllActionFailListener(this);
	}

	public static boolean doRecoverInjureAllAction() {

		AsObject asParams = null;
		asParams = new AsObject(); //不需要任意参数
		RecoverInjureAllAction repairAction = new RecoverInjureAllAction(asParams);
		GameActivity.instance.runOnUiThread(new RecoverInjureAllActionTask(repairAction));
		String message = "正在 RecoverInjureAllAction 医疗全部英雄，不需要传参数" ;
		return GameDialogs.waitForData(message);

	}

}
