/*
 * On success of a close-task action, hands the event to FightReportUtil.handleUserUpdate with 0 as
 * the second argument, then prints the class name with a success marker. No dialog flags change,
 * since doCloseTaskAction does not wait.
 */
package taskAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;

class CloseTaskSuccessListener implements IEventListener
{

    CloseTaskSuccessListener(CloseTaskAction closetaskaction)
    {
        closeTaskAction = closetaskaction;
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void performEvent(DorraNoEvent xingcloudevent)
    {
    	FightReportUtil.getInstance().handleUserUpdate(xingcloudevent,0);
        String s = (new StringBuilder(String.valueOf(getClass().getName()))).append("成功").toString();
        System.out.println(s);
    }

    final CloseTaskAction closeTaskAction;
}
