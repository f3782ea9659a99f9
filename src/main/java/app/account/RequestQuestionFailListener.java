/*
 * Handles a failed security-question request: clears GameDialogs.questionLoading, then shows an
 * account-not-found message for error code 2 or a generic retry message otherwise.
 */
package app.account;

import cn.belranex.common.util.StringUtil;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.tasks.base.TaskEvent;

import app.common.Logger;
import app.common.TextUtil;

import gameEngine.GameDialogs;

class RequestQuestionFailListener implements IEventListener {
	@Override
	public void performEvent(DorraNoEvent event) {
		TaskEvent taskEvent = (TaskEvent)event;
		String errorMsg = taskEvent.message;
		Logger.error("action","RequestQuestionService fail reason: " + taskEvent.message); 
		
		//错误码位于消息中最后一个“@”之后
		int errorCode = -1;
		// Examples: "fail@2" and "@2" give code 2. "fail" and "fail@" split into one part and keep
		// -1. "fail@x" throws NumberFormatException, which is caught and logged, keeping -1.
		if(!StringUtil.isEmpty(errorMsg)){
			String[] errorSeg = errorMsg.split("@");
			if(errorSeg != null){
				try{
					if(errorSeg.length>=2){
						errorCode = Integer.parseInt(errorSeg[errorSeg.length-1]);
					}
				}catch(Exception e){
					Logger.error("action","RequestQuestionService errorCode parse error");
				}
			}
		}
		// Cleared before either message is shown, so the loading state ends on both the code-2 and
		// the default path.
		GameDialogs.questionLoading = false;
		switch(errorCode){
			case 2:
				GameDialogs.showMessage2(TextUtil.translateCode(new String[]{"帐号未找到"}));
				break;
			default:
				GameDialogs.showMessage2(TextUtil.translateCode(new String[]{"密保问题获取失败，请重试"}));
				break;
		}
	} 
	public void postPerformEvent(DorraNoEvent event){}
	public void prePerformEvent(DorraNoEvent event) { }
}
