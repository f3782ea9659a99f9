package elveDor;

/**
 * Lets a RequestApplicationsAction be run as a Runnable, with run calling its execute method.
 */
class RequestApplicationsRunnable implements Runnable {
    private final RequestApplicationsAction action;

    RequestApplicationsRunnable (final RequestApplicationsAction action) {
        this.action = action;
    }

    @Override
    public void run () {
        this.action.execute();
    }

}
