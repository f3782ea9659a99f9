/*
 * Adapts a CheckNoticeAction to Runnable, so run calls its execute on whichever thread invokes
 * run.
 */
package system;

class CheckNoticeRunnable implements Runnable {
	private final CheckNoticeAction action;
	CheckNoticeRunnable(final CheckNoticeAction _action){
		action = _action;
	}
	
	public void run() {
		action.execute();
	}

}
