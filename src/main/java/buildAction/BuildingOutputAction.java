/*
 * Harvests one building's output. harvest refreshes the actor's output, flags it as harvested,
 * attaches it to a new action and posts that action to the UI thread through OutputTask.
 * Asynchronous calls return true at once; synchronous ones return the GameDialogs.waitForData
 * result.
 */
package buildAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import jaldeLio.BuildingActor;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

import model.item.cn.x6game.business.building.PlayerBuilding;

public class BuildingOutputAction extends Action {
	BuildingActor playerBuildingLogic = null;
	/**
	 * Static, so every instance sees the mode of the most recent harvest call; it defaults to
	 * true.
	 */
	static boolean asynchronous = true;
	public BuildingOutputAction(AsObject data) {
		super(data, null, null);
		_onSuccess = new OutputSuccessListener(this);
		_onFail = new OutputFailListener(this);
	}

	public static boolean harvest(PlayerBuilding invertedBuilding,
			BuildingActor playerBuildingLogic){
		// The two-argument form always runs asynchronously, and so always returns true.
		return harvest(invertedBuilding, playerBuildingLogic, true);
	}

	public static boolean harvest(PlayerBuilding invertedBuilding,
			BuildingActor playerBuildingLogic, boolean asynchronous) {
		
		BuildingOutputAction.asynchronous = asynchronous;
		String str = "{buildingId:" + invertedBuilding.getUid() + "}";
		playerBuildingLogic.refreshOutput();
		AsObject asObject = new AsObject(str);
		BuildingOutputAction outputAction = new BuildingOutputAction(asObject);
		playerBuildingLogic.harvested = true;	//正在收获
		outputAction.playerBuildingLogic = playerBuildingLogic;

		GameActivity.instance.runOnUiThread(new OutputTask(outputAction));
		return asynchronous ? true : GameDialogs.waitForData("正在执行" + BuildingOutputAction.class.getName());

	}
	
}
