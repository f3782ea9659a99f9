package mailaction;

/**
 * Runs a send-mail action's execute once posted to the UI thread.
 */
class SendMailRunnable implements Runnable {
	private final SendMailAction action;

	SendMailRunnable(SendMailAction action1) {
		action = action1;
	}

	public void run() {
		action.execute();
	}
}
