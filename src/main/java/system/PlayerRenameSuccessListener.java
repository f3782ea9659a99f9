/*
 * Success callback for PlayerRenameAction: it applies the user update from the event, marks the
 * GameDialogs loading state as finished and successful, then records two count events in
 * CloudAnalytic under REGISTER.
 */
package system;

import com.dorrano.analytic.CloudAnalytic;
import com.dorrano.event.IEventListener;

import gameEngine.GameActivity;

class PlayerRenameSuccessListener implements IEventListener
{

    PlayerRenameSuccessListener(final PlayerRenameAction action)
    {

        this.action = action;

    }

    final PlayerRenameAction action;

    @Override
    public void performEvent(final com.dorrano.event.DorraNoEvent event)
    {
    
        gameEngine.FightReportUtil.getInstance().handleUserUpdate(event,0);
        System.out.println(getClass().getName() + "成功");
        gameEngine.GameDialogs.loadingSucceeded = true;
        gameEngine.GameDialogs.loadingActive = false;
        // Both trackEvent calls pass GameActivity.instance, the type "count" and a value of 1.
        // They differ only in the fourth argument, REGISTER_CHOISE_SEX first and REGISTER_NICKNAME
        // second.
        CloudAnalytic.instance().trackEvent(GameActivity.instance, "count",
                "REGISTER", "REGISTER_CHOISE_SEX", "",
                "", "", "", 1);
        CloudAnalytic.instance().trackEvent(GameActivity.instance, "count",
                "REGISTER", "REGISTER_NICKNAME", "",
                "", "", "", 1);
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
