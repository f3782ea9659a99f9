/*
 * Claims an online-time prize for a given level. doLoginTimePrizeAction puts the level in an
 * AsObject, posts the action to the UI thread and returns what GameDialogs.waitForData reports.
 */
package system;

import com.dorrano.event.IEventListener;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 领取在线时间奖励
 */
public class LoginTimePrizeAction extends Action {

	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public LoginTimePrizeAction(AsObject object, IEventListener successListener, IEventListener failListener) {
		super(object, successListener, failListener);
		// Whatever listeners reach super are replaced here by this action's own pair.
		_onSuccess = new LoginTimePrizeSuccessListener(this);
		_onFail = new LoginTimePrizeFailListener(this);

	}

	/**
	 * 领取在线时间奖励
	 * 
	 * @param level
	 *            奖励等级
	 */
	public static boolean doLoginTimePrizeAction(int level) {
		String operation = "{}";
		AsObject op = new AsObject();
		// Level 3 becomes the property level = 3. The operation text stays {} and does not show
		// it.
		op.setProperty("level", level);
		System.out.println("doLoginPrizeAction " + operation);
		LoginTimePrizeAction action = new LoginTimePrizeAction(op, null, null);
		Runnable run = new LoginTimePrizeTask(action);
		GameActivity.activity.runOnUiThread(run);

		return GameDialogs.waitForData("正在进行时长奖励活动" + operation);

	}
}
