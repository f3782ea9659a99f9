/*
 * Sends a notice to friends. doSendNoticeAction UTF-8 encodes the content with StringUtil, wraps
 * it in an AsObject, posts the action to the UI thread and returns what GameDialogs.waitForData
 * reports. It logs the text both before and after encoding.
 */
package system;

import android.util.Log;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.Logger;
import cn.belranex.common.util.StringUtil;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 向好友发送消息
 * SendNoticeAction
 */

public class SendNoticeAction extends Action {

	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	private SendNoticeAction(AsObject object) {
		// Private, so instances come only from doSendNoticeAction.
		super(object, null, null);
		_onSuccess = new SendNoticeSuccessListener(this);
		_onFail = new SendNoticeFailListener(this);

	}

	/**
	 * 发送消息，内容先做UTF-8编码
	 */
	public static boolean doSendNoticeAction(String  content) {
		Logger.logObject("content="+content);
		String incodeUtf8String = StringUtil.encodeUtf8(content);
		Logger.logObject("incodeUtf8String--content="+incodeUtf8String);

		// The encoded text is spliced in unquoted between {content: and }. This same string is
		// also the wait message passed below.
		String operation = "{content:" + incodeUtf8String + "}";
		AsObject op = new AsObject(operation);
		SendNoticeAction action = new SendNoticeAction(op);
		Log.d("notice", "SendNoticeAction content = " + incodeUtf8String);
		Runnable run = new SendNoticeTask(action);
		GameActivity.activity.runOnUiThread(run);

		return GameDialogs.waitForData(operation);

	}
}
