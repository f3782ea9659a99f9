/*
 * Reacts to a failed payment report by logging the event's message at error level; the pre and
 * post hooks do nothing.
 */
package zalleNex;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import playPay.PlayPayHelper;

class PlayPayActionFailListener implements IEventListener
{
	final PlayPayAction action;

	PlayPayActionFailListener(PlayPayAction action)
	{
		this.action = action;
	}

	@Override
	public void performEvent(DorraNoEvent dorraNoEvent) {
		// Assumes the event is an ActionEvent; the cast throws ClassCastException otherwise.
		String errorMsg = ((ActionEvent)dorraNoEvent).getMessage();
		Log.e(PlayPayHelper.errorTag, "1111" + errorMsg);

	}

	@Override
	public void prePerformEvent(DorraNoEvent dorraNoEvent) {}
	@Override
	public void postPerformEvent(DorraNoEvent dorraNoEvent) {}
}
