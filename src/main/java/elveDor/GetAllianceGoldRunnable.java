/*
 * Wraps a GetAllianceGoldAction so that its execute call can be run wherever a Runnable is
 * accepted.
 */
package elveDor;

class GetAllianceGoldRunnable implements Runnable {
	private final GetAllianceGoldAction action;

	GetAllianceGoldRunnable(final GetAllianceGoldAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		this.action.execute();
	}

}
