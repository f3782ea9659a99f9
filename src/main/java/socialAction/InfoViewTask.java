/*
 * Adapts an InfoViewAction to Runnable; run calls execute on it.
 */
package socialAction;

class InfoViewTask implements Runnable {
	private final InfoViewAction action;
	InfoViewTask(InfoViewAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.execute();
	}
}
