/*
 * Logic for an empty building slot, read through linkActor.pathPoints. Index 0 is the building
 * group, 1 is the slot, 2 is passed on to buildByAction, and 3 is the island level required. If
 * the slot is locked, selecting it stores those values in static fields and triggers scene script
 * 8. Otherwise the player picks a building from the group; after the resource check and the build
 * action, the new building is bound to the actor.
 */
package jaldeLio;

import android.graphics.Canvas;

import app.common.TextUtil;

import buildAction.BuildingBuildAction;

import gameEngine.Actor;
import gameEngine.BitmapLoader;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.GameView;

import model.item.itemspec.cn.x6game.gamedesign.building.Building;

public class BuildingBuildLogic extends BaseJaldeLio {

	public BuildingBuildLogic(Actor link) {
		super(link);
	}

	@Override
	protected void bePressed() {

	}

	/**
	 * These hold the group, required level and slot of the last locked slot selected. Being
	 * static, one set is shared by every instance.
	 */
	public static int pendingType = 0;
	public static int pendingIslandLevel = 0;
	public static int pendingSlot = 0;

	@Override
	protected void beSelected() {
		// The locked-slot path does not clear the button here; only the build path does.
		if (linkActor.enabled && linkActor.needsRefresh) {
			if (linkActor.pathPoints[3] > GameLoop.getInstance().userProfile.getIslandLevel()) {
				pendingType = linkActor.pathPoints[0];
				pendingIslandLevel = linkActor.pathPoints[3];
				pendingSlot = linkActor.pathPoints[1];
				GameLoop.getInstance().currentScene.triggerScript(8);
			} else {
				// The picker gets the group's list of building ids and its entry in groupCounts. A
				// result of 0 or less ends the attempt.
				int newBuildingId = GameDialogs.pickBuildingFromGroup(GameView.backCanvas, buildingTypeGroups[linkActor.pathPoints[0]], groupCounts[linkActor.pathPoints[0]]);
				if (newBuildingId > 0 && canAfford(newBuildingId)) {
					// The slot goes out one higher than pathPoints[1], so slot 0 is sent as 1.
					if (BuildingBuildAction.buildByAction(newBuildingId, linkActor.pathPoints[2], linkActor.pathPoints[1] + 1)) {
						// newPlayBuilding is a static result from the build action. It is reset to
						// null after binding, so a later build cannot bind the same object again.
						if (BuildingBuildAction.newPlayBuilding != null) {
							building = linkActor.owner.bindBuilding(linkActor, BuildingBuildAction.newPlayBuilding);
							((BuildingActor) building.logic).applyProsperity();
							BuildingBuildAction.newPlayBuilding = null;
						}
					}
				}
				button.clearState();
			}
		}
	}

	/**
	 * Only building type ids below 11 are checked, first wood and then ore; higher ids always pass
	 * here. For example, 50 wood against a cost of 80 shows "not enough wood" and returns false.
	 */
	private boolean canAfford(int buildingId) {
		FightReportUtil.getInstance();
		Building building = (Building) FightReportUtil.getItemSpec2("Building-" + buildingId);
		if (building.getBuildingTypeId() < 11) {
			if (GameLoop.getInstance().userProfile.getWood() < building.getWood()) {
				GameDialogs.showTimedMessage(TextUtil.translateCode("木材不足"), 2);
				return false;
			}
			if (GameLoop.getInstance().userProfile.getMine() < building.getMine()) {
				GameDialogs.showTimedMessage(TextUtil.translateCode("矿石不足"), 2);
				return false;
			}
		}
		return true;
	}

	/**
	 * Indexed by group, for eight groups that match the rows of buildingTypeGroups below.
	 */
	private final int[] groupCounts = new int[] { 0, 1, 1, 0, 0, 0, 0, 0 };

	private final int[][] buildingTypeGroups = new int[][] { new int[] { 1, 2 }, new int[] { 9, 12, 15, 18 }, new int[] { 10, 11, 13, 14, 16, 17, 19, 20 }, new int[] { 6 }, new int[] { 5 }, new int[] { 4 },
			new int[] { 7 }, new int[] { 8 } };

	@Override
	public void drawAfterActorDraw(Canvas canvas, int positionX, int positionY) {
		// On a locked slot, the label "l" plus the required level is drawn 21 px right of and 28
		// px above the actor.
		if (linkActor.pathPoints[3] > GameLoop.getInstance().userProfile.getIslandLevel()) {
			BitmapLoader.drawLabel(canvas, "l" + ((int) linkActor.pathPoints[3]), linkActor.posX - positionX + 21, linkActor.posY - positionY - 28);
		}
		super.drawAfterActorDraw(canvas, positionX, positionY);
	}

	public Actor building;
}
