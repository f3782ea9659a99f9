/*
 * Adds an island. addPlayerIsland records the id and sends an item id of the form Island-<id>. It
 * runs the action on the UI thread through IslandBuildRunnable and waits through
 * GameDialogs.waitForData, discarding the result because the method returns void.
 */
package buildAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import gameEngine.GameActivity;
import gameEngine.GameDialogs;

/**
 * 添加岛屿
 */
public class IslandBuildAction extends Action {
	
	/**
	 * 岛屿id
	 * 1.主岛
	 * 2.第一分岛
	 * 3.第二分岛
	 */
	public static final int 主岛ID = 1;
	public static final int 第一分岛ID = 2;
	public static final int 第二分岛ID = 3;

	/**
	 * Overwritten by each addPlayerIsland call, so it holds the most recently requested id; it
	 * starts at 0.
	 */
	private static int currentIslandBuilding = 0;//存储添加岛的id
	
	public IslandBuildAction(AsObject data) {
		super(data, null, null);
		_onSuccess = new IslandBuildSuccessListener(this);
		_onFail = new IslandBuildFailListener(this);
	}

	/**
	 * 
	 * @param id
	 *            岛屿id
	 */
	public static void addPlayerIsland(int id) {
		currentIslandBuilding=id;
		String itemId = "Island-" + id;

		String str = "{itemId:" + itemId + "}";
		AsObject asObject = new AsObject(str);
		System.out.println("{itemId:" + itemId + "}");
		IslandBuildAction sendBuildingAction = new IslandBuildAction(asObject);
		GameActivity.instance.runOnUiThread(new IslandBuildRunnable(
				sendBuildingAction));
		GameDialogs.waitForData("正在建造岛屿");
	}

}
