/*
 * Runnable whose run calls execute on the island-info action, which lets the request be posted to
 * the UI thread.
 */
package socialAction;

class RequestIslandInfoTask implements Runnable{
	private final RequestIslandInfoAction action;

	RequestIslandInfoTask(RequestIslandInfoAction requestIslandInfoAction) {
		action = requestIslandInfoAction;
	}

	@Override
	public void run() {
		action.execute();
	}
}
