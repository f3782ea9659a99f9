package heroAction;

/**
 * Runnable that executes the wrapped hero upgrade action when run.
 */
class HeroUpgradeRunnable implements Runnable {
	private final HeroUpgradeAction action;

	HeroUpgradeRunnable(HeroUpgradeAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.execute();
	}
}
