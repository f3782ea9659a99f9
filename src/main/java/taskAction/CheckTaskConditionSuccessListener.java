/*
 * On a successful task-condition check, hands the event to FightReportUtil.handleUserUpdate with 0
 * as the second argument, then prints the class name with a success marker.
 */
package taskAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;

class CheckTaskConditionSuccessListener implements IEventListener
{

    CheckTaskConditionSuccessListener(CheckTaskConditionAction checktaskconditionaction)
    {
        checkTaskConditionAction = checktaskconditionaction;
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void performEvent(DorraNoEvent xingcloudevent)
    {
    	// The update runs before the log line, so an exception thrown inside handleUserUpdate
    	// skips the print.
    	FightReportUtil.getInstance().handleUserUpdate(xingcloudevent,0);
    	String s = (new StringBuilder(String.valueOf(super.getClass().getName()))).append("成功").toString();
    	System.out.println(s);
    }

    final CheckTaskConditionAction checkTaskConditionAction;
}
