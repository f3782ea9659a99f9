/*
 * Success handler for CollectResAction: passes the event to FightReportUtil.handleUserUpdate with
 * a second argument of 0, logs success, then sets GameDialogs.loadingSucceeded to true and clears
 * loadingActive.
 */
package galbeVo;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class CollectResSuccessListener implements IEventListener {
	final CollectResAction action;

	CollectResSuccessListener(CollectResAction getuserbyuidaction) {
		action = getuserbyuidaction;
	}

	public void prePerformEvent(DorraNoEvent event) {
	}

	public void performEvent(DorraNoEvent event) {
		FightReportUtil.getInstance().handleUserUpdate(event,0);
		System.out.println(getClass().getName() + "成功");
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
	}

	public void postPerformEvent(DorraNoEvent event) {

	}
}
