/*
 * Cancels a building upgrade by sending the building uid through UpCancelTask on the UI thread and
 * returning the GameDialogs.waitForData result. Unlike the begin and finish requests, it attaches
 * no BuildingActor and changes no actor flags.
 */
package buildAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import model.item.cn.x6game.business.building.PlayerBuilding;

public class BuildingUpCancelAction extends Action {

	public BuildingUpCancelAction(AsObject data) {
		super(data, null, null);
		_onSuccess = new UpCancelSuccessListener(this);
		_onFail = new UpCancelFailListener(this);
	}

	/**
	 * 取消建筑升级
	 * 
	 * @param playerBuilding
	 */
	public static boolean cancelUpLevelBuilding(PlayerBuilding playerBuilding) {
		String str = "{buildingId:" + playerBuilding.getUid() + "}";
		AsObject asObject = new AsObject(str);
		BuildingUpCancelAction sendBuildingAction = new BuildingUpCancelAction(
				asObject);
		GameActivity.instance.runOnUiThread(new UpCancelTask(
				sendBuildingAction));
		return GameDialogs.waitForData("取消升级建筑");
	}

}
