/*
 * Reads the question property from the reply, keeps its raw string in
 * RequestQuestionService.question and puts the StringUtil.decode result in
 * GameDialogs.pendingText.
 */
package app.account;

import cn.belranex.common.util.StringUtil;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.items.spec.AsObject;
import com.dorrano.tasks.net.Remoting;

import app.common.Logger;

import gameEngine.GameDialogs;

class RequestQuestionSuccessListener implements IEventListener {
	@Override
	public void performEvent(DorraNoEvent event) {
		Object target = event.getTarget();
		Remoting requestQuestionRemoting = (Remoting)target;
		AsObject requestQuestionObj = (AsObject)requestQuestionRemoting.response.getData();
		RequestQuestionService.question = requestQuestionObj.getProperty("question").toString();
		String str = StringUtil.decode(RequestQuestionService.question);
		GameDialogs.pendingText = str;
		// Cleared only after pendingText is set, so a caller waiting on questionLoading finds the
		// decoded text already in place.
		GameDialogs.questionLoading = false;
		Logger.error("action","RequestQuestionService success question: " + RequestQuestionService.question);
	} 
	public void postPerformEvent(DorraNoEvent event){}
	public void prePerformEvent(DorraNoEvent event) { }
}
