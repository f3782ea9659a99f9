/*
 * Adapts a StealResourceAction to Runnable; run only calls the action's execute method.
 */
package socialAction;

class StealResourceTask implements Runnable {
	private final StealResourceAction action;
	StealResourceTask(StealResourceAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.execute();
	}
}
