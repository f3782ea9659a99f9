package pelvaTix;

/**
 * Lets doQQAddPayAction post the action's execute to the UI thread.
 */
class QQAddPayRunnable implements Runnable{
	 private final QQAddPayAction action;
	 
	 QQAddPayRunnable(QQAddPayAction action) {
		 this.action = action;
	 }
	
	 public void run(){
		 this.action.execute();
	 }
}
