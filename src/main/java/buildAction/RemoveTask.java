/*
 * Runnable that calls execute on the remove action it holds, on whichever thread runs it.
 */
package buildAction;

class RemoveTask implements Runnable {
    private final BuildingRemoveAction action;

    RemoveTask(final BuildingRemoveAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.execute();
    }
}
