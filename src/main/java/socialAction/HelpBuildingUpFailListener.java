package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;

/**
 * On a failed speed-up help, shows the server message and clears stolenByMe, the help-pending
 * flag. It also records the failure and resets the help array.
 */
class HelpBuildingUpFailListener implements IEventListener {

    final HelpBuildingUpAction action;

    HelpBuildingUpFailListener(HelpBuildingUpAction action) {
        this.action = action;
    }

    @Override
    public void prePerformEvent(DorraNoEvent dorraNoEvent) {

    }

    @Override
    public void performEvent(DorraNoEvent dorraNoEvent) {
        ActionEvent currentActionEvent = (ActionEvent) dorraNoEvent;
        GameDialogs.setCurrentTitle(currentActionEvent.getMessage());
        System.out.println(getClass().getName() + "失败");
        System.out.println(getClass().getName() + " 失败原因: " + currentActionEvent.getMessage());
        action.friendPlayerBuildingLogic.stolenByMe = false;
        action.friendPlayerBuildingLogic.recordSpeedUpFailure();
        action.resetHelpArr();
        // Refresh only when a friend scene exists.
        if (GameLoop.friendScene != null) {
            GameLoop.friendScene.isGuideOver();
        }
    }

    @Override
    public void postPerformEvent(DorraNoEvent dorraNoEvent) {

    }
}
