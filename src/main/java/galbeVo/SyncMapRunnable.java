/*
 * Runs a SyncMapAction's execute when posted, here to the UI thread.
 */
package galbeVo;

class SyncMapRunnable implements Runnable {
	
	final private SyncMapAction action;

    SyncMapRunnable(SyncMapAction action) {
        this.action = action;
    }

    public void run() {
    	action.execute();
    }
}
