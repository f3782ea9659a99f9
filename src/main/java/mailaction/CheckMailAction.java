/*
 * Requests a mail check with an empty AsObject. It posts execute to the UI thread and returns true
 * at once, without calling waitForData.
 */
package mailaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

// 查收邮件
public class CheckMailAction extends Action {

	/**
	 * Set to true before the request is posted, and set back to false by both listeners, so it is
	 * true while a check is outstanding.
	 */
	public static boolean isCheakingMail = false;

	/**
	 * 功能描述 ：查收邮件
	 * 
	 * @param asObject
	 *            AsObject
	 * @see mailaction.CheckMailAction#doCheckMailAction
	 */
	public CheckMailAction(AsObject asObject) {
		super(asObject, null, null);
		this._onSuccess = new CheckMailSuccessListener(this);
		this._onFail = new CheckMailFailListener(this);
	}

	public static boolean doCheckMailAction() {
		System.out.println("doCheckMailAction");
		AsObject asObject = new AsObject();
		CheckMailAction action = new CheckMailAction(asObject);
		// 标记正在查收邮件
		isCheakingMail = true;
		GameActivity.a.runOnUiThread(new CheckMailRunnable(action));
		return true;
	}

}
