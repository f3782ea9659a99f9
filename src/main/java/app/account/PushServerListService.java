/*
 * Requests the game server list for this app's channel id via command
 * service.pushServerList.pushServerList. requestServerList sets the requesting and loaded flags,
 * then posts a PushServerListTask to the UI thread. The success listener fills GameLoop.serverList
 * and the fail listener resets the flags, so callers poll these two fields to learn the outcome.
 */
package app.account;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.services.Service;

import gameEngine.GameActivity;

public class PushServerListService extends Service {
	
	static  IEventListener successListener = new PushServerListSuccessListener();
	
	static  IEventListener failListener = new PushServerListFailListener();
	
	/**
	 * 是否正在请求
	 */
	public static boolean requesting = false;
	
	
	/**
	 * True only after the success listener has rebuilt GameLoop.serverList; reset by each new
	 * request and by a failure.
	 */
	public static boolean loaded = false;
	
	public PushServerListService(IEventListener successListener,IEventListener failListener) {
		super(Service.CUSTOM_SERVICE,successListener, failListener, Remoting.RemotingMethod.POST);
		this.command = "service.pushServerList.pushServerList" ;
		
		AsObject user = new AsObject();
		user.setProperty("channelId", GameActivity.instance.getChannelId());

		this.params.setProperty("data", user);
	}

	
	public static void requestServerList(){
		Log.i("action","doPushServerListService");
		requesting = true;
		loaded = false;
		GameActivity.instance.runOnUiThread(new PushServerListTask());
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
