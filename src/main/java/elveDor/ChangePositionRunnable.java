/*
 * Lets a ChangePositionAction run as a Runnable; run() only calls its execute() on the calling
 * thread.
 */
package elveDor;

/**
 * 改变职位
 * 
 */
class ChangePositionRunnable implements Runnable {

	private final ChangePositionAction action;

	ChangePositionRunnable(ChangePositionAction action) {
		this.action = action;
	}

	@Override
	public void run() {

		action.execute();

	}

}
