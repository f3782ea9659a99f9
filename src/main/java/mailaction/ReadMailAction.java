/*
 * Reports that a mail has been read. It sets the mail's local read flag and builds a {mailId:uid}
 * request. It then posts execute to the UI thread and returns true without waiting for a reply.
 */
package mailaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

import model.item.cn.x6game.business.mail.PlayerMail;

// 阅读邮件
public class ReadMailAction extends Action {

	/**
	 * 功能描述 ：客户端调用阅读邮件
	 * 
	 * 
	 * @param asObject
	 *            是 {mailId}
	 * @see mailaction.ReadMailAction#doReadMailAction
	 */
	public ReadMailAction(AsObject asObject) {
		super(asObject, null, null);
		this._onSuccess = new ReadMailSuccessListener(this);
		this._onFail = new ReadMailFailListener(this);
	}

	public static boolean doReadMailAction(PlayerMail temp) {
		String operation = "{mailId:" + temp.getUid() + "}";
		AsObject asObject = new AsObject(operation);
		// 设置一下状态
		temp.setHasRead(true);
		ReadMailAction action = new ReadMailAction(asObject);
		GameActivity.a.runOnUiThread(new ReadMailRunnable(action));
		return true;
	}

}
