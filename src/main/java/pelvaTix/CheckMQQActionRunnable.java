/*
 * Wraps the action so that its execute can be posted to the UI thread.
 */
package pelvaTix;

class CheckMQQActionRunnable implements Runnable{
	private final CheckMQQAction action;
	
	CheckMQQActionRunnable(CheckMQQAction action) {
		this.action = action;
	}
	
	public void run() {
		this.action.execute();
    }
}
