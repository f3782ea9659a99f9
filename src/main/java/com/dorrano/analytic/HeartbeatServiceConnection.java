/*
 * Keeps the analytic's mService in step with the bound HeartbeatService. On connect it unwraps the
 * ServiceBinder to get the service, and on disconnect it sets the field back to null.
 */
package com.dorrano.analytic;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorrano.analytic.sender.HeartbeatService;

class HeartbeatServiceConnection implements ServiceConnection {
	
	final CloudAnalytic analytic;
	
	HeartbeatServiceConnection(CloudAnalytic analytic){
		
		this.analytic=analytic;
		
	}
	
	@Override
	
	public void onServiceConnected(ComponentName name, IBinder service){
		analytic.mService = ((HeartbeatService.ServiceBinder) service).getService();
		

	}

	

	@Override
	public void onServiceDisconnected(ComponentName name) {
		
		analytic.mService = null;
		
	}

}
