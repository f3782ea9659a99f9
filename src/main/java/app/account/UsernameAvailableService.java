/*
 * Asks command service.usernameValidate.UsernameAvailable whether a username can be used.
 * checkUsernameAvailable sets GameDialogs.usernameChecking, posts a UsernameValidateTask to the UI
 * thread and returns true at once. The answer only arrives through the
 * UsernameValidateSuccessListener and UsernameValidateFailListener instances held in the static
 * fields.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.services.Service;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class UsernameAvailableService extends Service {
	
	static  IEventListener successListener = new UsernameValidateSuccessListener();
	
	static  IEventListener failListener = new UsernameValidateFailListener();
	
	public UsernameAvailableService(String username,IEventListener successListener,IEventListener failListener) {
		super(Service.CUSTOM_SERVICE,successListener, failListener, Remoting.RemotingMethod.POST);
		this.command = "service.usernameValidate.UsernameAvailable" ;
		
		AsObject user = new AsObject();
		user.setProperty("username", username);
		
		this.params.setProperty("data", user);
	}

	public static boolean checkUsernameAvailable(String username)
	{
		
		// Set before posting, so the waiting state is already visible when the task runs.
		GameDialogs.usernameChecking = true;  //waiting
		(GameActivity.instance).runOnUiThread(new UsernameValidateTask(username));
		return true;
		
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
