/*
 * Runnable adapter whose run() calls execute() on the HeroFlushAction given to the constructor.
 */
package heroAction;

class HeroFlushActionTask implements Runnable {

	private final HeroFlushAction	heroFlushAction;

	HeroFlushActionTask(final HeroFlushAction heroFlushAction) {
		this.heroFlushAction = heroFlushAction;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		heroFlushAction.execute();
	}

}
