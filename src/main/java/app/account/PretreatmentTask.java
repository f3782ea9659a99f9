/*
 * Runnable posted to the UI thread that sends one new PretreatmentService through the
 * ServiceManager singleton.
 */
package app.account;

import com.dorrano.tasks.services.ServiceManager;

class PretreatmentTask implements  Runnable {
	PretreatmentTask() {   
		}

	public void run() {
		(ServiceManager.instance()).send(new PretreatmentService(PretreatmentService.successListener,PretreatmentService.failListener));
	}
}
