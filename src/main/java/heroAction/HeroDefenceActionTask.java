/*
 * Runnable adapter: run() calls execute() on the HeroDefenceAction supplied at construction, on
 * whatever thread runs the task.
 */
package heroAction;

class HeroDefenceActionTask implements Runnable {

	private final HeroDefenceAction	heroDefenceAction;

	HeroDefenceActionTask(final HeroDefenceAction heroDefenceAction) {
		this.heroDefenceAction = heroDefenceAction;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		heroDefenceAction.execute();
	}

}
