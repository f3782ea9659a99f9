/*
 * Adapts HeroRemoveAction to Runnable: run() only calls execute() on the action stored by the
 * constructor.
 */
package heroAction;

class HeroRemoveActionTask implements Runnable {

	private final HeroRemoveAction	heroRemoveAction;

	HeroRemoveActionTask(final HeroRemoveAction heroRemoveAction) {
		this.heroRemoveAction = heroRemoveAction;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		heroRemoveAction.execute();
	}

}
