/*
 * On a successful task removal, passes the event to handleUserUpdate with 0 as the second
 * argument. It reads the static FightReportUtil.instance field directly, where the other listeners
 * call getInstance().
 */
package taskAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;

class TaskRemoveSuccessListener implements IEventListener
{

	TaskRemoveSuccessListener(TaskRemoveAction taskremoveaction)
    {
		taskRemoveAction = taskremoveaction;
    }

    public void postPerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void prePerformEvent(DorraNoEvent xingcloudevent)
    {
    }

    public void performEvent(DorraNoEvent xingcloudevent)
    {
    	FightReportUtil.instance.handleUserUpdate(xingcloudevent, 0);
    }

    final TaskRemoveAction taskRemoveAction;
}
