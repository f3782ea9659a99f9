/*
 * Sends, for several heroes, each hero's uid and soldier count together with a boolean flag.
 * getOperation encodes every hero as uid@soldierNum@flag and joins them with |. When that yields
 * null, doPortionSoldierAction returns false without sending. Otherwise it wraps the string in an
 * AsObject, posts the action through runOnUiThread and blocks in GameDialogs.waitForData.
 */
package heroAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import model.item.cn.x6game.business.hero.PlayerHero;

public class PortionSoldierAction extends Action {
	public PortionSoldierAction(AsObject params) {
		super(params, null, null);
		this._onSuccess = new PortionSoldierSuccessListener(this);
		this._onFail = new PortionSoldierActionListener(this);
	}

	public static boolean doPortionSoldierAction(PlayerHero[] heroes, boolean[] portions) {
		boolean result;

		String param = getOperation(heroes, portions);
		if (param == null)
			result = false;
		else {
			AsObject asParams = new AsObject(param);
			PortionSoldierAction portionSoldieraction = new PortionSoldierAction(asParams);
			GameActivity.instance.runOnUiThread(new PortionSoldierActionTask(portionSoldieraction));

			System.out.println("PortionSoldierAction operation = " + param);
			String message = "正在 PortionSoldierAction operation= " + param;
			result = GameDialogs.waitForData(message);
		}

		return result;
	}

	/**
	 * PortionSoldierAction operation =
	 * {heroIds:288241@100@true|288242@100@false}
	 * 
	 * @param heroes
	 * @param portions
	 */
	private static String getOperation(PlayerHero[] heroes, boolean[] portions) {
		String param = null;
		if (heroes != null && heroes.length > 0) {
			StringBuffer stringBuffer = new StringBuffer("{heroIds:");
			for (int i = 0; i < heroes.length; i++) {
				stringBuffer.append(heroes[i].getUid()).append("@").append(heroes[i].getSoldierNum()).append("@").append(portions[i]);
				if (i < heroes.length - 1)
					stringBuffer.append("|");
				else
					stringBuffer.append('}');

			}
			param = stringBuffer.toString();
		}
		return param;
	}
}
