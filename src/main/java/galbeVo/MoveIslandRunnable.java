/*
 * Runs a MoveIslandAction's execute when posted, here to the UI thread.
 */
package galbeVo;

class MoveIslandRunnable implements Runnable {
	
	final private MoveIslandAction action;

    MoveIslandRunnable(MoveIslandAction action) {
        this.action = action;
    }

    public void run() {
    	action.execute();
    }
}
