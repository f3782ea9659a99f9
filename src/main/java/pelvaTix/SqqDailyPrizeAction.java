/*
 * Claims the daily sqq prize. doSqqDailyPrizeAction gives the action an empty AsObject, posts
 * execute to the UI thread and returns the result of GameDialogs.waitForData. The success and fail
 * listeners set loadingSucceeded and clear loadingActive.
 */
package pelvaTix;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class SqqDailyPrizeAction extends Action
{
	public SqqDailyPrizeAction(AsObject data){
        super(data, null, null);
        
        _onSuccess = new SqqDailyPrizeSuccessListener(this);
        _onFail = new SqqDailyPrizeFailListener(this);
    }
	
	public static boolean doSqqDailyPrizeAction(){
        AsObject data = new AsObject();
        SqqDailyPrizeAction checkMqqAction = new SqqDailyPrizeAction(data);
        SqqDailyPrizeRunnable d = new SqqDailyPrizeRunnable(checkMqqAction);
        GameActivity.activity.runOnUiThread(d);
        return GameDialogs.waitForData("正在"+" SqqDailyPrizeAction operation= ");
	}
}
