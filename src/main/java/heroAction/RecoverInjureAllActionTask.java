/*
 * Runnable adapter for RecoverInjureAllAction: run() calls execute() on the action passed to the
 * constructor, so it can be handed to a thread or executor.
 */
package heroAction;

class RecoverInjureAllActionTask implements Runnable {

	private final RecoverInjureAllAction	recoverInjureAllAction;

	RecoverInjureAllActionTask(final RecoverInjureAllAction recoverInjureAllAction) {
		this.recoverInjureAllAction = recoverInjureAllAction;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		recoverInjureAllAction.execute();
	}

}
