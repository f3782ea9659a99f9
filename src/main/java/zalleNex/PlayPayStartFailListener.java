/*
 * On a failed start request, clears both loading flags, marking the load finished and
 * unsuccessful; the pre and post hooks are empty.
 */
package zalleNex;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.GameDialogs;

class PlayPayStartFailListener implements IEventListener
{
	final PlayPayStartAction action;

	PlayPayStartFailListener(PlayPayStartAction action)
	{
		this.action = action;
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		GameDialogs.loadingSucceeded = false;
		GameDialogs.loadingActive = false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent arg0) {}

	@Override
	public void prePerformEvent(DorraNoEvent arg0) {}
}
