/*
 * Calls execute on the prebuilt check action when run.
 */
package masteraction;

/**
 * 验证用户信息runnable
 */
class CheckAttributeRunnable implements Runnable {

	private final CheckAttributeAction action;

	CheckAttributeRunnable(CheckAttributeAction action) {
		this.action = action;
	}

	public void run() {
		action.execute();
	}
}
