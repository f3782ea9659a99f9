/*
 * Runnable that calls execute on the harvest action it holds, on whichever thread runs it.
 */
package buildAction;

class OutputTask implements Runnable {

    private final BuildingOutputAction action;

    OutputTask(final BuildingOutputAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.execute();
    }
}
