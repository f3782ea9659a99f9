/*
 * Removes a building. removeBuilding asks for confirmation unless the actor's buildingType is 11
 * or more, then sends the building uid, attaches the actor and returns the GameDialogs.waitForData
 * result. A declined confirmation sends nothing and returns false.
 */
package buildAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import jaldeLio.BuildingActor;
import app.common.TextUtil;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;

import model.item.cn.x6game.business.building.PlayerBuilding;

public class BuildingRemoveAction extends Action {
	BuildingActor playerBuildingLogic = null;

	public BuildingRemoveAction(AsObject data) {
		super(data, null, null);
		_onSuccess = new RemoveSuccessListener(this);
		_onFail = new RemoveFailListener(this);
	}

	/**
	 * 移除建筑，类型小于11的建筑需先确认
	 */
	public static boolean removeBuilding(PlayerBuilding invertedBuilding,
			BuildingActor playerBuildingLogic) {

		boolean result = false;
		// Short-circuit: type 12 skips the dialog and is sent directly, while type 5 shows the
		// confirm dialog and goes ahead only if it returns true.
		if(playerBuildingLogic.buildingType>=11||GameDialogs.showTwoLineConfirm(GameLoop.getCanvas(), 
				TextUtil.translateCode(new String[]{"拆除建筑将降低繁荣度,返还33%的建造和升级消耗,是否继续?"}),
				TextUtil.translateCode(new String[]{"拆除"}),
				TextUtil.translateCode(new String[]{"取消"}),0,false)){
			
			String str = "{buildingId:" + invertedBuilding.getUid() + "}";
			AsObject asObject = new AsObject(str);
			BuildingRemoveAction sendBuildingAction = new BuildingRemoveAction(
					asObject);
			sendBuildingAction.playerBuildingLogic = playerBuildingLogic;
			GameActivity.instance.runOnUiThread(new RemoveTask(sendBuildingAction));
			result = GameDialogs.waitForData("移除建筑");
		}
		return result;
	}

}
