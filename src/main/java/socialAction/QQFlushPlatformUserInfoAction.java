/*
 * Requests fresh user info for one platform uid with an isNeedSQQLevel flag, which the
 * one-argument form passes as false. It posts the action to the UI thread and returns nothing, so
 * callers do not wait.
 */
package socialAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;

public class QQFlushPlatformUserInfoAction extends Action {

	private QQFlushPlatformUserInfoAction(AsObject operation) {
			super(operation, null, null);
			_onSuccess = new QQFlushPlatformUserInfoSuccessListener(this);
			_onFail = new QQFlushPlatformUserInfoFailListener(this);
	}
	
	public static void doQQFlushPlatformUserInfoAction(String platformUid){
		doQQFlushPlatformUserInfoAction(platformUid, false);
	}
	
	public static void doQQFlushPlatformUserInfoAction(String platformUid, boolean isNeedSQQLevel){
		// param init
		String operationStr = "{platformUid:" + platformUid
				+ ",isNeedSQQLevel:" + isNeedSQQLevel + "}";
		// For uid "u1" and true, the text is {platformUid:u1,isNeedSQQLevel:true}.
		AsObject asObject = new AsObject(operationStr);
		// invoke action
		QQFlushPlatformUserInfoAction action = new QQFlushPlatformUserInfoAction(asObject);

		// invoke action on handler thread
		GameActivity.activity.runOnUiThread(new QQFlushPlatformUserInfoTask(action));
	}
}
