/*
 * Adapts an ExchangeCodeAction to Runnable, so run calls its execute on whichever thread invokes
 * run.
 */
package system;

class ExchangeCodeRunnable implements Runnable {
	private final ExchangeCodeAction action;
	ExchangeCodeRunnable(final ExchangeCodeAction _action){
		action = _action;
	}
	
	public void run() {
		action.execute();
	}

}
