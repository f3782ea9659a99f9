/*
 * Sends a recruit request for a tavern hero. doHeroRecruitAction reads the uids of the given
 * building and hero and builds the parameter string. It posts the action through runOnUiThread,
 * then blocks in GameDialogs.waitForData and returns its result.
 */
package heroAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import cn.belranex.common.util.StringUtil;
import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.hero.TavernHero;

/**
 * 雇佣武将
 */
public class HeroRecruitAction extends Action {

	/**
	 * 雇佣武将
	 * 
	 * @param params
	 */
	public HeroRecruitAction(AsObject params) {
		super(params, null, null);
		_onSuccess = new HeroRecruitActionSuccessListener(this);
		_onFail = new HeroRecruitActionFailListener(this);
	}

	/**
	 * building and hero must not be null, because getUid is called on each of them before anything
	 * is sent.
	 */
	public static boolean doHeroRecruitAction(PlayerBuilding building, TavernHero hero, String name) {

		AsObject asParams = null;
		String param;
		// The name field is added only when a non-empty name is given.
		// Example: {buildingId:7,heroId:9,name:X}.
		param = "{buildingId:" + building.getUid() 
				+ ",heroId:" + hero.getUid() 
				+ (StringUtil.isNotEmpty(name)?(",name:" + name):"")
				+ "}";

		asParams = new AsObject(param);
		HeroRecruitAction repairAction = new HeroRecruitAction(asParams);
		GameActivity.instance.runOnUiThread(new HeroRecruitActionTask(repairAction));
		String message = "HeroRecruitAction 正在 雇佣英雄 " + param;
		return GameDialogs.waitForData(message);

	}
}
