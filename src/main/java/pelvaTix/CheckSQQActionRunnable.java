package pelvaTix;

/**
 * Lets doCheckSQQAction post the action's execute to the UI thread.
 */
class CheckSQQActionRunnable implements Runnable{
	 private final CheckSQQAction action;
	 
	 CheckSQQActionRunnable(CheckSQQAction action) {
		 this.action = action;
	 }

	 public void run(){
		 this.action.execute();
	 }
}
