/*
 * Builds the pretreatment request for command service.pretreatment.pretreatment, whose data is
 * always the fixed object parsed from {username:222}. startPretreatment posts a PretreatmentTask
 * to the UI thread, which sends a new instance with the shared static listeners.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.services.Service;

import gameEngine.GameActivity;

public class PretreatmentService extends Service {
	
	static  IEventListener successListener = new PretreatmentSuccessListener();
	
	static  IEventListener failListener = new PretreatmentFailListener();
	
	public PretreatmentService(IEventListener successListener,IEventListener failListener) {
		super(Service.CUSTOM_SERVICE,successListener, failListener, Remoting.RemotingMethod.POST);
		
		this.command = "service.pretreatment.pretreatment" ;
		
		AsObject pretreatmentParams = new AsObject("{username:222}");

		this.params.setProperty("data", pretreatmentParams);
	}

	
	public static boolean startPretreatment(){
		(GameActivity.instance).runOnUiThread(new PretreatmentTask());
		// Returns true before the request is even sent, so it never reports the outcome.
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
