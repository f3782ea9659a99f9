/*
 * Wraps a RecoverInjureAction as a Runnable; run() calls its execute() method and nothing else, on
 * whatever thread runs the task.
 */
package heroAction;

class RecoverInjureActionTask implements Runnable {

	private final RecoverInjureAction	recoverInjureAction;

	RecoverInjureActionTask(final RecoverInjureAction recoverInjureAction) {
		this.recoverInjureAction = recoverInjureAction;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		recoverInjureAction.execute();
	}

}
