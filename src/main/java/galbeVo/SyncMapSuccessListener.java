/*
 * Success handler for SyncMapAction: hands the event to FightReportUtil.handleUserUpdate with 0,
 * logs success, then clears WorldMapView.mapLoading, the flag doRequestMapAction sets.
 */
package galbeVo;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.WorldMapView;

class SyncMapSuccessListener implements IEventListener {
	final SyncMapAction action;

	SyncMapSuccessListener(SyncMapAction getuserbyuidaction) {
		action = getuserbyuidaction;
	}

	public void prePerformEvent(DorraNoEvent event) {
	}

	public void performEvent(DorraNoEvent event) {
		FightReportUtil.getInstance().handleUserUpdate(event,0);
		System.out.println(getClass().getName() + "成功");
		
		WorldMapView.mapLoading = false;
	}

	public void postPerformEvent(DorraNoEvent event) {

	}
}
