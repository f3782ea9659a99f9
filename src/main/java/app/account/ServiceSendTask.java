/*
 * Runnable that keeps one string value and, when run, sends a new PlayerNameValidateService built
 * from it with that class's static listeners.
 */
package app.account;

import com.dorrano.tasks.services.ServiceManager;

class ServiceSendTask implements  Runnable {

	private final String value;
	
	ServiceSendTask(String value) {   
		   this.value = value; 
		}

	public void run() {
		(ServiceManager.instance()).send(new PlayerNameValidateService(value,PlayerNameValidateService.successListener,PlayerNameValidateService.failListener));
	}
	
}
