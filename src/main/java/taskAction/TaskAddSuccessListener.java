/*
 * On a successful add-task request, applies the event through FightReportUtil.handleUserUpdate and
 * sets isSuccess to true. It moves the next refresh two minutes past server time and clears the
 * pending flag last.
 */
package taskAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import app.common.Logger;
import gameEngine.FightReportUtil;
import gameEngine.GameLoop;

class TaskAddSuccessListener implements IEventListener {

	TaskAddSuccessListener(TaskAddAction taskaddaction) {
		taskAddAction = taskaddaction;
	}

	public void postPerformEvent(DorraNoEvent xingcloudevent) {
	}

	public void prePerformEvent(DorraNoEvent xingcloudevent) {
	}

	public void performEvent(DorraNoEvent xingcloudevent) {
		Logger.error("action", "TaskAddAction success");
		FightReportUtil.getInstance().handleUserUpdate(xingcloudevent, 0);
		TaskAddAction.isSuccess = true;
		TaskAddAction.nextRefreshTimeMillis = GameLoop.serverNow() + 1000 * 120;
		// The guard is released only after the result and refresh time are written.
		TaskAddAction.isWatingResult = false;
	}

	final TaskAddAction taskAddAction;
}
