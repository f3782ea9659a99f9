/*
 * Adapts a SyncMacAction to Runnable, so run calls its execute on whichever thread invokes run.
 */
package system;

class SyncMacRunnable implements Runnable {
	private final SyncMacAction action;
	SyncMacRunnable(final SyncMacAction _action){
		action = _action;
	}
	
	public void run() {
		action.execute();
	}

}
