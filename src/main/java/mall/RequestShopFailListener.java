/*
 * On a failed shop request, logs the server message, resets
 * RequestShopAction.nextRefreshTimeMillis to -1 and clears isWaiting.
 */
package mall;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

/**
 * 加载商城失败
 */
class RequestShopFailListener implements IEventListener {

	final RequestShopAction action;

	RequestShopFailListener(RequestShopAction action) {
		this.action = action;
	}

	@Override
	public void performEvent(DorraNoEvent e) {
		String message = ((ActionEvent) e).getMessage();

		String str = "RequestShopAction fail reason: " + message;
		Log.d("action", str);
		System.out.println(str);

		// Putting back -1 returns the refresh time to its value from before any successful
		// request.
		RequestShopAction.nextRefreshTimeMillis = -1;
		RequestShopAction.isWaiting = false;
	}

	@Override
	public void postPerformEvent(DorraNoEvent e) {
	}

	@Override
	public void prePerformEvent(DorraNoEvent e) {
	}
}
