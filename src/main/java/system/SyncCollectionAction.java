/*
 * Syncs user information. doSyncCollectionAction posts an action with an empty AsObject to the UI
 * thread and returns what GameDialogs.waitForData reports.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 同步用户信息
 */
public class SyncCollectionAction extends Action {

	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public SyncCollectionAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new SyncCollectionSuccessListener(this);
		_onFail = new SyncCollectionFailListener(this);
	}



	/**
	 * 同步用户信息
	 */
	public static boolean doSyncCollectionAction() {
		AsObject op = new AsObject();
		System.out.println("doSyncCollectionAction ");
		SyncCollectionAction action = new SyncCollectionAction(op);
		Runnable run = new SyncCollectionRunnable(action);
		GameActivity.activity.runOnUiThread(run);
		// The wait message ends after operation= with no value.
		return GameDialogs.waitForData("正在 SyncCollectionAction operation= ");
	}
}
