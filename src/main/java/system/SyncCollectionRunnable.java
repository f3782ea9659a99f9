/*
 * Adapts a SyncCollectionAction to Runnable, so run calls its execute on whichever thread invokes
 * run.
 */
package system;

class SyncCollectionRunnable implements Runnable {
	private final SyncCollectionAction action;
	SyncCollectionRunnable(final SyncCollectionAction _action){
		action = _action;
	}
	
	public void run() {
		action.execute();
	}

}
