/*
 * Failure handler for RequestMapAction: logs the message, tells GameLoop.menuScene which areaUids
 * failed, and clears WorldMapView.mapLoading.
 */
package galbeVo;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameLoop;
import gameEngine.WorldMapView;

class RequestMapFailListener implements IEventListener {
	final RequestMapAction action;

	RequestMapFailListener(RequestMapAction getuserbyuidaction) {
		action = getuserbyuidaction;
	}

	public void prePerformEvent(DorraNoEvent event) {
	}

	public void performEvent(DorraNoEvent event) {
		ActionEvent ae = (ActionEvent) event;
		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + ae.getMessage());
		
		// Reads the areaUids the action stored before it was posted; the scene is notified before
		// mapLoading is cleared.
		GameLoop.menuScene.onMapRequestFailed(action.areaUids);
		WorldMapView.mapLoading = false;
	}

	public void postPerformEvent(DorraNoEvent event) {

	}
}
