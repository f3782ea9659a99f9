/*
 * Runnable that keeps the username and, when run on the UI thread, sends one new
 * RequestQuestionService for it.
 */
package app.account;

import com.dorrano.tasks.services.ServiceManager;

class RequestQuestionTask implements  Runnable {

	private final String username;

	RequestQuestionTask(String username) {   
		   this.username = username; 
		}

	public void run() {
		(ServiceManager.instance()).send(new RequestQuestionService(username,RequestQuestionService.successListener,RequestQuestionService.failListener));
	}
}
