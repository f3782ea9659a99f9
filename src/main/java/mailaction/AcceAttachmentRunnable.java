/*
 * Wraps an attachment action so that its execute runs once posted to the UI thread.
 */
package mailaction;

class AcceAttachmentRunnable implements Runnable {
	private final AcceAttachmentAction action;

	AcceAttachmentRunnable(AcceAttachmentAction action1) {
		action = action1;
	}

	public void run() {
		action.execute();
	}
}
