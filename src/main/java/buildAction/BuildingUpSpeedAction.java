/*
 * Speeds up a building upgrade. The public method maps a MoneyType to its ordinal and delegates to
 * a private one. That method sends the building uid, money id and count, sets the actor's
 * pendingAction flag, posts the action through BuildingUpSpeedRunnable and returns true without
 * waiting.
 */
package buildAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import jaldeLio.BuildingActor;
import cn.belranex.common.island.MoneyType;
import gameEngine.GameActivity;

import model.item.cn.x6game.business.building.PlayerBuilding;

public class BuildingUpSpeedAction extends Action {
	BuildingActor 	playerBuildingLogic = null;
	public BuildingUpSpeedAction(AsObject data){
		super(data, null, null);
				_onSuccess=new UpSpeedSuccessListener(this);
	_onFail=new UpSpeedFailListener(this);		
	}
	
	/**
	 * 发送加速请求
	 * 
	 * @param playerBuilding
	 * @param moneyId
	 * @param local
	 *            请求中的num
	 */
	private static boolean doBuildingUpSpeedAction(PlayerBuilding playerBuilding,
			int moneyId, int local,BuildingActor blogic) {
		// The local argument is sent under the key num, not local.
		String str = "{buildingId:" + playerBuilding.getUid() + ",moneyId:" + moneyId
				+ ",num:" + local + "}";
		AsObject asObject = new AsObject(str);
		BuildingUpSpeedAction sendBuildingAction = new BuildingUpSpeedAction(
				asObject);
		// Set before the action is posted, so the flag is already true when execute runs.
		blogic.pendingAction = true;
		sendBuildingAction.playerBuildingLogic = blogic;
		GameActivity.instance.runOnUiThread(new BuildingUpSpeedRunnable(
				sendBuildingAction));
		return true;
	}
	/**
	 * 
	 * @param playerBuilding
	 * @param moneyType
	 * @param local
	 */
	public static boolean doBuildingUpSpeedAction(PlayerBuilding playerBuilding,
			MoneyType moneyType, int local,BuildingActor blogic) {
		// The id sent is the enum's declaration position, e.g. the first MoneyType constant sends
		// 0, so reordering the constants changes the request.
		return doBuildingUpSpeedAction(playerBuilding, moneyType.ordinal(),
				local,blogic);
	}

}
