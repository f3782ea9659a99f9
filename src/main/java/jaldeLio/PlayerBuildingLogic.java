/*
 * Logic for a building owned by the profile of linkActor.owner. setBuilding reads the building's
 * stealer and helper lists to decide whether the current user may still steal from it or help it.
 * beSelected sends a help-upgrade action for an upgrading building with type id below 11, and a
 * steal action for a ripe building of any other type. rightAnchor, upperAnchor and the
 * recordSpeedUp methods post results to the island chat and set outputValue and outputType.
 * everyFrameAI completes expired upgrades and picks the actor's animation, and drawing shows the
 * harvest and hourglass effects.
 */
package jaldeLio;

import android.graphics.Canvas;

import animation.Animation;

import app.common.MathUtil;
import app.common.TextUtil;

import gameEngine.Actor;
import gameEngine.BitmapLoader;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.IslandScene;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.itemspec.cn.x6game.gamedesign.building.Building;

import socialAction.HelpBuildingUpAction;
import socialAction.StealResourceAction;

public class PlayerBuildingLogic extends BuildingActor {

	public Actor owner;
	/**
	 * Number of entries in the stealer list. checkUpgradeRequirements uses it to shrink the steal
	 * amount.
	 */
	int stealerCount=0;
	int helperCount = 0;
	/**
	 * Set when the current user is among the helpers or when there are five or more of them;
	 * either way, further help is refused.
	 */
	public boolean helpedByMe=false;
	public boolean stolenByMe = false;
	/**
	 * Set when the current user is among the stealers or when there are ten or more of them.
	 */
	public boolean stealLimitReached=false;
	public boolean helpLimitReached=false;

	public PlayerBuildingLogic(Actor linkActor) {
		super(linkActor);
	}
	

	@Override
	public void setBuilding(PlayerBuilding aBuilding) {
		super.setBuilding(aBuilding);
		// The building's uid lists are compared with the current user's uid. A null list counts as
		// zero entries.
		String[] stealerList = this.building.getStealers();
		if (stealerList != null) {
			for (int i = 0; i < stealerList.length; i++) {
				if (GameLoop.getInstance().userProfile.getUid().equals(stealerList[i])) {
					this.stealLimitReached = true;
					break;
				}
			}
		}
		if (stealerList == null) {
			stealerCount = 0;
		} else {
			stealerCount = stealerList.length;
		}
		if (stealerCount >= 10) {
			this.stealLimitReached = true;
		}

		String[] helperList = this.building.getHelpers();
		if (helperList != null) {
			for (int i = 0; i < helperList.length; i++) {
				if (GameLoop.getInstance().userProfile.getUid().equals(helperList[i])) {
					this.helpedByMe = true;
					break;
				}
			}
		}
		if (helperList == null) {
			helperCount = 0;
		} else {
			helperCount = helperList.length;
		}
		if (helperCount >= 5) {
			this.helpedByMe = true;
		}
	}
	
	@Override
	protected boolean isAnyPending() {
		// This uses non-short-circuit OR, which gives the same result for two booleans. While it
		// is true, selection does nothing and the hourglass is drawn.
		return this.helpLimitReached | this.stolenByMe;
	}

	/**
	 * Each stealer cuts the building's output value by 5% with integer division, and 5% of what
	 * remains is returned. For example, 1000 with 2 stealers becomes 950, then 902, and the result
	 * is 45.
	 */
	public int checkUpgradeRequirements() {
		int val = FightReportUtil.getInstance().getBuildingSetOf(this.building).getOutputValue();
		for (int i = 0; i < stealerCount; i++) {
			val = 95 * val / 100;
		}
		return 5 * val / 100;
	}

	@Override
	protected void beSelected() {
		if (!isAnyPending()) {
			Building buildingSpec = FightReportUtil.getInstance().getBuildingSpec(this.building);
			if (buildingSpec.getBuildingTypeId() < 11) {
				// Help applies only while status is 2 and time is left before the upgrade
				// finishes. Sending it also needs at least 20 action power.
				if ((this.building.getStatus() == 2) && (GameLoop.remainingMillis(this.building.getUpFinishTime()) > 0)) {
					if (this.helpedByMe) {
						GameDialogs.showTimedMessage(TextUtil.translateCode("不能再协助了"), 1);
					} else {
						if (GameLoop.getInstance().userProfile.getActionPower() < 20) {
							GameDialogs.showMessage2(TextUtil.translateCode("行动力不足"));
						} else {
							HelpBuildingUpAction.doHelpBuildingUpAction(super.linkActor.owner.profile, this.building, this);
						}
					}
				} else {
					GameDialogs.showTimedMessage(TextUtil.translateCode("建筑不在升级中"), 1);
				}
			} else if (this.stealLimitReached) {
				GameDialogs.showTimedMessage(TextUtil.translateCode("不能再偷了"), 2);
			} else if (GameLoop.remainingMillis(this.building.getLastGetTime() + buildingSpec.getInterval() * 1000) == 0) {
				if (GameLoop.getInstance().userProfile.getActionPower() < 1) {
					GameDialogs.showMessage2(TextUtil.translateCode("行动力不足"));
				} else {
					StealResourceAction.doStealResourceAction(super.linkActor.owner.profile, this.building, this);
				}
			} else {
				GameDialogs.showTimedMessage(TextUtil.translateCode("还未成熟"), 3);
			}
		}
	}

	/**
	 * Posts the stolen amount to the chat. Output type ids 4, 2 and 3 map to outputType 0, 1 and
	 * 2; any other id posts nothing and leaves outputType as it was.
	 */
	public void rightAnchor() {
		outputValue = checkUpgradeRequirements();
		Building buildingSpec = FightReportUtil.getInstance().getBuildingSpec(this.building);
		if (buildingSpec.getOutputTypeId() == 4) {
			IslandScene.addChat(TextUtil.translateCode("偷取食物") + " " + outputValue);
			outputType = 0;
		} else if (buildingSpec.getOutputTypeId() == 2) {
			IslandScene.addChat(TextUtil.translateCode("偷取木材") + " " + outputValue);
			outputType = 1;
		} else if (buildingSpec.getOutputTypeId() == 3) {
			IslandScene.addChat(TextUtil.translateCode("偷取矿物") + " " + outputValue);
			outputType = 2;
		}
	}

	public void upperAnchor() {
		IslandScene.addChat(TextUtil.translateCode("偷取失败") + " ");
	}

	public void recordSpeedUpFailure() {
		IslandScene.addChat(TextUtil.translateCode("加速失败") + " ");
	}

	/**
	 * The experience gained is 10 per building level. The upgrade's remaining time is cut by a
	 * twentieth: 600000 ms left gives t = 30000, so the finish time moves 30 s earlier.
	 */
	public void recordSpeedUpSuccess() {
		outputValue = 10 * this.building.getLevel();
		long t = GameLoop.remainingMillis(this.building.getUpFinishTime()) / 20L;
		Building buildingSpec = FightReportUtil.getInstance().getBuildingSpec(this.building);
		this.building.setUpFinishTime(this.building.getUpFinishTime() - t);
		IslandScene.addChat(TextUtil.translateCode("加速") + " " + TextUtil.translateCode("[1]的升级时间[2]", TextUtil.translateItemSet(buildingSpec.getName()),
				MathUtil.formatDuration(t)));
		IslandScene.addChat(" " + TextUtil.translateCode("获得君主经验[1]", outputValue + ""));
		outputType = 3;
	}

	@Override
	protected void everyFrameAI() {
		// The upgrade is completed locally once the finish time passes against server-adjusted
		// time. Setting status to 1 keeps this from running again.
		if ((this.building.getStatus() == 2) && (this.building.getUpFinishTime() - (System.currentTimeMillis() + GameLoop.serverTimeOffset) <= 0)) {
			this.building.setLevel(this.building.getLevel() + 1);
			this.building.setStatus(1);
			if (GameLoop.activeProfile != null) {
				GameLoop.friendScene.isGuideOver();
			}
		}

		// The animation follows the level: type 3 uses action 1 from level 3 and action 2 from
		// level 7, type 1 switches at 6, and type 2 at 4.
		if (buildingType == 3) {
			if (this.building.getLevel() >= 7) {
				this.linkActor.setAction(2, false);
			} else if (this.building.getLevel() >= 3) {
				this.linkActor.setAction(1, false);
			}
		} else if (buildingType == 1) {
			if (this.building.getLevel() >= 6) {
				this.linkActor.setAction(1, false);
			}
		} else if (buildingType == 2) {
			if (this.building.getLevel() >= 4) {
				this.linkActor.setAction(1, false);
			}

		}
		// For type 11 and up, t is the time left until ripe, never below 0. A ripe building uses
		// action 1, or action 2 for type 13, and an unripe one uses action 0.
		if (buildingType >= 11) {
			long t = Math
					.max(0L, this.building.getLastGetTime()
							+ FightReportUtil.getInstance().getBuildingSpec(this.building).getInterval() * 1000
							- (System.currentTimeMillis() + GameLoop.serverTimeOffset));
			if (t == 0L) {
				if (buildingType == 13) {
					this.linkActor.setAction(2, false);
				} else {
					this.linkActor.setAction(1, false);
				}
			} else {
				this.linkActor.setAction(0, false);
			}
		}
	}

	@Override
	public void drawAfterActorDraw(Canvas canvas, int positionXOffset, int positionYOffset) {
		// Unlike the base class, this does not call super, so no focus arrow or caption is drawn.
		// The hourglass Animation is created once when first needed, and both effects advance on
		// each draw.
		Animation effect = getHarvestEffect();
		this.hasDust = isAnyPending();
		if ((this.hasDust) && (this.dustEffect == null)) {
			this.dustEffect = new Animation("a_shalou", 0, true);
		}
		BitmapLoader.drawBuildingActor(canvas, this, building, linkActor.posX - positionXOffset, linkActor.posY - positionYOffset, this.spriteOffsets[this.buildingType], buildingType, effect, this.hasDust ? this.dustEffect : null);
		if (this.harvestEffect != null)
			this.harvestEffect.update();
		if (this.dustEffect != null)
			this.dustEffect.update();
	}

	@Override
	public Animation getHarvestEffect() {
		Animation effect = null;
		// For type ids below 11, the harvest animation is created with action 3 only when the
		// building is upgrading. It is returned, possibly null, while time remains and the user
		// has not helped. For other types, the inherited effect is used unless the steal limit is
		// reached.
		if (buildingType < 11) {
			if (!this.helpedByMe && GameLoop.remainingMillis(this.building.getUpFinishTime()) > 0L) {
				if ((this.building.getStatus() == 2) && (!this.helpedByMe)) {
					if (this.harvestEffect == null) {
						this.harvestEffect = new Animation("a_shouhuo", 0, true);
						this.harvestEffect.setAction(3, false);
					}
				}
				effect = this.harvestEffect;
			}
		} else {
			if (!this.stealLimitReached) {
				effect = super.getHarvestEffect();
			}
		}
		return effect;
	}

}
