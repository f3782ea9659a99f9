/*
 * Runs a TradeFinishAction's execute on whatever thread posts this runnable.
 */
package tradeAction;

class TradeFinishRunnable implements Runnable {
	private final TradeFinishAction action;

	TradeFinishRunnable(TradeFinishAction action) {
		this.action = action;
	}

	@Override
	public void run() {
		action.execute();
	}
}
