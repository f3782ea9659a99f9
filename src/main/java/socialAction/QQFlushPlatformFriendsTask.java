/*
 * Adapts a QQFlushPlatformFriendsAction to Runnable; run simply calls the action's execute method.
 */
package socialAction;

class QQFlushPlatformFriendsTask implements Runnable {
	private final QQFlushPlatformFriendsAction action;
	QQFlushPlatformFriendsTask(QQFlushPlatformFriendsAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.execute();
	}
}
