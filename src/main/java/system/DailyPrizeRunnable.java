/*
 * Adapts a DailyPrizeAction to Runnable, so run calls its execute on whichever thread invokes run.
 */
package system;

class DailyPrizeRunnable implements Runnable {
	private final DailyPrizeAction action;
	DailyPrizeRunnable(final DailyPrizeAction _action){
		action = _action;
	}
	
	public void run() {
		action.execute();
	}

}
