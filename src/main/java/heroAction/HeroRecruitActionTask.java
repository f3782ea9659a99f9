/*
 * Runnable wrapper: run() calls execute() on the HeroRecruitAction supplied at construction,
 * whichever thread runs it.
 */
package heroAction;

class HeroRecruitActionTask implements Runnable {

	private final HeroRecruitAction	heroRecruitAction;

	HeroRecruitActionTask(final HeroRecruitAction heroRecruitAction) {
		this.heroRecruitAction = heroRecruitAction;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		heroRecruitAction.execute();
	}

}
