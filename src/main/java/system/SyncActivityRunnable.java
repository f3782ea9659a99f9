/*
 * Adapts a SyncActivityAction to Runnable, so run calls its execute on whichever thread invokes
 * run.
 */
package system;

class SyncActivityRunnable implements Runnable {
	private final SyncActivityAction action;
	SyncActivityRunnable(final SyncActivityAction _action){
		action = _action;
	}
	
	public void run() {
		action.execute();
	}

}
