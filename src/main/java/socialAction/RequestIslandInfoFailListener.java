/*
 * On a failed island request, prints the failure and its message, then clears
 * FriendDataLoader.profileLoaded and profileLoading, recording no loaded profile and no load in
 * progress.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.FriendDataLoader;

class RequestIslandInfoFailListener implements IEventListener {

	final RequestIslandInfoAction action;

	RequestIslandInfoFailListener(RequestIslandInfoAction requestIslandInfoAction) {
		action = requestIslandInfoAction;
	}

	@Override
	public void prePerformEvent(DorraNoEvent xingcloudevent) {
		
	}

	@Override
	public void postPerformEvent(DorraNoEvent xingcloudevent) {
		
	}

	@Override
	public void performEvent(DorraNoEvent xingcloudevent) {
		// The cast throws ClassCastException if the event is not an ActionEvent.
		final ActionEvent event = (ActionEvent)xingcloudevent;
		
		System.out.println(getClass().getName() + "失败");
		System.out.println(getClass().getName() + " 失败原因: " + event.getMessage());
		FriendDataLoader.profileLoaded = false;
		FriendDataLoader.profileLoading = false;
	}

}
