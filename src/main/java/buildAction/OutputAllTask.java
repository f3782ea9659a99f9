/*
 * Runnable that calls execute on the output-all action it holds, on whichever thread runs it.
 */
package buildAction;

class OutputAllTask implements Runnable {

    private final BuildingOutputAllAction action;

    OutputAllTask(final BuildingOutputAllAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.execute();
    }
}
