/*
 * Lets an AllianceApplyAction run as a Runnable; run() only calls its execute() on the calling
 * thread.
 */
package elveDor;

/**
 * 申请加入联盟执行
 */
class AllianceApplyRunnable implements Runnable {

	private final AllianceApplyAction action;

	AllianceApplyRunnable(AllianceApplyAction action) {
		this.action = action;
	}

	@Override
	public void run() {

		action.execute();

	}

}
