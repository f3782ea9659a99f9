/*
 * Button logic for scene actors whose integer actionType picks what selecting them opens. The
 * choices are the action-one screen, ghost ship or PvE challenge, epic task, daily question,
 * redeem code, or one of two QQ privilege screens. Types 7 and 8 also draw a badge bitmap above
 * the actor before the base focus arrow and caption.
 */
package jaldeLio;

import android.graphics.Canvas;

import animation.DrawUtil;

import app.common.ImageLoader;
import app.common.TextUtil;

import gameEngine.Actor;
import gameEngine.DisplayConfig;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.IslandScene;

public class ActionButtonLogic extends BaseJaldeLio {

	public ActionButtonLogic(Actor actor, int action) {
		super(actor);
		actionType = -1;
		actionType = action;
	}

	@Override
	protected void beSelected() {
		// Each branch tests actionType in turn. A type that matches no branch opens nothing, but
		// the button state is still cleared at the end.
		if (actionType == 1) {
			GameDialogs.showActionOneScreen(GameLoop.getCanvas());
		} else if (actionType == 2) {
			// The ghost ship UI opens when there is no auto boat fight or when that fight's status
			// is 4. Any other status reopens the PvE challenge for the existing fight.
			if (IslandScene.autoBoatFight == null) {
				GameDialogs.showGhostShipUi(GameLoop.getCanvas());
			} else {
				if (IslandScene.autoBoatFight.getStatus() != 4) {
					GameDialogs.showPveChallenge(GameLoop.getCanvas(), IslandScene.autoBoatFight);
				} else {
					GameDialogs.showGhostShipUi(GameLoop.getCanvas());
				}
			}
		} else if (actionType == 9) {
			GameDialogs.runEpicTaskScreen(GameLoop.getCanvas());
		} else if (actionType == 5) {
			GameDialogs.runDailyQuestion(GameLoop.getCanvas());
		} else if (actionType == 6) {
			int prizeState = FightReportUtil.instance.getExchangedPrizeState();
			// Prize state 0 shows the welcome prompt and asks for a code only if runRedeemCode
			// returns true. State 2 shows the thank-you text, and any other state does nothing.
			if (prizeState == 0) {
				String content = TextUtil.translateCode("欢迎参加公测，如果内测时领取到兑换码，请输入兑换码来换取奖品");
				if (GameDialogs.runRedeemCode(GameLoop.getCanvas(), content, 2)) {
					GameDialogs.showExchangeCodeDialog(GameLoop.getCanvas(), TextUtil.translateCode("请输入内测时领取的兑换码："), 0);
				}
			} else if (prizeState == 2) {
				String content = TextUtil.translateCode("您已经领取过奖品，非常感谢您的参加！");
				GameDialogs.runRedeemCode(GameLoop.getCanvas(), content, 1);
			}
		} else if (actionType == 7) {
			// The privilege screens for types 7 and 8 open only when the channel name equals "qq",
			// ignoring case.
			if (DisplayConfig.channelName.equalsIgnoreCase("qq")) {
				GameDialogs.showSqqPrivilegeUi();
			}
		} else if(actionType == 8){
			if (DisplayConfig.channelName.equalsIgnoreCase("qq")) {
				GameDialogs.showMqqPrivilegeDialog();
			}
		}
		button.clearState();
	}

	@Override
	public void drawAfterActorDraw(Canvas canvas, int positionX, int positionY) {
		if (actionType == 7) {
			// The badge sits at the actor's position minus the view offset, moved 28 px left and
			// 48 px up.
			DrawUtil.drawBitmap(canvas, ImageLoader.getCachedBitmap("ui/u_270.png"), 0, linkActor.posX - positionX - 28, linkActor.posY - positionY - 48, 0);
		} else if (actionType == 8) {
			DrawUtil.drawBitmap(canvas, ImageLoader.getCachedBitmap("ui/u_301.png"), 0, linkActor.posX - positionX - 28, linkActor.posY - positionY - 48, 0);
		}
		super.drawAfterActorDraw(canvas, positionX, positionY);
	}

	int actionType;

}
