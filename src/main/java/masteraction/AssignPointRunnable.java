/*
 * Only calls execute on an already built action, so construction stays on the caller's thread.
 */
package masteraction;

/**
 * 加点，镶宝石runnable
 */
class AssignPointRunnable implements Runnable {

	private final AssignPointAndInlayAction action;

	AssignPointRunnable(AssignPointAndInlayAction action) {
		this.action = action;
	}

	public void run() {
		action.execute();
	}
}
