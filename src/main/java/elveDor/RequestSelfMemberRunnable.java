package elveDor;

/**
 * Adapts RequestSelfMemberAction to Runnable, and run only calls execute.
 */
class RequestSelfMemberRunnable implements Runnable {
	private final RequestSelfMemberAction action;

	RequestSelfMemberRunnable(final RequestSelfMemberAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		this.action.execute();
	}

}
