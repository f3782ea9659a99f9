/*
 * On a successful speed-up, applies the reply through FightReportUtil.handleUserUpdate with 0 as
 * the second argument and prints a success line. It then sets loadingSucceeded to true and clears
 * loadingActive for the wait in doTaskUpSpeedAction.
 */
package taskAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;

class TaskUpSpeedSuccessListener implements IEventListener
{
	TaskUpSpeedSuccessListener(TaskUpSpeedAction taskupspeedaction)
    {
        taskUpSpeedAction = taskupspeedaction;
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
        // The outcome is written first, then the active flag is cleared.
        GameDialogs.loadingSucceeded = true;
        GameDialogs.loadingActive = false;
    }

    final TaskUpSpeedAction taskUpSpeedAction;
}
