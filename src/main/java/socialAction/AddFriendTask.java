/*
 * Adapts an AddFriendAction to Runnable; run calls its execute method.
 */
package socialAction;

class AddFriendTask implements Runnable {
	private final AddFriendAction action;
	AddFriendTask(AddFriendAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.execute();
	}
}
