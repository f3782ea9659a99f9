/*
 * Requests the player's sqq level and type. doCheckSQQAction clears isCheckSucceed and sqqLevel,
 * posts execute to the UI thread, then returns the result of GameDialogs.waitForData. The
 * listeners fill the static fields and the GameDialogs flags.
 */
package pelvaTix;

import android.util.Log;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class CheckSQQAction extends Action
{
	public static int sqqLevel = 0;
	public static int sqqType = 0;
	/**
	 * This is true only after the success listener ran for the latest check. It is false from the
	 * start of each check and after a failure.
	 */
	public static boolean isCheckSucceed = false;
	
	public CheckSQQAction(AsObject data){
        super(data, null, null);
        
        _onSuccess = new CheckSQQActionSuccessListener(this);
        _onFail = new CheckSQQActionFailListener(this);
    }
	
	public static boolean doCheckSQQAction(){
		Log.d("action", "CheckSQQAction");
		isCheckSucceed = false;
		sqqLevel = 0;
		CheckSQQAction checkSQQAction = new CheckSQQAction(null);
        CheckSQQActionRunnable d = new CheckSQQActionRunnable(checkSQQAction);
        GameActivity.activity.runOnUiThread(d);
        return GameDialogs.waitForData("正在"+" CheckSQQAction operation= ");
	}
}
