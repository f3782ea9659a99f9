package mailaction;

/**
 * Runs a read-mail action's execute once posted to the UI thread.
 */
class ReadMailRunnable implements Runnable {
	private final ReadMailAction action;

	ReadMailRunnable(ReadMailAction action1) {
		action = action1;
	}

	public void run() {
		action.execute();
	}
}
