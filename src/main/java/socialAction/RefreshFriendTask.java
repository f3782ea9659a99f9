/*
 * Adapts a RefreshFriendAction to Runnable; run only calls the action's execute method.
 */
package socialAction;

class RefreshFriendTask implements Runnable {
	private final RefreshFriendAction action;
	RefreshFriendTask(RefreshFriendAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.execute();
	}
}
