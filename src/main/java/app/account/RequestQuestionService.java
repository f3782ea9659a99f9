/*
 * Fetches the security question for a username from command service.password.requestQuestion.
 * requestQuestion sets GameDialogs.questionLoading, posts a RequestQuestionTask to the UI thread
 * and returns true at once. Either listener later clears questionLoading; on success the question
 * lands in the static question field and, decoded, in GameDialogs.pendingText.
 */
package app.account;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;
import com.dorrano.tasks.services.Service;

import app.common.Logger;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class RequestQuestionService extends Service {
	
	static  IEventListener successListener = new RequestQuestionSuccessListener();
	
	static  IEventListener failListener = new RequestQuestionFailListener();
	
	/**
	 * Raw question text from the last successful reply, stored before decoding.
	 */
	public static String question = "";
	
	public RequestQuestionService(String username,IEventListener successListener,IEventListener failListener) {
		super(Service.CUSTOM_SERVICE,successListener, failListener, Remoting.RemotingMethod.POST);
		this.command = "service.password.requestQuestion" ;
		
		AsObject data = new AsObject();
		data.setProperty("username", username);

		this.params.setProperty("data", data);
		Logger.error("action", "RequestQuestionService params: " + data.toJSONString());
	}

	public static boolean requestQuestion(String username)
	{
		GameDialogs.questionLoading = true;
		(GameActivity.instance).runOnUiThread(new RequestQuestionTask(username));
		return true;
	}
	
	@Override
	protected void handleFail(DorraNoEvent e) {
		super.handleFail(e);
	}
	
	@Override
	protected void handleSuccess(DorraNoEvent e) {
		super.handleSuccess(e);
	}
	
	
}
