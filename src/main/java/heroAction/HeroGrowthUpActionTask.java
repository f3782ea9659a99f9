/*
 * Adapts HeroGrowthUpAction to Runnable; run() just calls execute() on the instance passed in at
 * construction.
 */
package heroAction;

class HeroGrowthUpActionTask implements Runnable {

	private final HeroGrowthUpAction	heroGrowthUpAction;

	HeroGrowthUpActionTask(final HeroGrowthUpAction heroGrowthUpAction) {
		this.heroGrowthUpAction = heroGrowthUpAction;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		heroGrowthUpAction.execute();
	}

}
