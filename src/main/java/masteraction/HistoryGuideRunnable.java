/*
 * Calls execute on the prebuilt action when run.
 */
package masteraction;

/**
 * 历史向导
 */
class HistoryGuideRunnable implements Runnable {

	private final HistoryGuideOverAction action;

	HistoryGuideRunnable(HistoryGuideOverAction action) {
		this.action = action;
	}

	public void run() {
		action.execute();
	}
}
