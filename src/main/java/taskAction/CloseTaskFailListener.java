/*
 * Reports a failed close-task action by printing two lines: the class name with a failure marker,
 * then the class name with the server's message. No flags or dialogs are touched.
 */
package taskAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

class CloseTaskFailListener implements IEventListener
{
	CloseTaskFailListener(CloseTaskAction closetaskaction)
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
        // The cast throws ClassCastException if the event is not an ActionEvent.
        ActionEvent actionevent = (ActionEvent)xingcloudevent;
        String s = (new StringBuilder(String.valueOf(getClass().getName()))).append("失败").toString();
        System.out.println(s);
        s = (new StringBuilder(String.valueOf(getClass().getName()))).append(" 失败原因: ").append(actionevent.getMessage()).toString();
        System.out.println(s);
    }

    final CloseTaskAction closeTaskAction;
}
