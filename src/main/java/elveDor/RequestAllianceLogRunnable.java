package elveDor;

/**
 * Wraps a RequestAllianceLogAction so that its execute call can run as a Runnable.
 */
class RequestAllianceLogRunnable implements Runnable {
    private final RequestAllianceLogAction action;

    RequestAllianceLogRunnable (final RequestAllianceLogAction action) {
        this.action = action;
    }

    @Override
    public void run () {
        this.action.execute();
    }

}
