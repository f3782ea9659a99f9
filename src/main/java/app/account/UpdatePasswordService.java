/*
 * Sends a password change to command service.password.updatePassword, packing username,
 * oldPassword, newPassWord and imeiId into the data object. updatePassword posts an
 * UpdatePasswordTask to the UI thread and returns what GameDialogs.waitForData yields. Meanwhile
 * the listeners set GameDialogs.loadingSucceeded and clear loadingActive.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.services.Service;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class UpdatePasswordService extends Service {
	
	static  IEventListener successListener = new UpdatePasswordSuccessListener();
	
	static  IEventListener failListener = new UpdatePasswordFailListener();
	
	public UpdatePasswordService(String username, String oldPassword, String newPassWord, String imeiId, IEventListener successListener,IEventListener failListener) {
		super(Service.CUSTOM_SERVICE,successListener, failListener, Remoting.RemotingMethod.POST);
		
		this.command = "service.password.updatePassword" ;
		
		AsObject user = new AsObject();
		user.setProperty("username", username);
		user.setProperty("oldPassword", oldPassword);
		// The key is newPassWord with a capital W, unlike oldPassword; changing its spelling
		// changes the request that is sent.
		user.setProperty("newPassWord", newPassWord);
		user.setProperty("imeiId", imeiId);

		
		this.params.setProperty("data", user);
	}

	
	public static boolean updatePassword(String username, String oldPassword, String newPassWord, String imeiId)
	{
		(GameActivity.instance).runOnUiThread(new UpdatePasswordTask(username, oldPassword, newPassWord, imeiId));
		System.out.println("Service UpdatePasswordService");
		return GameDialogs.waitForData("");
	}
	
	@Override
	protected void handleFail(DorraNoEvent e) {
		super.handleFail(e);
	}
	
	@Override
	protected void handleSuccess(DorraNoEvent e) {
		super.handleSuccess(e);
	}
	
	
}
