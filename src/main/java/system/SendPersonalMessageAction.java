/*
 * Sends a private message. doSendPersonalMessageAction stores the content in tmpContent and sets
 * receiverId and content as AsObject properties. It then posts the action to the UI thread and
 * returns what GameDialogs.waitForData reports.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/*
 * actSendMsg
 */
public class SendPersonalMessageAction extends Action {

	public static long lastSendSingleTime_me=0;
	public static String tmpContent ="";
	
	/**
	 * 3 * 1000l is 3000; the l suffix makes the product a long.
	 */
	public static long sendSingleInterval=3*1000l;//两次发送的时间间隔
	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public SendPersonalMessageAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new SendPersonalMessageSuccessListener(this);
		_onFail = new SendPersonalMessageFailListener(this);
	}

	public static boolean doSendPersonalMessageAction(String receiverId, String content) {
		// Saved before sending, so tmpContent holds the latest content whatever the outcome.
		tmpContent=content;
		AsObject op = new AsObject();
		// Values go in through setProperty rather than being spliced into operation text.
		op.setProperty("receiverId", receiverId);
		op.setProperty("content", content);
		System.out.println("doSendSingleMsgAction ");
		SendPersonalMessageAction action = new SendPersonalMessageAction(op);
		Runnable run = new SendPersonalMessageTask(action);
		GameActivity.activity.runOnUiThread(run);

		return GameDialogs.waitForData("doSendSingleMsgAction");

	}
}
