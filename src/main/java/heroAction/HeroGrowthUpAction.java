/*
 * Sends a growth request for one hero. The id goes into a {heroId:...} string wrapped in an
 * AsObject, and the action is posted through runOnUiThread. The caller blocks in
 * GameDialogs.waitForData and returns its result; for example, heroId 12 gives {heroId:12}.
 */
package heroAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 英雄成长
 */
public class HeroGrowthUpAction extends Action {

	/**
	 * 英雄成长
	 * 
	 * @param params
	 */
	public HeroGrowthUpAction(AsObject params) {
		super(params, null, null);
		_onSuccess = new HeroGrowthUpActionSuccessListener(this);
		_onFail = new HeroGrowthUpActionFailListener(this);
	}

	public static boolean doHeroGrowthUpAction(String heroId) {

		AsObject asParams = null;
		String param = "{heroId:" + heroId + "}";
		asParams = new AsObject(param);
		HeroGrowthUpAction repairAction = new HeroGrowthUpAction(asParams);
		GameActivity.instance.runOnUiThread(new HeroGrowthUpActionTask(repairAction));
		String message = "正在 HeroGrowthUpAction operation= " + param;
		return GameDialogs.waitForData(message);

	}

}
