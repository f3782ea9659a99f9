/*
 * Reports a finished building upgrade. It marks the actor's upgradeFinished flag, attaches the
 * actor to a new action carrying the building uid, and posts it through UpFinishTask.
 */
package buildAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import jaldeLio.BuildingActor;
import gameEngine.GameActivity;

import model.item.cn.x6game.business.building.PlayerBuilding;

public class BuildingUpFinishAction extends Action {
	BuildingActor playerBuildingLogic;

	public BuildingUpFinishAction(AsObject data) {
		super(data, null, null);
		_onSuccess = new UpFinishSuccessListener(this);
		_onFail = new UpFinishFailListener(this);
	}

	/**
	 * 发送完成升级
	 * 
	 * @param playerBuilding
	 */
	public static boolean finishUpLevelBuilding(PlayerBuilding playerBuilding, 
			BuildingActor playerBuildingLogic) {
		String str = "{buildingId:" + playerBuilding.getUid() + "}";
		AsObject asObject = new AsObject(str);
		BuildingUpFinishAction sendBuildingAction = new BuildingUpFinishAction(
				asObject);
		playerBuildingLogic.upgradeFinished = true;
		sendBuildingAction.playerBuildingLogic = playerBuildingLogic;
		GameActivity.instance.runOnUiThread(new UpFinishTask(
				sendBuildingAction));
		// Returns false without waiting for the server; the result is not awaited here.
		return false;
	}

}
