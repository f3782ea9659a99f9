/*
 * Runnable that keeps the uid and sid given to it and, when run on the UI thread, sends one new
 * QQLoginValidateService with them.
 */
package app.account;

import com.dorrano.tasks.services.ServiceManager;

class QQLoginValidateTask implements  Runnable {
	
	private final String uid;
	private final String sid;
	
	
	QQLoginValidateTask(String uid, String sid) {
		this.uid = uid;
		this.sid = sid;
		}

	public void run() {
		(ServiceManager.instance()).send(new QQLoginValidateService(uid,sid,QQLoginValidateService.successListener,QQLoginValidateService.failListener));
	}
	
}
