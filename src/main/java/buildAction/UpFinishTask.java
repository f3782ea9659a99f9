/*
 * Runnable that calls execute on the upgrade-finish action it holds, on whichever thread runs it.
 */
package buildAction;

class UpFinishTask implements Runnable {

    private final BuildingUpFinishAction action;

    UpFinishTask(final BuildingUpFinishAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.execute();
    }
}
