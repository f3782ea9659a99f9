/*
 * Lets a CancelApplyAction run as a Runnable; run() only calls its execute() on the calling
 * thread.
 */
package elveDor;

/**
 * 联盟取消申请执行
 */
class CancelApplyRunnable implements Runnable {

	private final CancelApplyAction action;

	CancelApplyRunnable(CancelApplyAction action) {
		this.action = action;
	}

	@Override
	public void run() {

		action.execute();

	}

}
