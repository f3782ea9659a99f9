/*
 * Runnable that calls execute on the upgrade-cancel action it holds, on whichever thread runs it.
 */
package buildAction;

class UpCancelTask implements Runnable {

    private final BuildingUpCancelAction action;

    UpCancelTask(final BuildingUpCancelAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.execute();
    }
}
