/*
 * Adapts LeaveAction to Runnable, and run only calls execute.
 */
package elveDor;

class LeaveRunnable implements Runnable {
	private final LeaveAction action;

	LeaveRunnable(final LeaveAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		this.action.execute();
	}

}
