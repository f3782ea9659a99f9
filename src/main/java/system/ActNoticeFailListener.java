/*
 * Failure callback for ActNoticeAction: it logs the event's message to the Android debug log, then
 * resets two static fields of ActNoticeAction that every instance shares, the refresh time and the
 * waiting flag.
 */
package system;

import android.util.Log;

import com.dorrano.event.IEventListener;
import com.dorrano.users.actions.ActionEvent;

/**
 * 说明-处理得失败的事件
 */
class ActNoticeFailListener implements IEventListener
{

    ActNoticeFailListener(final ActNoticeAction action)
    {

        this.action = action;

    }

    final ActNoticeAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {
        // The cast needs an ActionEvent; any other event type throws ClassCastException, and both
        // static fields then keep their old values.
        Log.d("action", "ActNoticeAction fail reason: "+((ActionEvent) event).getMessage());
        
        //未等待
        ActNoticeAction.nextRefreshTimeMillis=-1L;
        ActNoticeAction.isWaiting=false;

    }

    @Override
    public void postPerformEvent(final com.dorrano.event.DorraNoEvent event)
    {

    }

    @Override
    public void prePerformEvent(final com.dorrano.event.DorraNoEvent event)
    {

    }
}
