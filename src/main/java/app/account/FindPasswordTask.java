package app.account;

import com.dorrano.tasks.services.ServiceManager;

/**
 * Runs on the UI thread and sends one FindPasswordService; argument i goes to the service's
 * constructor argument i.
 */
class FindPasswordTask implements Runnable {

	private final String username;
	private final String answer;
	private final String newPassword;
	private final String imei;

	FindPasswordTask(String username, String answer, String newPassword, String imei) {
		this.username = username;
		this.answer = answer;
		this.newPassword = newPassword;
		this.imei = imei;
	}

	public void run() {
		(ServiceManager.instance()).send(new FindPasswordService(username, answer, newPassword, imei, FindPasswordService.successListener, FindPasswordService.failListener));
	}
}
