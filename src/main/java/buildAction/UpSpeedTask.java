/*
 * Runnable that calls execute on the speed-up action it holds, on whichever thread runs it.
 */
package buildAction;

class UpSpeedTask implements Runnable {
    private final BuildingUpSpeedAction action;

    UpSpeedTask(final BuildingUpSpeedAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.execute();
    }
}
