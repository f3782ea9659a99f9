/*
 * Sends a steal-resource request naming a friend's uid and one of their buildings, posts it to the
 * UI thread and returns true without waiting. The building logic is kept on the action after its
 * helpLimitReached flag is set. resetStealArr later adds the current user's uid to that building's
 * stealers.
 */
package socialAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import app.common.TextUtil2;

import jaldeLio.PlayerBuildingLogic;

import gameEngine.GameActivity;
import gameEngine.GameLoop;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.user.UserProfile;

public class StealResourceAction extends Action {

	public StealResourceAction(AsObject operation) {
		super(operation, null, null);
		_onSuccess = new StealResourceSuccessListener(this);
		_onFail = new StealResourceFailListener(this);
	}

	public static boolean doStealResourceAction(UserProfile friendUserProfile,
			PlayerBuilding building,
			PlayerBuildingLogic friendPlayerBuildingLogic) {
		// param init
		String operationStr = "{targetUid:"
				+ friendUserProfile.getUid()
				+ ",buildingId:"
				+ building.getUid()
				+ "}";
		AsObject asObject = new AsObject(operationStr);

		// invoke action
		StealResourceAction action = new StealResourceAction(asObject);
		action.friendPlayerBuildingLogic = friendPlayerBuildingLogic;
		// This is set before the request runs, so it stays set whether or not the request
		// succeeds.
		friendPlayerBuildingLogic.helpLimitReached = true;

		// invoke action on handler thread
		GameActivity.activity.runOnUiThread(new StealResourceTask(action));

		return true;
	}

	/**
	 * resetStealArr reads this field's building, so it must be set first, as doStealResourceAction
	 * does.
	 */
	public PlayerBuildingLogic friendPlayerBuildingLogic;

	/**
	 * Reads the stealers array, adds the current user's uid through TextUtil2.appendString and
	 * stores the returned array back on the building.
	 */
	final void resetStealArr() {
		PlayerBuilding pb = friendPlayerBuildingLogic.building;
		String[] helpStr = pb.getStealers();
		helpStr = TextUtil2.appendString(helpStr, GameLoop.getInstance().userProfile.getUid());
		pb.setStealers(helpStr);
	}

}
