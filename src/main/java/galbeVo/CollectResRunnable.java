/*
 * Wraps a CollectResAction so that its execute call runs wherever this Runnable is posted.
 */
package galbeVo;

class CollectResRunnable implements Runnable {
	
	final private CollectResAction action;

    CollectResRunnable(CollectResAction action) {
        this.action = action;
    }

    public void run() {
    	action.execute();
    }
}
