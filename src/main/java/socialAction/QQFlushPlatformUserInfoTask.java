/*
 * Adapts a QQFlushPlatformUserInfoAction to Runnable; run simply calls the action's execute
 * method.
 */
package socialAction;

class QQFlushPlatformUserInfoTask implements Runnable {
	private final QQFlushPlatformUserInfoAction action;
	QQFlushPlatformUserInfoTask(QQFlushPlatformUserInfoAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.execute();
	}
}
