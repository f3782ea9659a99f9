/*
 * Adapts a GetCodeAction to Runnable, so run calls its execute on whichever thread invokes run.
 */
package system;

class GetCodeRunnable implements Runnable {
	private final GetCodeAction action;
	GetCodeRunnable(final GetCodeAction _action){
		action = _action;
	}
	
	public void run() {
		action.execute();
	}

}
