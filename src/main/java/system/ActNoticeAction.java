/*
 * Asks the server about unseen friend notices and keeps the refresh state in static fields.
 * doActNoticeAction sets isWaiting, joins each notice's uid and modify time into a noticeIds
 * property, and posts the action to the UI thread without waiting. The success listener clears
 * isWaiting, sets freshed and schedules nextRefreshTimeMillis.
 */
package system;

import android.util.Log;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.Notice;

import java.util.List;

/**
 * 向服务器发送查询未查看的好友消息
 * 
 */
public class ActNoticeAction extends Action {

	/**
	 * Stays at -1 until the first success sets it to server time plus the interval.
	 */
	public static long nextRefreshTimeMillis = -1; // 下次刷新的时间
	
	/**
	 * 刷新时间间隔，毫秒
	 */
	final public static long REFRESH_INTERVAL_TIMEMILLIS =5 * 60 * 1000;


	/**
	 * 是否正在等待ActNoticeAction的执行结果 true为正在等待，false为等待结束
	 */
	public static boolean isWaiting = false;
	
	/**
	 * Package-private so the success listener can set it directly; hasFreshed and setFreshed give
	 * access from other packages.
	 */
	static boolean freshed = false;
	
	
	/**
	 * Private, so instances come only from doActNoticeAction.
	 */
	private ActNoticeAction(AsObject p_user_info) {
		super(p_user_info, null, null);
		_onSuccess = new ActNoticeSuccessListener(this);
		_onFail = new ActNoticeFailListener(this);
	}

	
	/**
	 * Each element must be a Notice, or the cast throws ClassCastException. Notices with uid 7 at
	 * time 100 and uid 9 at time 200 give 7@100|9@200, and an empty list gives an empty string.
	 */
	private static AsObject constructParams(List  infos) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0 ; i < infos.size(); i++) {
			
			buf.append(((Notice) infos.get(i)).getUid());
			buf.append("@").append(((Notice) infos.get(i)).getModifyTime());
			if (i < infos .size()-1){
				buf.append("|");				
			}
		}
		AsObject actInfo = new AsObject();
		actInfo.setProperty("noticeIds", buf.toString());
		return actInfo;
	}

	public static void doActNoticeAction(List infos) {
		// Raised before posting, so the flag is already true when the action runs.
		isWaiting = true;
		AsObject ao = constructParams(infos);
		ActNoticeAction action = new ActNoticeAction(ao);
		Runnable run = new ActNoticeRunnable(action);
		GameActivity.activity.runOnUiThread(run);
		Log.d("action", "ActNoticeAction.doActNoticeAction");
	}
	
	public static boolean hasFreshed(){
		
		return freshed;
		
	}
	
	public static void setFreshed(boolean f){
		freshed = f;
	}
}
