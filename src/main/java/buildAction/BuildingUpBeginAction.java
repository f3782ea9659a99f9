/*
 * Starts a building upgrade. It sets the actor's upgrading flag and attaches the actor to a new
 * action carrying the building uid. It posts the action through UpBeginTask and returns the
 * GameDialogs.waitForData result.
 */
package buildAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import jaldeLio.BuildingActor;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import model.item.cn.x6game.business.building.PlayerBuilding;

public class BuildingUpBeginAction extends Action {
	public BuildingActor playerBuildingLogic = null;

	public BuildingUpBeginAction(AsObject data) {
		super(data, null, null);
		_onSuccess = new UpBeginSuccessListener(this);
		_onFail = new UpBeginFailListener(this);
	}

	/**
	 * 请求提升建筑等级 -- 提交升级请求给服务器
	 * 
	 * @param playerBuilding
	 */
	public static boolean beginUpLevelBuilding(PlayerBuilding playerBuilding,
			BuildingActor playerBuildingLogic) {
		String str = "{buildingId:" + playerBuilding.getUid() + "}";
		AsObject asObject = new AsObject(str);
		BuildingUpBeginAction sendBuildingAction = new BuildingUpBeginAction(
				asObject);
		// Set before the request is sent and not cleared in this method, whatever the server
		// answers.
		playerBuildingLogic.upgrading = true;
		sendBuildingAction.playerBuildingLogic = playerBuildingLogic;
		GameActivity.instance.runOnUiThread(new UpBeginTask(
				sendBuildingAction));
		return GameDialogs.waitForData("正在升级建筑");
	}

}
