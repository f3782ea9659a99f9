/*
 * Adapts an ActivityPrizeAction to Runnable, so run calls its execute on whichever thread invokes
 * run.
 */
package system;

class ActivityPrizeRunnable implements Runnable {
	private final ActivityPrizeAction action;
	ActivityPrizeRunnable(final ActivityPrizeAction _action){
		action = _action;
	}
	
	public void run() {
		action.execute();
	}

}
