package app.account;

import com.dorrano.tasks.services.ServiceManager;

/**
 * Runs on the UI thread and sends one UpdatePasswordService; argument i goes to the service's
 * constructor argument i.
 */
class UpdatePasswordTask implements Runnable {

	private final String username;
	private final String oldPassword;
	private final String newPassWord;
	private final String imeiId;

	UpdatePasswordTask(String username, String oldPassword, String newPassWord, String imeiId) {
		this.username = username;
		this.oldPassword = oldPassword;
		this.newPassWord = newPassWord;
		this.imeiId = imeiId;
	}

	public void run() {
		(ServiceManager.instance()).send(new UpdatePasswordService(username, oldPassword, newPassWord, imeiId, UpdatePasswordService.successListener, UpdatePasswordService.failListener));
	}
}
