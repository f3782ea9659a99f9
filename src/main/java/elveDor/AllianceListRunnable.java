/*
 * Lets an AllianceListAction run as a Runnable; run() only calls its execute() on the calling
 * thread.
 */
package elveDor;

/**
 * 联盟列表查询执行
 */
class AllianceListRunnable implements Runnable {

	private final AllianceListAction action;

	AllianceListRunnable(AllianceListAction action) {
		this.action = action;
	}

	@Override
	public void run() {

		action.execute();

	}

}
