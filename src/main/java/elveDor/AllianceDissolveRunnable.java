/*
 * Lets an AllianceDissolveAction run as a Runnable; run() only calls its execute() on the calling
 * thread.
 */
package elveDor;

/**
 * 联盟解散执行
 */
class AllianceDissolveRunnable implements Runnable {

	private final AllianceDissolveAction action;

	AllianceDissolveRunnable(AllianceDissolveAction action) {
		this.action = action;
	}

	@Override
	public void run() {

		action.execute();

	}

}
