/*
 * Inlays an item into a building. The payload carries the building uid as itemId, the item uid as
 * stoneId and the slot as local. The action runs on the UI thread through InlayTask, and the
 * result comes from GameDialogs.waitForData.
 */
package buildAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.item.PlayerItem;

public class BuildingInlayAction extends Action {

	public BuildingInlayAction(AsObject data) {
		super(data, null, null);
		_onSuccess = new BuildingInlaySuccessListener(this);
		// Failures are handled by InlayFailListener.
		_onFail = new InlayFailListener(this);
	}

	/*
	 * 游戏内容: 在建筑上镶嵌道具
	 */

	/**
	 * 发送镶嵌请求
	 */
	public static boolean doBuildingInlayAction(PlayerBuilding playerBuilding, PlayerItem playerItem, int local) {
		String itemId = playerBuilding.getUid();
		String stoneId = playerItem.getUid();
		String str = "{itemId:" + itemId + ",stoneId:" + stoneId + ",local:"
				+ local + "}";
		AsObject asObject = new AsObject(str);
		BuildingInlayAction inlayAction = new BuildingInlayAction(asObject);
		GameActivity.instance.runOnUiThread(new InlayTask(inlayAction));
		return GameDialogs.waitForData("正在 镶嵌宝石");
	}

}
