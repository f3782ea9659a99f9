/*
 * Sends a defence request that lists hired hero ids and carries a haveLord flag. constructParam
 * builds the parameter string, and doHeroDefenceAction wraps it in an AsObject. It then posts the
 * action through runOnUiThread and blocks in GameDialogs.waitForData for the result.
 */
package heroAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 英雄守城
 */
public class HeroDefenceAction extends Action {

	/**
	 * 英雄守城
	 * 
	 * @param params
	 */
	public HeroDefenceAction(AsObject params) {
		super(params, null, null);
		_onSuccess = new HeroDefenceActionSuccessListener(this);
		_onFail = new HeroDefenceActionFailListener(this);
	}

	/**
	 * Ids are joined with |, and a comma follows the last one so haveLord can come next; a null or
	 * empty array drops the heroIds key. Example: {"a","b"} with false gives
	 * {heroIds:a|b,haveLord:false}, and null with true gives {haveLord:true}.
	 */
	private static String constructParam(String[] hiredHeroIds, boolean hasLord) {
		String param = "{";
		if (hiredHeroIds != null && ((hiredHeroIds.length >0))) {
			param += "heroIds:";
			for (int i = 0; i < hiredHeroIds.length; i++) {
				param += hiredHeroIds[i];
				if (i < hiredHeroIds.length - 1) 
					param += "|";
				else
					param += ",";
			}
		}

		param += "haveLord:" + hasLord + "}";
		System.out.println("param = " + param);
		return param;
	}
	
	public static boolean doHeroDefenceAction(String[] hiredHeroIds, boolean hasLord) {

		AsObject asParams = null;

		String param = constructParam(hiredHeroIds, hasLord);

		asParams = new AsObject(param);
		HeroDefenceAction repairAction = new HeroDefenceAction(asParams);
		GameActivity.instance.runOnUiThread(new HeroDefenceActionTask(repairAction));
		String message = "正在 HeroDefenceAction operation= " + param ;
		return GameDialogs.waitForData(message);

	}

}
