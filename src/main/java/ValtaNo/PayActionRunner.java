/*
 * Runnable that calls execute on its PayAction, so PayAction can post the action to the UI thread.
 */
package ValtaNo;

class PayActionRunner implements Runnable {

	@Override
	public void run() {
		payAction.execute();
	}

	private final PayAction payAction;

	PayActionRunner(PayAction action) {
		this.payAction = action;
	}
}
