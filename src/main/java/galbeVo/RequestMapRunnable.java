/*
 * Runs a RequestMapAction's execute when posted, here to the UI thread.
 */
package galbeVo;

class RequestMapRunnable implements Runnable {
	
	final private RequestMapAction action;

    RequestMapRunnable(RequestMapAction action) {
        this.action = action;
    }

    public void run() {
    	action.execute();
    }
}
