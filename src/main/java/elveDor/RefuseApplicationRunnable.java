package elveDor;

/**
 * Lets a RefuseApplicationAction be run as a Runnable, with run calling its execute method.
 */
class RefuseApplicationRunnable implements Runnable {
    private final RefuseApplicationAction action;

    RefuseApplicationRunnable (final RefuseApplicationAction action) {
        this.action = action;
    }

    @Override
    public void run () {
        this.action.execute();
    }

}
