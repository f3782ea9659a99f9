/*
 * Sends a pay request. doQQAddPayAction packs the amount as num, the offer id as type and qqhall
 * as false into an AsObject. It runs the action on the UI thread and returns the
 * GameDialogs.waitForData result. The success listener stores the returned linkId and goodcount in
 * PayManager.
 */
package pelvaTix;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class QQAddPayAction extends Action
{	
	public QQAddPayAction(AsObject data){
        super(data, null, null);
        
        _onSuccess = new QQAddPaySuccessListener(this);
        _onFail = new QQAddPayFailListener(this);
    }
	
	public static boolean doQQAddPayAction(int pay, String offerId){
		AsObject data = new AsObject();
        data.setProperty("num", pay);
        data.setProperty("type", offerId);
        data.setProperty("qqhall", false);
        QQAddPayAction queryStoneAction = new QQAddPayAction(data);
        QQAddPayRunnable d = new QQAddPayRunnable(queryStoneAction);
        GameActivity.activity.runOnUiThread(d);
        return GameDialogs.waitForData("正在"+" QQAddPayAction operation= ");
	}
}
