/*
 * Executes the given SetFightMsgNumAction when run; doSetFightMsgNumAction posts it to the UI
 * thread.
 */
package battleaction;

class SetFightMsgNumRunnable implements Runnable {

    private final SetFightMsgNumAction action;

    SetFightMsgNumRunnable(SetFightMsgNumAction action) {
        this.action = action;
    }

    public void run() {
        action.execute();
    }

}
