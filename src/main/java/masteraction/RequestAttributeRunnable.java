/*
 * Calls execute on the prebuilt attribute request when run.
 */
package masteraction;

/**
 * 五行掌门人信息runnable
 */
class RequestAttributeRunnable implements Runnable {

	private final RequestAttributeAction action;

	RequestAttributeRunnable(RequestAttributeAction action) {
		this.action = action;
	}

	public void run() {
		action.execute();
	}
}
