/*
 * Logic for alliance buildings, where linkActor.pathPoints[0] says which building an actor is.
 * Selecting an actor opens the temple's alliance management, the treasury or the wish hall, and
 * any other index shows a "not open yet" message. Drawing puts the name from the owner's
 * stringTable at pathPoints[1] at a height above the actor that depends on the building.
 */
package jaldeLio;

import android.graphics.Canvas;

import app.common.TextUtil;

import gameEngine.Actor;
import gameEngine.BitmapLoader;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;

public class AllianceBuildingLogic extends BaseJaldeLio {

	public AllianceBuildingLogic(Actor link) {
		super(link);
	}

	@Override
	protected void beSelected() {
		// Any exception here, such as missing pathPoints or a failing dialog, is printed and
		// swallowed, so button.clearState below still runs.
		try {
			switch (linkActor.pathPoints[0]) {
			case ALLIANCE_BUILDING_军团圣殿:
				// The temple and wish hall first require checkAllianceMembership to pass. The
				// treasury opens without that check.
				if (GameDialogs.checkAllianceMembership()) {
					GameDialogs.manageAlliance(GameLoop.getCanvas(), GameDialogs.currentAlliance, GameDialogs.allianceMembers, GameDialogs.allianceApplications,GameDialogs.allianceLogList);
				}
				break;
			case ALLIANCE_BUILDING_军团金库:
				GameDialogs.showAllianceTreasury(GameLoop.getCanvas());
				break;
			case ALLIANCE_BUILDING_许愿池:
				if (GameDialogs.checkAllianceMembership()) {
					GameDialogs.showWishHall(GameLoop.getCanvas());
				}
				break;
			default:
				GameDialogs.showMessage2(TextUtil.translateCode("该建筑暂未开放,敬请期待"));
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		button.clearState();
	}

	public static final int ALLIANCE_BUILDING_军团圣殿 = 0;
	public static final int ALLIANCE_BUILDING_军团金库 = 1;
	public static final int ALLIANCE_BUILDING_许愿池 = 2;

	@Override
	public void drawAfterActorDraw(Canvas canvas, int offsetIndex0, int offsetIndex1) {
		// offset is how far above the actor the caption goes, for example 193 px for the temple.
		// labelOffset moves only the wish hall caption 12 px left.
		int labelOffset = 0;
		int offset = 0;
		if (linkActor.pathPoints != null && linkActor.pathPoints.length > 0) {
			switch (linkActor.pathPoints[0]) {
			case ALLIANCE_BUILDING_军团圣殿:
				offset = 193;
				break;
			case ALLIANCE_BUILDING_军团金库:
				offset = 107;
				break;
			case ALLIANCE_BUILDING_许愿池:
				offset = 120;
				labelOffset = -12;
				break;
			}
			// For an unknown building index, offset stays 0 and no caption is drawn.
			if (offset > 0) {
				BitmapLoader.drawCaption(canvas, TextUtil.translateCode(linkActor.owner.stringTable[linkActor.pathPoints[1]]), linkActor.posX - offsetIndex0 + labelOffset, linkActor.posY - offsetIndex1 - offset);
			}
		}
	}
}
