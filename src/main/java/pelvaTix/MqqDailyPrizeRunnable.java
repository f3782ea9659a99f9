package pelvaTix;

/**
 * Lets doMqqDailyPrizeAction post the action's execute to the UI thread.
 */
class MqqDailyPrizeRunnable implements Runnable{
	private final MqqDailyPrizeAction action;
	 
	MqqDailyPrizeRunnable(MqqDailyPrizeAction action) {
		this.action = action;
	}
	 
	public void run(){
		this.action.execute();
	}
}
