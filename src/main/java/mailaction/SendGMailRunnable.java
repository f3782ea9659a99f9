package mailaction;

/**
 * Runs a title-and-content send action's execute once posted to the UI thread.
 */
class SendGMailRunnable implements Runnable {
    private final SendGMailAction action;

    SendGMailRunnable(SendGMailAction action1) {
        action = action1;
    }

    public void run() {
        action.execute();
    }
}
