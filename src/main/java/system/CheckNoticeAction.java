/*
 * Marks friend notices as read. doCheckNoticeAction sets GameState.flagT, joins each notice's uid
 * and modify time into a noticeIds property, and posts the action to the UI thread. It always
 * returns true at once, without waiting for the server.
 */
package system;

import android.util.Log;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameState;
import gameEngine.Notice;

import java.util.Vector;

/**
 * 查看好友消息
 * CheckNoticeAction
 */

public class CheckNoticeAction extends Action {
	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public CheckNoticeAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new CheckNoticeSuccessListener(this);
		_onFail = new CheckNoticeFailListener(this);
		

	}

	/**
	 * 标为已读消息
	 * 
	 * @param infos
	 *            要标为已读的消息
	 * @return true
	 */
	public static boolean doCheckNoticeAction(Vector infos) {
		// Set before anything else, even when infos is empty.
		GameState.flagT = true;
		StringBuffer buf = new StringBuffer();
		// Elements must be Notice objects. A single notice with uid 3 at time 50 gives 3@50, and
		// two notices are joined with |.
		for (int i = 0; i < infos.size(); i++) {
			buf.append(((Notice) infos.get(i)).getUid());
			buf.append("@").append(((Notice) infos.get(i)).getModifyTime());
			if (i < infos.size() - 1)
				buf.append("|");
		}
		// Built only for logging; the request gets noticeIds through setProperty, so the ids are
		// not read back from this text.
		String operation = "{noticeIds:" + buf.toString() + "}";
		AsObject op = new AsObject();
		op.setProperty("noticeIds", buf.toString());
		System.out.println("doCheckNoticeAction " + operation);
		CheckNoticeAction action = new CheckNoticeAction(op);
		Log.d("notice", "CheckNoticeAction operation = " + operation);
		Runnable run = new CheckNoticeRunnable(action);
		GameActivity.activity.runOnUiThread(run);

		return true;
	}
}
