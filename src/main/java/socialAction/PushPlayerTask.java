/*
 * Adapts a PushPlayerAction to Runnable; run only calls the action's execute method.
 */
package socialAction;

class PushPlayerTask implements Runnable {
	private final PushPlayerAction action;
	PushPlayerTask(PushPlayerAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.execute();
	}
}
