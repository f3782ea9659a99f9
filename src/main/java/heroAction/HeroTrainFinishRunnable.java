package heroAction;

/**
 * Runnable that executes the wrapped finish-training action when run, so it can be handed to
 * runOnUiThread.
 */
class HeroTrainFinishRunnable implements Runnable {
	private final HeroTrainFinishAction action;

	HeroTrainFinishRunnable(HeroTrainFinishAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.execute();
	}
}
