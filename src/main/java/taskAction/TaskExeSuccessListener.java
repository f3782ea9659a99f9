/*
 * On a successful task execution, applies the reply through FightReportUtil.handleUserUpdate with
 * 0 as the second argument and prints a success line. It then sets loadingSucceeded to true and
 * clears loadingActive for the wait in doTaskExeAction.
 */
package taskAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class TaskExeSuccessListener implements IEventListener
{
	TaskExeSuccessListener(TaskExeAction taskexeaction)
    {
        taskExeAction = taskexeaction;
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void performEvent(DorraNoEvent xingcloudevent)
    {
    	// The update is applied before the flags report success.
    	FightReportUtil.getInstance().handleUserUpdate(xingcloudevent,0);
    	String s = (new StringBuilder(String.valueOf(getClass().getName()))).append("成功").toString();
	    System.out.println(s);
	    GameDialogs.loadingSucceeded = true;
	    GameDialogs.loadingActive = false;
    }

    final TaskExeAction taskExeAction;
}
