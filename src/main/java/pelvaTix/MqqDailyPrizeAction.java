/*
 * Claims the daily mqq prize. doMqqDailyPrizeAction builds an action with an empty AsObject as its
 * data, posts execute to the UI thread and returns the result of GameDialogs.waitForData. Its
 * listeners set loadingSucceeded and clear loadingActive.
 */
package pelvaTix;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class MqqDailyPrizeAction extends Action
{
	public MqqDailyPrizeAction(AsObject data){
        super(data, null, null);
        
        _onSuccess = new MqqDailyPrizeSuccessListener(this);
        _onFail = new MqqDailyPrizeFailListener(this);
    }
	
	public static boolean doMqqDailyPrizeAction(){
        AsObject data = new AsObject();
        MqqDailyPrizeAction checkMqqAction = new MqqDailyPrizeAction(data);
        MqqDailyPrizeRunnable d = new MqqDailyPrizeRunnable(checkMqqAction);
        GameActivity.activity.runOnUiThread(d);
        return GameDialogs.waitForData("正在"+" ActionName operation= ");
	}
}
