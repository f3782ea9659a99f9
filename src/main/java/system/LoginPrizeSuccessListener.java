/*
 * Success callback for LoginPrizeAction: it applies the event's user update through
 * FightReportUtil, then sets GameDialogs.loadingSucceeded true and loadingActive false, which
 * reports a finished, successful request through these static flags.
 */
package system;

import com.dorrano.event.IEventListener;

class LoginPrizeSuccessListener implements IEventListener
{

    LoginPrizeSuccessListener(final LoginPrizeAction action)
    {

        this.action = action;

    }

    final LoginPrizeAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {

        gameEngine.FightReportUtil.getInstance().handleUserUpdate(event,0);
        System.out.println(getClass().getName() + "成功");
        // These flags change only after the update returns, so a throwing update leaves them as
        // they were.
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
