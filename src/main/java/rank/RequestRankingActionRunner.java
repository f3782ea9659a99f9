/*
 * Runnable that calls execute on one ranking action, so that the action can be posted to the UI
 * thread.
 */
package rank;

class RequestRankingActionRunner implements Runnable {

	private final RequestRankingAction action;

	RequestRankingActionRunner(RequestRankingAction requestRankingAction) {
		action = requestRankingAction;
	}

	@Override
	public void run() {
		action.execute();
	}

}
