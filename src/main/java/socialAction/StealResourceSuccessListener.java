/*
 * Handles a successful resource steal. After FightReportUtil processes the event, it updates the
 * shared friendPlayerBuildingLogic and resets the steal array. It then runs the friend scene's
 * guide check when that scene is not null.
 */
package socialAction;

import com.dorrano.event.IEventListener;
import com.dorrano.event.DorraNoEvent;

import gameEngine.FightReportUtil;
import gameEngine.GameLoop;

class StealResourceSuccessListener implements IEventListener {

	final StealResourceAction action;

	StealResourceSuccessListener(StealResourceAction action) {
		this.action = action;
	}

	@Override
	public void prePerformEvent(DorraNoEvent dorraNoEvent) {

	}

	@Override
	public void performEvent(DorraNoEvent dorraNoEvent) {
		FightReportUtil.getInstance().handleUserUpdate(dorraNoEvent, 0);
		
		System.out.println(getClass().getName() + "成功");
		// The failure path calls upperAnchor; success instead calls rightAnchor and also fixes
		// prosperity at 30.
		action.friendPlayerBuildingLogic.rightAnchor();
		action.friendPlayerBuildingLogic.prosperity = 30;
		action.friendPlayerBuildingLogic.helpLimitReached = false;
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
