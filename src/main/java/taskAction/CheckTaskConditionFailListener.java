/*
 * Logs a failed task-condition check: performEvent casts the event to ActionEvent and prints the
 * class name followed by the server's message. It changes no game or dialog state, which matches a
 * caller that does not wait for the reply.
 */
package taskAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

/**
  * 验证玩家任务状态失败
  */
class CheckTaskConditionFailListener implements IEventListener
{

    CheckTaskConditionFailListener(CheckTaskConditionAction action)
    {
        checkTaskConditionAction = action;
    }

    public void postPerformEvent(DorraNoEvent event)
    {
    }

    public void prePerformEvent(DorraNoEvent event)
    {
    }

    public void performEvent(DorraNoEvent event)
    {
    	ActionEvent actionevent = (ActionEvent)event;
    	// super.getClass() still returns this runtime class, because getClass is final in Object.
    	String errmsg = (new StringBuilder(String.valueOf(super.getClass().getName()))).append("失败，失败原因：").append(actionevent.getMessage()).toString();
    	System.out.println(errmsg);
    }

    final CheckTaskConditionAction checkTaskConditionAction;
}
