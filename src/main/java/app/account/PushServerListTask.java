/*
 * Runnable posted to the UI thread that sends one new PushServerListService with that class's
 * static listeners.
 */
package app.account;

import com.dorrano.tasks.services.ServiceManager;

class PushServerListTask implements  Runnable {
	PushServerListTask() {   
		}

	public void run() {
		(ServiceManager.instance()).send(new PushServerListService(PushServerListService.successListener,PushServerListService.failListener));
	}
}
