/*
 * Sends a tavern refresh request and keeps a static cache of the player's tavern building.
 * doHeroFlushAction refuses a new request while isWaiting is set and records the sync mode. It
 * builds an AsObject with buildingId and isUseItem and posts the action through runOnUiThread;
 * only in synchronous mode does it block in GameDialogs.waitForData. setJiuguan fills the jiuguan
 * cache lazily from the user's buildings.
 */
package heroAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.itemspec.cn.x6game.gamedesign.building.Building;
import model.user.UserProfile;

/**
 * 刷新招酒馆
 */
public class HeroFlushAction extends Action {
	/**
	 * Set by each accepted request; while it is true, doHeroFlushAction returns false without
	 * sending anything.
	 */
	static boolean isWaiting = false;
	private static PlayerBuilding jiuguan = null;
	static boolean isAsynchronous = false; //刷新时，是否需要同步

	/**
	 * 刷新招酒馆
	 * 
	 * @param params
	 */
	private HeroFlushAction(AsObject params) {
		super(params, null, null);
		_onSuccess = new HeroFlushActionSuccessListener(this);
		_onFail = new HeroFlushActionFailListener(this);
	}

	/**
	 * In asynchronous mode the result stays true, so true then means only that the request was
	 * posted.
	 */
	public static boolean doHeroFlushAction(String buildingId, boolean isUseJade, boolean asynllchronous) {
		//若正在刷新则立即返回.
		if(isWaiting)
			return false;
		else
			isWaiting = true;
		
		//刷新数据
		isAsynchronous = asynllchronous;
		AsObject asParams = new AsObject();
		boolean result = true;
		asParams.setProperty("buildingId", buildingId);
		asParams.setProperty("isUseItem", isUseJade);
		HeroFlushAction repairAction = new HeroFlushAction(asParams);
		GameActivity.instance.runOnUiThread(new HeroFlushActionTask(repairAction));
		if(asynllchronous == false){
			result = GameDialogs.waitForData("HeroFlushAction is doing");	
		}
		return result;
	}

	public static PlayerBuilding getJiuguan() {
		return jiuguan;
	}

	public static boolean isWaiting() {
		return isWaiting;
	}

	/**
	 * Takes the first building whose spec type id is 5. Any exception during the scan is
	 * swallowed, and if no building matches, jiuguan keeps its previous value.
	 */
	static void resetJiuguan() {
		UserProfile up = GameLoop.getInstance().userProfile;
		try {
			for (int i = 0; i < up.playerBuildings.size(); i++) {
				PlayerBuilding pb = (PlayerBuilding) up.playerBuildings.getItemAt(i);
				// 5 为酒馆的建筑类型
				if (((Building) pb.getItemSpec()).getBuildingTypeId() == 5) {
					jiuguan = pb;
					break;
				}
			}
		} catch (Exception e) {
		}

	}

	public static void setJiuguan() {
		if (jiuguan == null) {
			resetJiuguan();
		}
	}

}
