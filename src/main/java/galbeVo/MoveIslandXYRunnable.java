/*
 * Runs a MoveIslandXYAction's execute call whenever posted, here to the UI thread.
 */
package galbeVo;

class MoveIslandXYRunnable implements Runnable {
	
	final private MoveIslandXYAction action;

    MoveIslandXYRunnable(MoveIslandXYAction action) {
        this.action = action;
    }

    public void run() {
    	action.execute();
    }
}
