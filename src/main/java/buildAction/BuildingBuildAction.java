/*
 * Sends a build-building request. buildByAction finds the player's island whose item id number
 * equals islandId, then sends the building item id, the slot and that island's uid. It returns the
 * GameDialogs.waitForData result. The static newPlayBuilding is shared with the listeners.
 */
package buildAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.island.PlayerIsland;
import model.user.UserProfile;

public class BuildingBuildAction extends Action {

	public BuildingBuildAction(AsObject data) {
		super(data, null, null);
		_onSuccess = new BuildingBuildSuccessListener(this);
		_onFail = new BuildingBuildFailListener(this);
	}

	/**
	 * Read by the success listener to look up the building spec, and set to null by the fail
	 * listener.
	 */
	public static PlayerBuilding newPlayBuilding;

	/**
	 * 
	 * @param buildingId
	 *            建筑id
	 * @param local
	 *            创建地址
	 * @param islandId
	 *            岛屿id
	 */
	public static boolean buildByAction(int buildingId, int local, int islandId) {
		String itemId = "Building-" + buildingId;

		UserProfile userProfile = GameLoop.getInstance().userProfile;
		PlayerIsland currentIsland = null;
		for(int a = 0; a<userProfile.playerIslands.size();a++){
			PlayerIsland i = (PlayerIsland) userProfile.playerIslands.getItemAt(a);
			// Takes the text after the first dash, so an item id such as "Island-2" gives 2. An id
			// without a dash throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
			// NumberFormatException.
			String newIststr = i.getItemId().split("-")[1];
			if( Integer.parseInt(newIststr)==islandId){
				currentIsland = i;
				break;
			}
		}

		// With no matching island nothing is posted and false is returned at once.
		if (currentIsland != null) {
			System.out.println("{" +
					"itemId:" + itemId + "," +
					"local:" + local + "," +
					"currentIsland.getUid():"+currentIsland.getUid()+"" +
							"}");
			// The request carries the island's uid, not the numeric islandId used for matching.
			String str = "{itemId:" + itemId + ",local:" + local + ",islandId:"
					+ currentIsland.getUid() + "}";
			AsObject asObject = new AsObject(str);
			BuildingBuildAction sendBuildingAction = new BuildingBuildAction(
					asObject);
			GameActivity.instance.runOnUiThread(new BuildingBuildRunnable(
					sendBuildingAction));
			boolean result = GameDialogs.waitForData("正在建造建筑");
			return result;
		} else
			return false;
	}

}
