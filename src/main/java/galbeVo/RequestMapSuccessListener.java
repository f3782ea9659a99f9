/*
 * Success handler for RequestMapAction: passes the event to FightReportUtil.handleUserUpdate with
 * 0, logs success and clears WorldMapView.mapLoading; unlike the fail path it does not read the
 * stored areaUids.
 */
package galbeVo;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.WorldMapView;

class RequestMapSuccessListener implements IEventListener {
	final RequestMapAction action;

	RequestMapSuccessListener(RequestMapAction getuserbyuidaction) {
		action = getuserbyuidaction;
	}

	public void prePerformEvent(DorraNoEvent event) {
	}

	public void performEvent(DorraNoEvent event) {
		System.out.println("开始反射");
		FightReportUtil.getInstance().handleUserUpdate(event,0);
		System.out.println(getClass().getName() + "成功");
		WorldMapView.mapLoading = false;
	}

	public void postPerformEvent(DorraNoEvent event) {

	}
}
