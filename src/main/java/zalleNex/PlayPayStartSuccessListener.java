/*
 * On a successful start request, reads payId from the reply data, passes it to
 * PlayPayHelper.handlePayId, then marks loading finished and successful.
 */
package zalleNex;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;

import playPay.PlayPayHelper;

class PlayPayStartSuccessListener implements IEventListener
{
	final PlayPayStartAction action;

	PlayPayStartSuccessListener(PlayPayStartAction action)
	{
		this.action = action;
	}

	@Override
	public void performEvent(DorraNoEvent event) {
		AsObject returnData = (AsObject)((ActionEvent)event).getData();
		String payID = (String) returnData.getProperty("payId");
		PlayPayHelper.handlePayId(payID);
		// Set after handlePayId returns, so the id is passed on before loadingActive turns false.
		GameDialogs.loadingSucceeded = true;
		GameDialogs.loadingActive = false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent arg0) {}

	@Override
	public void prePerformEvent(DorraNoEvent arg0) {}
}
