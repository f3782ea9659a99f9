/*
 * Schedules itself on the main thread's handler when bound and again each time it runs, so
 * heartbeats repeat until onUnbind removes the pending run. CloudAnalytic binds it in update and
 * unbinds it in stopHeartbeatSrvice.
 */
package com.dorrano.analytic.sender;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dorrano.analytic.CloudAnalytic;
import com.dorrano.analytic.utils.XTimeStamp;

/**
 * While the game is bound to it, reports a heartbeat event every PERIOD milliseconds.
 */
public class HeartbeatService extends Service implements Runnable {
	/**
	 * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
	 */
	public static final long PERIOD = 5 * 60 * 1000L;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public class ServiceBinder extends Binder {
		public HeartbeatService getService() {
			return HeartbeatService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		handler.postDelayed(this, PERIOD);
		return new ServiceBinder();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		handler.removeCallbacks(this);
		return false;
	}

	public void run() {
		// trackEvent starts a new thread for the report, so this run on the main thread does not
		// wait on the network.
		CloudAnalytic.instance().trackEvent(null, "heartbeat", "count", "HEARTBEAT", "", "", "", XTimeStamp.getTimeStamp(), 0);
		handler.postDelayed(this, PERIOD);
	}
}
