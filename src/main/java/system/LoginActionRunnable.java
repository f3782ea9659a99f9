/*
 * Runs a login action's execute when posted to the UI thread.
 */
package system;

/**
 * 在UI线程执行 LoginAction
 */
class LoginActionRunnable implements Runnable {
	private final LoginAction action;

	LoginActionRunnable(LoginAction action) {
		this.action = action;
	}

	public void run() {
		this.action.execute();
	}
}
