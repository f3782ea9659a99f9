/*
 * Reports quiz answers. doAnswerQuestionAction sends the text {rightNum:5} as an AsObject, posts
 * the action to the UI thread and returns what GameDialogs.waitForData reports.
 */
package system;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 答题成功后
 */

public class AnswerQuestionAction extends Action {
	/**
	 * 通过AsObject获得行为传递过来的objects
	 */
	public AnswerQuestionAction(AsObject object) {
		super(object, null, null);
		_onSuccess = new AnswerQuestionSuccessListener(this);
		_onFail = new AnswerQuestionFailListener(this);

	}

	/**
	 * 发送答题情况
	 */
	public static boolean doAnswerQuestionAction() {
		// The count is fixed here and the method takes no input, so every call sends 5.
		int rightNum=5;
		String operation = "{rightNum:" +rightNum + "}";
		AsObject op = new AsObject(operation);
		System.out.println("doAnswerQuestionAction " + operation);
		AnswerQuestionAction action = new AnswerQuestionAction(op);
		Runnable run = new AnswerQuestionRunnable(action);
		GameActivity.activity.runOnUiThread(run);

		return GameDialogs.waitForData("正在 AnswerQuestionAction operation= " + operation);

	}
}
