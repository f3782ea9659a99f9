/*
 * Sends a help-building request naming a friend's uid and one of their buildings, posts it to the
 * UI thread and returns true at once, without waiting. The friend's building logic is marked
 * stolenByMe and kept on the action, and resetHelpArr adds the current user's uid to that
 * building's helpers.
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

public class HelpBuildingUpAction extends Action {

	public HelpBuildingUpAction(AsObject operation) {
		super(operation, null, null);
		_onSuccess = new HelpBuildingUpSuccessListener(this);
		_onFail = new HelpBuildingUpFailListener(this);
	}
	
	public static boolean doHelpBuildingUpAction(UserProfile friendUserProfile, PlayerBuilding building, PlayerBuildingLogic friendPlayerBuildingLogic){
		// param init
		String operationStr = "{targetUid:" + friendUserProfile.getUid() + ",buildingId:" + building.getUid() + "}";
		AsObject asObject = new AsObject(operationStr);

		// invoke action
		System.out.println("doHelpBuildingUpAcion " + operationStr);
		HelpBuildingUpAction action = new HelpBuildingUpAction(asObject);
		// This is set before the request runs, so it stays set whether or not the request
		// succeeds.
		friendPlayerBuildingLogic.stolenByMe = true;
		action.friendPlayerBuildingLogic = friendPlayerBuildingLogic;

		// invoke action on handler thread
		GameActivity.activity.runOnUiThread(new HelpBuildingUpTask(action));

		return true;
		
	}
	
	/**
	 * This must be non-null before resetHelpArr is called, because that method reads its building.
	 */
	public PlayerBuildingLogic friendPlayerBuildingLogic;
	
	/**
	 * Reads the helpers array, adds the current user's uid through TextUtil2.appendString and
	 * stores the returned array back on the building.
	 */
	final void resetHelpArr(){
		PlayerBuilding pb = friendPlayerBuildingLogic.building;
		String[] helpStr = pb.getHelpers();
		helpStr = TextUtil2.appendString(helpStr, GameLoop.getInstance().userProfile.getUid());
		pb.setHelpers(helpStr);
	}

}
