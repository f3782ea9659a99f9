/*
 * Lets an AllianceCreateAction run as a Runnable; run() only calls its execute() on the calling
 * thread.
 */
package elveDor;

/**
 * 联盟创建执行
 */
class AllianceCreateRunnable implements Runnable {

	private final AllianceCreateAction action;

	AllianceCreateRunnable(AllianceCreateAction action) {
		this.action = action;
	}

	@Override
	public void run() {

		action.execute();

	}

}
