/*
 * Handles a successful speed-up help on a friend's building. FightReportUtil processes the event
 * first. The owning HelpBuildingUpAction's friendPlayerBuildingLogic is then updated and its help
 * array reset. When a friend scene is open, that scene runs its guide check.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameLoop;

class HelpBuildingUpSuccessListener implements IEventListener {

    final HelpBuildingUpAction action;

    HelpBuildingUpSuccessListener(HelpBuildingUpAction action) {
        this.action = action;
    }

    @Override
    public void prePerformEvent(DorraNoEvent dorraNoEvent) {

    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        FightReportUtil.getInstance().handleUserUpdate(dorraNoEvent, 0);
        System.out.println(getClass().getName() + "成功");
        // Prosperity is overwritten with the fixed value 30, not added to.
        action.friendPlayerBuildingLogic.prosperity = 30;
        action.friendPlayerBuildingLogic.recordSpeedUpSuccess();
        // On success, helpedByMe is set and stolenByMe is cleared; the failure listener clears
        // stolenByMe too.
        action.friendPlayerBuildingLogic.helpedByMe = true;
        action.friendPlayerBuildingLogic.stolenByMe = false;
        action.resetHelpArr();
        // friendScene is static and may be null; the guide check is skipped in that case.
        if (GameLoop.friendScene != null) {
            GameLoop.friendScene.isGuideOver();
        }
    }

    @Override
    public void postPerformEvent(DorraNoEvent dorraNoEvent) {

    }
}
