package mailaction;

/**
 * Runs a delete-mail action's execute once posted to the UI thread.
 */
class RemoveMailRunnable implements Runnable {
    private final RemoveMailAction action;

    RemoveMailRunnable(RemoveMailAction action1) {
        action = action1;
    }

    public void run() {
        action.execute();
    }
}
