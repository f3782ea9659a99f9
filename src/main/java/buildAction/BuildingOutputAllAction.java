/*
 * Harvests every building with one request carrying an empty payload. The supplied actor is
 * attached to the action, OutputAllTask runs it on the UI thread, and the result comes from
 * GameDialogs.waitForData.
 */
package buildAction;

import com.dorrano.items.spec.AsObject;
import com.dorrano.users.actions.Action;

import jaldeLio.BuildingActor;
import gameEngine.GameActivity;
import gameEngine.GameDialogs;

public class BuildingOutputAllAction extends Action {
	public BuildingActor playerBuildingLogic = null;

	public BuildingOutputAllAction(AsObject data) {
		super(data, null, null);
		_onSuccess = new OutputAllSuccessListener(this);
		_onFail = new OutputAllFailListener(this);
	}

	/**
	 * 收获所有建筑
	 */
	public static boolean doBuildingOutputAllAction(BuildingActor playerBuildingLogic) {
		// 生成Action
		AsObject asObject = new AsObject();
		BuildingOutputAllAction sendBuildingAction = new BuildingOutputAllAction(
				asObject);
		// Set before the action is posted, so it is in place when execute runs.
		sendBuildingAction.playerBuildingLogic = playerBuildingLogic;
		// 生成Executor
		GameActivity.instance.runOnUiThread(new OutputAllTask(sendBuildingAction));
		// 等待服务器结果
		return GameDialogs.waitForData("正在 BuildingOutputAllAction");
	}

}
