/*
 * Adapts an ActNoticeAction to Runnable, so run calls its execute on whichever thread invokes run.
 */
package system;

class ActNoticeRunnable implements Runnable {
	private final ActNoticeAction action;
	ActNoticeRunnable(final ActNoticeAction _action){
		action = _action;
	}
	
	public void run() {
		action.execute();
	}

}
