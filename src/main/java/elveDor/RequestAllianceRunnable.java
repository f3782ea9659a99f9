package elveDor;

/**
 * Adapts RequestElveDor to Runnable, and run only calls execute.
 */
class RequestAllianceRunnable implements Runnable {
    private final RequestElveDor action;

    RequestAllianceRunnable (final RequestElveDor action) {
        this.action = action;
    }

    @Override
    public void run () {
        this.action.execute();
    }

}
