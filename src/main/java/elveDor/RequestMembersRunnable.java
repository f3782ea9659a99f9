package elveDor;

/**
 * Wraps a RequestMembersAction so that its execute call can run as a Runnable.
 */
class RequestMembersRunnable implements Runnable {
    private final RequestMembersAction action;

    RequestMembersRunnable (final RequestMembersAction action) {
        this.action = action;
    }

    @Override
    public void run () {
        this.action.execute();
    }

}
