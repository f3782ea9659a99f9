/*
 * Executes the given StopShipFightAction when run; doStopShipFightAction posts it to the UI
 * thread.
 */
package battleaction;

class StopShipFightRunnable implements Runnable {

    private final StopShipFightAction action;

    StopShipFightRunnable(StopShipFightAction action) {
        this.action = action;
    }

    public void run() {
        action.execute();
    }

}
