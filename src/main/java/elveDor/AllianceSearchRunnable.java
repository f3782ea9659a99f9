/*
 * Lets an AllianceSearchAction run as a Runnable; run() only calls its execute() on the calling
 * thread.
 */
package elveDor;

/**
 * 联盟查询执行
 */
class AllianceSearchRunnable implements Runnable {

	private final AllianceSearchAction action;

	AllianceSearchRunnable(AllianceSearchAction action) {
		this.action = action;
	}

	@Override
	public void run() {

		action.execute();

	}

}
