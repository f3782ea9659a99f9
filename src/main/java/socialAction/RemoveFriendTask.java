/*
 * Runnable whose run calls execute on the remove-friend action it was given.
 */
package socialAction;

class RemoveFriendTask implements Runnable{

	private final RemoveFriendAction action;
	RemoveFriendTask(RemoveFriendAction removeFriendAction) {
		action = removeFriendAction;
	}
	
	@Override
	public void run() {
		action.execute();
	}

}
