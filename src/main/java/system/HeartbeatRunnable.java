/*
 * Adapts a HeartbeatAction to Runnable, so run calls its execute on whichever thread invokes run.
 */
package system;

class HeartbeatRunnable implements Runnable {
	private final HeartbeatAction action;
	HeartbeatRunnable(final HeartbeatAction _action){
		action = _action;
	}
	
	public void run() {
		action.execute();
	}

}
