/*
 * On a failed search, shows the event message as the current dialog title, prints the failure, and
 * marks GameDialogs loading as finished without success.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

class SearchFailListener implements IEventListener {

	final SearchAction action;

	SearchFailListener(SearchAction searchAction) {
		action = searchAction;
	}

	@Override
	public void prePerformEvent(DorraNoEvent xingcloudevent) {
	}

	@Override
	public void postPerformEvent(DorraNoEvent xingcloudevent) {
	}

	@Override
	public void performEvent(DorraNoEvent xingcloudevent) {
		// The cast throws ClassCastException for any event that is not an ActionEvent.
		final ActionEvent event = ((ActionEvent) xingcloudevent);
    	String message = event.getMessage();
		GameDialogs.setCurrentTitle(message);
        System.out.println(getClass().getName() + "失败");
        System.out.println(getClass().getName() + " 失败原因: " + event.getMessage());
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;
	}

}
