/*
 * Sends a uid and sid pair to command service.qQ.qQLoginValidate under data. validateQQLogin posts
 * a QQLoginValidateTask to the UI thread and returns what GameDialogs.waitForData gives back. The
 * listeners report the outcome by setting GameDialogs.loadingSucceeded and clearing loadingActive.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.services.Service;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class QQLoginValidateService extends Service {
	
	static  IEventListener successListener = new QQLoginValidateSuccessListener();
	
	static  IEventListener failListener = new QQLoginValidateFailListener();
	
	public QQLoginValidateService(String uid, String sid, IEventListener successListener,IEventListener failListener) {
		super(Service.CUSTOM_SERVICE,successListener, failListener, Remoting.RemotingMethod.POST);
		this.command = "service.qQ.qQLoginValidate" ;
		
		AsObject user = new AsObject();
		user.setProperty("uid", uid);
		user.setProperty("sid", sid);
		
		this.params.setProperty("data", user);
	}

	public static boolean validateQQLogin(String uid, String sid){
		GameActivity.instance.runOnUiThread(new QQLoginValidateTask(uid, sid));
		System.out.println("Service QQLoginValidateService");
		// Unlike the services that return true at once, this result comes from
		// GameDialogs.waitForData.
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
