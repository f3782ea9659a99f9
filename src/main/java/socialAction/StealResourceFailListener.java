/*
 * Handles a failed resource steal on a friend's building: shows and logs the event message, then
 * calls upperAnchor on the shared friendPlayerBuildingLogic. It clears helpLimitReached, sets
 * stealLimitReached and resets the steal array. When a friend scene is open, that scene runs its
 * guide check.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;
import com.dorrano.users.actions.ActionEvent;

import gameEngine.GameDialogs;
import gameEngine.GameLoop;

class StealResourceFailListener implements IEventListener {

	final StealResourceAction action;

	StealResourceFailListener(StealResourceAction action) {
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
		action.friendPlayerBuildingLogic.upperAnchor();
		action.friendPlayerBuildingLogic.helpLimitReached = false;
		// stealLimitReached is set to true here just as in the success listener, so both outcomes
		// leave it set.
		action.friendPlayerBuildingLogic.stealLimitReached = true;
		action.resetStealArr();
		
		if(GameLoop.friendScene != null){
			GameLoop.friendScene.isGuideOver();
		}
	}

	@Override
	public void postPerformEvent(DorraNoEvent dorraNoEvent) {

	}
}
