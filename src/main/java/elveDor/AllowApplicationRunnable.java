/*
 * Lets an AllowApplicationAction run as a Runnable; run() only calls its execute() on the calling
 * thread.
 */
package elveDor;

class AllowApplicationRunnable implements Runnable {

	private final AllowApplicationAction action;

	AllowApplicationRunnable(AllowApplicationAction action) {
		this.action = action;
	}

	@Override
	public void run() {

		action.execute();

	}

}
