/*
 * Runnable whose run calls execute on runAction, the second action passed to the constructor.
 */
package socialAction;

class QQAddPlatformFriendTask implements Runnable {

	final QQAddPlatformFriendAction action;
	final private  QQAddPlatformFriendAction runAction;
	QQAddPlatformFriendTask(QQAddPlatformFriendAction action,QQAddPlatformFriendAction action2) {
		this.action = action;
		runAction=action2;
	}

	public void run() {
		runAction.execute();
	}
}
