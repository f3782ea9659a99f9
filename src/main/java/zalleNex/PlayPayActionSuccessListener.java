/*
 * Handles the server's reply to a payment report: it takes the notification ids from the reply
 * data and passes them, with the static startID from PlayPayAction, to the billing helper for
 * confirmation, then logs pay info.
 */
package zalleNex;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameActivity;

import java.util.ArrayList;

import playPay.PlayPayHelper;

class PlayPayActionSuccessListener implements IEventListener
{
	final PlayPayAction action;

	PlayPayActionSuccessListener(PlayPayAction action)
	{
		this.action = action;
	}
	@Override
	public void performEvent(DorraNoEvent dorraNoEvent) {
		ArrayList resultIds = (ArrayList)((AsObject)((ActionEvent)dorraNoEvent).getData()).getProperty("notificationIds");
		// An empty list skips both the confirmation and the log, so nothing is confirmed when the
		// reply carries no ids.
		if(!resultIds.isEmpty()){
			String[] notificationIds = (String[])resultIds.toArray(new String[resultIds.size()]);
			GameActivity.instance.billingHelper.confirmNotifications(PlayPayAction.startID, notificationIds);
			Log.i(PlayPayHelper.infoTag, "接到服务器确认并向谷歌确认：" + PlayPayHelper.getPayInfo() ) ;
		}
	}

	@Override
	public void prePerformEvent(DorraNoEvent dorraNoEvent) {}
	@Override
	public void postPerformEvent(DorraNoEvent dorraNoEvent) {}
}
