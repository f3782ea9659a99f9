/*
 * Runnable that calls execute on the upgrade-start action it holds, on whichever thread runs it.
 */
package buildAction;

class UpBeginTask implements Runnable {

    private final BuildingUpBeginAction action;

    UpBeginTask(final BuildingUpBeginAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.execute();
    }
}
