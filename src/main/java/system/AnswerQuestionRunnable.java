/*
 * Adapts an AnswerQuestionAction to Runnable, so run calls its execute on whichever thread invokes
 * run.
 */
package system;

class AnswerQuestionRunnable implements Runnable {
	private final AnswerQuestionAction action;
	AnswerQuestionRunnable(final AnswerQuestionAction _action){
		action = _action;
	}
	
	public void run() {
		action.execute();
	}

}
