/*
 * Requests the player's mqq level. doCheckMQQAction resets the static mqqLevel to 0 and posts the
 * action's execute to the UI thread. The success listener later writes the parsed level back into
 * mqqLevel.
 */
package pelvaTix;

import android.util.Log;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class CheckMQQAction extends Action
{
	public static int mqqLevel = 0;
	public boolean isTongbu = false;
	
	public CheckMQQAction(AsObject data, boolean reportResult){
        super(data, null, null);
        
        _onSuccess = new CheckMQQActionSuccessListener(this, reportResult);
        _onFail = new CheckMQQActionFailListener(this, reportResult);
    }
	
	public static boolean doCheckMQQAction(boolean reportResult){
		Log.d("action", "CheckSQQAction");
		mqqLevel = 0;
		CheckMQQAction checkMQQAction = new CheckMQQAction(null, reportResult);
        CheckMQQActionRunnable d = new CheckMQQActionRunnable(checkMQQAction);
        GameActivity.activity.runOnUiThread(d);
        // Only a reporting call waits. Otherwise the method returns false at once, and mqqLevel
        // stays 0 until success arrives.
        if(reportResult){
			  return GameDialogs.waitForData("正在"+" ActionName operation= ");
		  }
       return false;
	}
}
