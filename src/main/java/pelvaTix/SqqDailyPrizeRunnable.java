package pelvaTix;

/**
 * Lets doSqqDailyPrizeAction post the action's execute to the UI thread.
 */
class SqqDailyPrizeRunnable implements Runnable{
	 private final SqqDailyPrizeAction action;
	 
	 SqqDailyPrizeRunnable(SqqDailyPrizeAction action) {
		 this.action = action;
	 }
	 
	 public void run(){
		 this.action.execute();
	 }
}
