/*
 * Failure handler for SyncMapAction: logs the class name and ActionEvent message, then clears
 * WorldMapView.mapLoading.
 */
package galbeVo;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.WorldMapView;

class SyncMapFailListener implements IEventListener {
	final SyncMapAction action;

	SyncMapFailListener(SyncMapAction getuserbyuidaction) {
		action = getuserbyuidaction;
	}

	public void prePerformEvent(DorraNoEvent event) {
	}

	public void performEvent(DorraNoEvent event) {
		ActionEvent ae = (ActionEvent) event;
		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + ae.getMessage());
		
		// This clears the same flag doRequestMapAction raises, whichever request is pending.
		WorldMapView.mapLoading = false;
	}

	public void postPerformEvent(DorraNoEvent event) {

	}
}
