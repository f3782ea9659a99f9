/*
 * Adapts a SyncTimeAction to Runnable, so run calls its execute on whichever thread invokes run.
 */
package system;

class SyncTimeRunnable implements Runnable {
	private final SyncTimeAction action;
	SyncTimeRunnable(final SyncTimeAction _action){
		action = _action;
	}
	
	public void run() {
		action.execute();
	}

}
