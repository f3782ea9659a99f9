package elveDor;

/**
 * Wraps a SendAllianceMsgAction so that its execute call can be run as a Runnable.
 */
class SendAllianceMsgRunnable implements Runnable {
    private final SendAllianceMsgAction action;

    SendAllianceMsgRunnable (final SendAllianceMsgAction action) {
        this.action = action;
    }

    @Override
    public void run () {
        this.action.execute();
    }

}
