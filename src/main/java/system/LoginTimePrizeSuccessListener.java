/*
 * Success callback for LoginTimePrizeAction: it applies the returned user update through
 * FightReportUtil with second argument 0, prints a fixed message, and sets loadingSucceeded true
 * and loadingActive false.
 */
package system;

import com.dorrano.event.IEventListener;

class LoginTimePrizeSuccessListener implements IEventListener
{

    LoginTimePrizeSuccessListener(final LoginTimePrizeAction action)
    {

        this.action = action;

    }

    final LoginTimePrizeAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {
    
        gameEngine.FightReportUtil.getInstance().handleUserUpdate(event,0);
        System.out.println("奖励被领取了");
        // Both flags change only after the update returns.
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
