/*
 * Success callback for SendNoticeAction: it logs success to the Android debug log, applies the
 * event's user update through FightReportUtil, and marks the GameDialogs loading state as finished
 * and successful.
 */
package system;

import android.util.Log;

import com.dorrano.event.IEventListener;

class SendNoticeSuccessListener implements IEventListener
{

    SendNoticeSuccessListener(final SendNoticeAction action)
    {

        this.action = action;

    }

    final SendNoticeAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {
        Log.d("notice","SendNoticeAction success");
        gameEngine.FightReportUtil.getInstance().handleUserUpdate(event,0);
        System.out.println(getClass().getName() + "成功");
        // These flags are set only after the update returns, so a throwing update leaves
        // loadingActive unchanged.
        gameEngine.GameDialogs.loadingSucceeded = true;
        gameEngine.GameDialogs.loadingActive = false;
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
