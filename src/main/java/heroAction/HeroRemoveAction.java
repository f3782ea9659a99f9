/*
 * Sends a request to dismiss one hero. The id is put into a {heroId:...} string wrapped in an
 * AsObject, and the action with its listeners is posted through runOnUiThread. The caller then
 * blocks in GameDialogs.waitForData, whose result it returns.
 */
package heroAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 遣送解聘英雄
 */
public class HeroRemoveAction extends Action {

	/**
	 * 遣送解聘英雄
	 * 
	 * @param params
	 */
	public HeroRemoveAction(AsObject params) {
		super(params, null, null);
		_onSuccess = new HeroRemoveActionSuccessListener(this);
		_onFail = new HeroRemoveActionFailListener(this);
	}

	public static boolean doHeroRemoveAction(String heroId) {

		AsObject asParams = null;
		String param = "{heroId:" + heroId + "}";
		asParams = new AsObject(param);
		HeroRemoveAction repairAction = new HeroRemoveAction(asParams);
		GameActivity.instance.runOnUiThread(new HeroRemoveActionTask(repairAction));
		String message = "正在移除英雄";
		return GameDialogs.waitForData(message);

	}

}
