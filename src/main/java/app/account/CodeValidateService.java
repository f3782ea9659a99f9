/*
 * Sends a code to the server command service.codeValidate.used, carrying it under data.code.
 * validateCode posts a CodeUseTask to the UI thread. The static listeners are shared by every
 * request, and the handle overrides only defer to Service.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.services.Service;

import gameEngine.GameActivity;

public class CodeValidateService extends Service {
	
	static  IEventListener successListener = new CodeUseSuccessListener();
	
	static  IEventListener failListener = new CodeUseFailListener();
	
	public CodeValidateService(String code,IEventListener successListener,IEventListener failListener) {
		super(Service.CUSTOM_SERVICE,successListener, failListener, Remoting.RemotingMethod.POST);
		this.command = "service.codeValidate.used" ;
		
		AsObject user = new AsObject();
		user.setProperty("code", code);
		
		this.params.setProperty("data", user);
	}

	public static boolean validateCode(String code){
		GameActivity.instance.runOnUiThread(new CodeUseTask(code));
		System.out.println("Service CodeUseService");
		// Returns true at once; the server's answer arrives later through the listeners.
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
