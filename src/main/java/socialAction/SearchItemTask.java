/*
 * Adapts a SearchItemAction to Runnable; run only calls the action's execute method.
 */
package socialAction;

class SearchItemTask implements Runnable {
	private final SearchItemAction action;
	SearchItemTask(SearchItemAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.execute();
	}
}
