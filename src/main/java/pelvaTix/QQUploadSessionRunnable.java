package pelvaTix;

/**
 * Lets doQQUploadSessionAction hand the action's execute to the UI thread.
 */
class QQUploadSessionRunnable implements Runnable{
	 private final QQUploadSessionAction action;
	 
	 QQUploadSessionRunnable(QQUploadSessionAction action) {
		 this.action = action;
	 }
	
	 public void run(){
		 this.action.execute();
	 }
}
