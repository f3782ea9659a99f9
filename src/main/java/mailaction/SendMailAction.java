/*
 * Sends mail to a receiver and can carry an item. It builds the request from the item uid, the
 * escaped title and content, and the receiver name. It then posts execute to the UI thread and
 * returns the result of GameDialogs.waitForData.
 */
package mailaction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import model.item.cn.x6game.business.item.PlayerItem;

import cn.belranex.common.util.StringUtil;

public class SendMailAction extends Action {

	/**
	 * 发件
	 *
	 * @param asObject 是 { itemId 可选, content 是 ，title 是 .receiverId 是 收件人}
	 */
	public SendMailAction(AsObject asObject) {
		super(asObject, null, null);
		this._onSuccess = new SendMailSuccessListener(this);
		this._onFail = new SendMailFailListener(this);
	}

	// ppitem can be null
	public static boolean doSendMailAction(PlayerItem ppitem, String grand_title, String grand_content,
			String nickName) {
		// The itemId part and its trailing comma appear only for a non-null item. For example, uid
		// 5 gives {itemId:5,title:...}, while null gives {title:...}. The nickName fills
		// receiverId.
		String operation = "{" + (ppitem == null ? "" : "itemId:" + ppitem.getUid() + ",") + "title:" + StringUtil.escape(grand_title) + ",content:"
				+ StringUtil.escape(grand_content) + "," + "receiverId:" + StringUtil.escape(nickName) + "}";
        AsObject asObject = new AsObject(operation);
		SendMailAction action = new SendMailAction(asObject);

		GameActivity.a.runOnUiThread(new SendMailRunnable(action));
		return GameDialogs.waitForData("正在 SendMailAction operation= " + operation);
	}
}
