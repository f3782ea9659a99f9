/*
 * Runnable adapter: run() calls execute() on the PortionSoldierAction supplied to the constructor,
 * so the action can run on any thread.
 */
package heroAction;

class PortionSoldierActionTask implements Runnable {

	private final PortionSoldierAction	portionSoldierAction;

	PortionSoldierActionTask(final PortionSoldierAction portionSoldierAction) {
		this.portionSoldierAction = portionSoldierAction;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		portionSoldierAction.execute();
	}

}
