/*
 * Wraps a recruitment action so its execute call can be posted to the UI thread.
 */
package rallatro;

/**
 * 在UI线程执行征兵行为
 */
class SoldierRecruitRunnable implements Runnable {
	private final SoldierRecruitAction action;

	SoldierRecruitRunnable(SoldierRecruitAction action) {
		this.action = action;
	}

	public void run() {
		this.action.execute();
	}
}
