package heroAction;

/**
 * Runnable that executes the wrapped cancel-training action when run, so it can be handed to
 * runOnUiThread.
 */
class HeroTrainCancelRunnable implements Runnable {
	private final HeroTrainCancelAction action;

	HeroTrainCancelRunnable(HeroTrainCancelAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.execute();
	}
}
