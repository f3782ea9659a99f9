/*
 * Runnable that calls execute on the inlay action it holds, on whichever thread runs it.
 */
package buildAction;

class InlayTask implements Runnable {

    private final BuildingInlayAction action;

    InlayTask(final BuildingInlayAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        this.action.execute();
    }
}
