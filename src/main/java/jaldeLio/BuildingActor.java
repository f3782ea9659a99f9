/*
 * Drives one building sprite on a town scene. It holds the player's building record and its type
 * id, and answers taps with menus for inlaying, upgrading, harvesting or opening the building's
 * own panel. It draws the building with harvest and hourglass effects. setBuilding must run before
 * drawing or tapping, because these paths read building and buildingType. Each frame everyFrameAI
 * watches the upgrade end time and crop ripeness to pick the sprite's frame, while the upgrading,
 * upgradeFinished, harvested and pendingAction flags block new taps whenever any of them is set.
 * buildPath turns the anchor points of two building actors into road points.
 */
package jaldeLio;

import android.graphics.Canvas;

import buildAction.BuildingInlayAction;
import buildAction.BuildingOutputAction;
import buildAction.BuildingOutputAllAction;
import buildAction.BuildingRemoveAction;
import buildAction.BuildingUpBeginAction;
import buildAction.BuildingUpCancelAction;
import buildAction.BuildingUpFinishAction;

import cn.belranex.common.limits.CodeUseService;
import cn.belranex.common.util.Sys;

import animation.Animation;

import app.common.TextUtil;

import gameEngine.Actor;
import gameEngine.BitmapLoader;
import gameEngine.DisplayConfig;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.GameView;

import heroAction.HeroFlushAction;

import java.util.Vector;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.item.PlayerItem;
import model.item.itemspec.cn.x6game.gamedesign.building.Building;
import model.item.itemspec.cn.x6game.gamedesign.building.BuildingSet;
import model.item.itemspec.cn.x6game.gamedesign.item.BuffItem;
import model.item.itemspec.cn.x6game.gamedesign.item.BuildingInlay;

public class BuildingActor extends BaseJaldeLio {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_FARM = 1;
    public static final int TYPE_MINE = 2;
    public static final int TYPE_RELIC = 3;
    /**
     * Player's building record, stored by setBuilding; drawing, tapping and the per-frame logic
     * all read it, so it must be set before the actor is used.
     */
    public PlayerBuilding building;
    /**
     * Type id taken from the building's spec. It indexes spriteOffsets and selects the menus,
     * anchors, harvest rules and frames. Ids above 8 are handled as crops, and ids 11 and above
     * also get the ripeness effects.
     */
    public int buildingType = 0;
    private static BuildingActor instance;
    /**
     * Built lazily by getHarvestEffect the first time the crop is ripe, then reused on later
     * frames.
     */
    protected Animation harvestEffect = null;
    /**
     * Hourglass animation, created on the first frame that isAnyPending is true and reused
     * afterwards.
     */
    protected Animation dustEffect = null;
    boolean hasDust = false;
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_ACTIVE = 1;
    /**
     * Set once everyFrameAI sees the upgrade end time pass, so the finish action is sent only once
     * while the flag stays set.
     */
    public boolean upgradeFinished = false;
    public boolean upgrading = false;
    /**
     * Raised just before a single harvest request is sent; beSelected ignores further harvest taps
     * while it is true.
     */
    public boolean harvested = false;
    public boolean pendingAction = false;
    public Actor parentActor;
    /**
     * Resource kind for the output display: refreshOutput sets 0, 1 or 2, and applyProsperity sets
     * 3.
     */
    public int outputType = 0;
    public int outputValue = 0;
    public int prosperity = 0;
    private static final boolean enabledDefault = true;
    private static final boolean disabledDefault = false;
    private static final boolean visibleDefault = true;
    private static final boolean hiddenDefault = false;
    /**
     * Per-type drawing offsets passed to BitmapLoader.drawBuilding, indexed by buildingType. There
     * are 14 rows and row 0 is empty, so type ids must stay within 0 to 13.
     */
    protected static final int[][] spriteOffsets = {
        new int[0],
        new int[]{21, 24, -9, 27},
        new int[]{25, 32, -6, 34},
        new int[]{89, 72, 57, 74},
        new int[]{46, 38, 14, 40},
        new int[]{25, 29, -6, 31},
        new int[]{32, 28, -6, 30},
        new int[]{32, 28, -6, 30},
        new int[]{32, 28, -6, 30},
        new int[]{32, 28, -6, 30},
        new int[]{32, 28, -6, 30},
        new int[]{0, 60, 0, 72},
        new int[]{0, 30, 0, 51},
        new int[]{0, 30, 0, 55}
    };
    public final int spacing = 30;
    /**
     * Refusal text left by checkUpgradeRequirements, which beSelected shows when an upgrade can't
     * start.
     */
    String message;
    public int offsetX = 0;
    public int offsetY = 0;
    public int extraX = 0;
    public int extraY = 0;

    // Builds the road points between two buildings; null when both are the same building.
    public static Vector buildPath(BuildingActor origin, BuildingActor target) {
        Vector road;
        if (origin.equals(target)) {
            road = null;
        } else {
            road = new Vector();
            // The left anchor is (x, y). diffLeftB compares y + x/2 and diffLeft compares y - x/2;
            // each sum stays constant along one of the map's two diagonal directions, so each
            // difference tells how far apart the buildings sit across that diagonal.
            int diffLeftB = target.getLeftAnchor()[1] + target.getLeftAnchor()[0] / 2 - (origin.getLeftAnchor()[1] + origin.getLeftAnchor()[0] / 2);
            int diffLeft = target.getLeftAnchor()[1] - target.getLeftAnchor()[0] / 2 - (origin.getLeftAnchor()[1] - origin.getLeftAnchor()[0] / 2);
            // Nearly on the same y - x/2 diagonal, so the road is one straight segment. For
            // example, left anchors (100, 50) and (140, 70) give diffLeft = 0 and diffLeftB = 40,
            // so the road is just those two points.
            if (Math.abs(diffLeft) < 10) {
                origin.addStartPoint(road);
                target.addEndPoint(road);
            } else if (Math.abs(diffLeftB) <= 10) {
                if (origin.parentActor != null && (origin.parentActor.pathPoints[2] == 17 || origin.parentActor.pathPoints[2] == 6)) {
                    origin.addPathPoints(road, true, true);
                    target.addPathPoints(road, false, true);
                } else {
                    origin.addPathPoints(road, true, false);
                    target.addPathPoints(road, false, false);
                }
            } else if (diffLeft < 0) {
                if (diffLeftB > 0) {
                    origin.addPathPoints(road, true, false);
                    road.add(computeAnchor(origin.getRightAnchor(), target.getLeftAnchor()));
                    target.addEndPoint(road);
                } else {
                    origin.addPathPoints(road, true, true);
                    road.add(computeAnchor(origin.getUpperAnchor(), target.getLeftAnchor()));
                    target.addEndPoint(road);
                }
            } else if (diffLeftB > 0) {
                origin.addStartPoint(road);
                road.add(computeAnchor(target.getUpperAnchor(), origin.getLeftAnchor()));
                target.addPathPoints(road, false, true);
            } else {
                origin.addStartPoint(road);
                road.add(computeAnchor(target.getRightAnchor(), origin.getLeftAnchor()));
                target.addPathPoints(road, false, false);
            }
        }
        return road;
    }

    /**
     * Opens the panel for this building type when the player picks the function entry. Ids 1 to 8
     * each have a panel, and any other id does nothing.
     */
    private void drawMenuAction(Canvas canvas, int buildingType) {
        switch (buildingType) {
            case 1:
                GameDialogs.showBuildingMenu(canvas, this.building, this);
                break;
            case 2:
                GameDialogs.showBarracks(canvas, this.building, this);
                break;
            case 3:
                GameDialogs.showTrainingSelection(canvas, this.building, this);
                break;
            case 4:
                GameDialogs.showTeachingPanel(canvas, this.building, this);
                break;
            case 5:
                // Type 5 won't open its tavern dialog while a hero refresh is still waiting; it
                // asks the player to come back later instead.
                if (HeroFlushAction.isWaiting()) {
                    GameDialogs.showMessage2(TextUtil.translateCode(new String[]{"正在刷新酒馆英雄，请稍后进入"}));
                    return;
                } else {
                    HeroFlushAction.setJiuguan();
                    GameDialogs.showTavernDialog(canvas, this.building);
                    return;
                }
            case 6:
                GameDialogs.runBlacksmithShop(canvas, this);
                return;
            case 7:
                GameDialogs.showMiningPanel(canvas, this);
                return;
            case 8:
                GameDialogs.showTowerScreen(canvas, this.building, this);
                return;
            default:
                return;
        }
    }

    private void addStartPoint(Vector v) {
        v.add(getLeftAnchor());
    }

    /**
     * Adds this building's leg of a road: an extra point for type 4, then the left anchor, then
     * the upper anchor if flagB is set or the right anchor otherwise. With flagA the points are
     * added in that order, which is the origin side. Without it they are added reversed, which is
     * the target side, so the road arrives at the left anchor (or at the extra type 4 point) last.
     */
    private void addPathPoints(Vector v, boolean flagA, boolean flagB) {
        Vector tmp = new Vector();
        if (this.buildingType == 4) {
            tmp.add(new int[]{this.linkActor.posX + 36, this.linkActor.posY - 17});
        }
        tmp.add(getLeftAnchor());
        if (flagB) {
            tmp.add(getUpperAnchor());
        } else {
            tmp.add(getRightAnchor());
        }
        if (flagA) {
            v.addAll(tmp);
            return;
        }
        for (int i = tmp.size() - 1; i >= 0; i--) {
            v.add((int[]) tmp.get(i));
        }
    }

    /**
     * Returns the point on the y + x/2 diagonal through anchorA and the y - x/2 diagonal through
     * anchorB. Example: anchorA (100, 50) and anchorB (20, 30) give (80, 60). Check: 60 + 80/2 =
     * 100 = 50 + 100/2, and 60 - 80/2 = 20 = 30 - 20/2. Integer division can shift the result by a
     * pixel.
     */
    private static int[] computeAnchor(int[] anchorA, int[] anchorB) {
        return new int[]{(anchorA[1] + (anchorA[0] / 2)) - anchorB[1] + (anchorB[0] / 2), anchorA[1] / 2 + anchorB[1] / 2 + (-(anchorB[0] / 4)) + (anchorA[0] / 4)};
    }

    private void addEndPoint(Vector v) {
        v.add(getLeftAnchor());
    }

    /**
     * Decides whether this building may start its next upgrade, and leaves the reason in message
     * when it may not. The island index is the second dash-separated part of the island id minus
     * one, so index 0 is the first island. Level caps are checked before the resource costs.
     */
    private boolean checkUpgradeRequirements() {
        boolean verdict = false;
        int islandIndex = Integer.parseInt(FightReportUtil.getInstance().getIslandOfBuilding(this.building).getId().split("-")[1]) - 1;
        // Java groups this as (first island and not type 3) or type 4. Those buildings can't reach
        // the level of the building returned by findTypeThreeBuilding.
        if (islandIndex == 0 && this.buildingType != 3 || this.buildingType == 4) {
            PlayerBuilding relic2 = FightReportUtil.getInstance().findTypeThreeBuilding();
            if (this.building.getLevel() >= relic2.getLevel()) {
                this.message = TextUtil.translateCode(new String[]{"建筑等级不能高于遗迹等级"});
                return verdict;
            }
        } else if (this.buildingType == 3) {
            // The type 3 building's cap is island level × 2 + 3. At island level 2 the cap is 7,
            // so a level 7 building is refused and the message asks for island level 3.
            int heroLevelLimit = (GameLoop.getInstance().userProfile.getIslandLevel() * 2) + 3;
            if (this.building.getLevel() >= heroLevelLimit) {
                this.message = TextUtil.translateCode("遗迹升级需要岛屿升至[1]级", "" + (GameLoop.getInstance().userProfile.getIslandLevel() + 1));
                return verdict;
            }
        } else if (islandIndex >= 1) {
            System.out.println("在分岛上");
            if (this.building.getLevel() >= FightReportUtil.getInstance().getBuildingByIslandId(this.building.getIslandId()).getLevel()) {
                this.message = TextUtil.translateCode(new String[]{"分岛建筑等级不能高于分岛教堂"});
                return verdict;
            }
        }
        // Costs come from the current level's set. Wood is checked before ore, so only the first
        // shortage is reported.
        BuildingSet biggers = FightReportUtil.getInstance().getBuildingSetOf(this.building);
        if (GameLoop.getInstance().userProfile.getWood() < biggers.getWood()) {
            this.message = TextUtil.translateCode(new String[]{"木材不足"});
        } else if (GameLoop.getInstance().userProfile.getMine() < biggers.getMine()) {
            this.message = TextUtil.translateCode(new String[]{"矿石不足"});
        } else {
            verdict = true;
        }
        return verdict;
    }

    public BuildingActor(Actor actor) {
        super(actor);
    }

    /**
     * Anchors are fixed pixel offsets from the linked sprite's position. Types 4 and 5 use one
     * point for the left, upper and right anchors, so their roads meet a single spot; type 8
     * shifts only the left anchor.
     */
    private int[] getLeftAnchor() {
        int x = this.linkActor.posX - 40;
        int y = this.linkActor.posY - 9;
        if (this.buildingType == 5) {
            x = this.linkActor.posX + 49;
            y = this.linkActor.posY + 7;
        } else if (this.buildingType == 4) {
            x = this.linkActor.posX + 84;
            y = this.linkActor.posY + 7;
        } else if (this.buildingType == 8) {
            x = this.linkActor.posX - 29;
            y = this.linkActor.posY - 13;
        }
        return new int[]{x, y};
    }

    private int[] getUpperAnchor() {
        int x = this.linkActor.posX - 73;
        int y = this.linkActor.posY - 27;
        if (this.buildingType == 5) {
            x = this.linkActor.posX + 49;
            y = this.linkActor.posY + 7;
        } else if (this.buildingType == 4) {
            x = this.linkActor.posX + 84;
            y = this.linkActor.posY + 7;
        }
        return new int[]{x, y};
    }

    private int[] getRightAnchor() {
        int x = this.linkActor.posX + 10;
        int y = this.linkActor.posY + 15;
        if (this.buildingType == 5) {
            x = this.linkActor.posX + 49;
            y = this.linkActor.posY + 7;
        } else if (this.buildingType == 4) {
            x = this.linkActor.posX + 84;
            y = this.linkActor.posY + 7;
        }
        return new int[]{x, y};
    }

    /**
     * Stores the record and derives buildingType from the record's spec; this must happen before
     * the actor is drawn or tapped.
     */
    public void setBuilding(PlayerBuilding building) {
        this.building = building;
        Building spec = FightReportUtil.getInstance().getBuildingSpec(this.building);
        this.buildingType = spec.getBuildingTypeId();
        this.building.getStealers();
    }

    /**
     * True while an upgrade, harvest or other action is in progress. beSelected then ignores taps,
     * and drawAfterActorDraw shows the hourglass.
     */
    protected boolean isAnyPending() {
        return this.upgrading || this.upgradeFinished || this.harvested || this.pendingAction;
    }

    @Override
    protected void bePressed() {
    }

    /**
     * Handles a tap. Types up to 8 get a menu: 0 inlay, 1 open the panel, 2 upgrade or cancel, 3
     * speed up. Higher types are crops: 0 harvest all, 1 harvest this one, 2 remove. The popup
     * opens at the release point, with y kept between 80 and a bottom limit of 220 in the compact
     * layout or screen height minus 180 otherwise.
     */
    @Override
    protected void beSelected() {
        if (isAnyPending()) {
            return;
        }
        int mfx = GameView.releaseX;
        int mfy = Math.max(80, GameView.releaseY);
        mfy = Math.min(DisplayConfig.compactLayout ? 220 : DisplayConfig.screenHeight - 180, mfy);
        Canvas fcanvas = GameView.backCanvas;
        if (this.buildingType <= 8) {
            int action = GameDialogs.selectBuildingInlay(fcanvas, this.building, mfx, mfy);
            if (action == 0) {
                PlayerItem buildInlay = GameDialogs.pickBuildingInlay(GameLoop.getCanvas(), this.building);
                boolean hasConfirm = buildInlay != null;
                BuildingInlay oldInlay = FightReportUtil.getInstance().getBuildingInlay(this.building);
                long buffItemTime = FightReportUtil.getInstance().getBuildingItemValue(this.building);
                // Replacing an inlay needs confirmation only while the old inlay's buff time is
                // still ahead of server time. Otherwise any picked item counts as confirmed, and
                // cancelling the picker gives null, so nothing is sent.
                if (buffItemTime > GameLoop.serverNow() && oldInlay != null && buildInlay != null) {
                    BuildingInlay newInlay = (BuildingInlay) FightReportUtil.getInstance().getItemDefinition(buildInlay);
                    hasConfirm = GameDialogs.showTwoLineConfirm(GameLoop.getCanvas(), TextUtil.translateCode("使用 [1] 替换[2](将被摧毁)?", TextUtil.translateItemSet(newInlay.getName()), TextUtil.translateItemSet(oldInlay.getName())), TextUtil.translateCode(new String[]{"替换"}), TextUtil.translateCode(new String[]{"取消"}), 0, false);
                }
                // Status 2 means the building is upgrading. No inlay is sent then, even after a
                // confirmation.
                if (this.building.getStatus() == 2) {
                    GameDialogs.showMessage2(TextUtil.translateCode(new String[]{"正在升级，不能镶嵌"}));
                } else if (hasConfirm) {
                    BuildingInlayAction.doBuildingInlayAction(this.building, buildInlay, 0);
                }
            } else if (action == 1) {
                try {
                    Canvas canvas = GameLoop.getCanvas();
                    drawMenuAction(canvas, this.buildingType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action == 2) {
                BuffItem useItem = new BuffItem();
                // Status 1 allows starting an upgrade. Status 2 instead offers to cancel the
                // upgrade for a partial refund, whose percentage comes from
                // CodeUseService.refundRate.
                if (this.building.getStatus() == 1) {
                    int origin_upnum = Sys.buildingUpMax;
                    // The number of upgrades allowed at once is Sys.buildingUpMax plus the summed
                    // buff effect of kind 2. For example, a base of 1 and a buff of 1 allow 2
                    // upgrades at once.
                    int upnum = origin_upnum + FightReportUtil.getInstance().sumBuffEffect(2);
                    // checkUpgradeRequirements runs first so that message is set when it refuses.
                    // The upgrading flag stops a second request for this same building.
                    if (checkUpgradeRequirements() && !this.upgrading) {
                        if (FightReportUtil.getInstance().countActiveBuildings() < upnum) {
                            // Count buildings in the scene that are already upgrading
                            int upCounter = 0;
                            // The scene scan also counts actors whose upgrading flag is set while
                            // their status is not yet 2. Upgrades that were just requested are
                            // therefore included, on top of the countActiveBuildings check.
                            for (int ai = 0; ai < GameLoop.currentScene.actorCount; ai++) {
                                if (GameLoop.currentScene.actors[ai].logic instanceof BuildingActor
                                        && (((BuildingActor) GameLoop.currentScene.actors[ai].logic).building.getStatus() == 2
                                        || ((BuildingActor) GameLoop.currentScene.actors[ai].logic).upgrading)) {
                                    upCounter++;
                                }
                            }
                            if (upCounter < upnum) {
                                // If there is no BuildingSet for the next level, the building is
                                // already at its top level.
                                if (FightReportUtil.getInstance().getBuildingSetByLevel(this.buildingType, this.building.getLevel() + 1) != null) {
                                    BuildingUpBeginAction.beginUpLevelBuilding(this.building, this);
                                } else {
                                    GameDialogs.showMessage2(TextUtil.translateCode(new String[]{"该建筑已经升至满级"}));
                                }
                            } else {
                                GameDialogs.showMessage2(TextUtil.translateCode("只能同时升级[1]个建筑", "" + upnum));
                            }
                        } else {
                            GameDialogs.showMessage2(TextUtil.translateCode("只能同时升级[1]个建筑", "" + upnum));
                        }
                    } else {
                        GameDialogs.showTimedMessage(this.message, 2);
                    }
                } else if (this.building.getStatus() == 2) {
                    if (GameDialogs.showTwoLineConfirm(GameLoop.getCanvas(), TextUtil.translateCode("是否取消建筑升级?(返还[1]%资源)", "" + ((int) (CodeUseService.refundRate * 100.0f))), TextUtil.translateCode(new String[]{"确认"}), TextUtil.translateCode(new String[]{"返回"}), 0, false)) {
                        BuildingUpCancelAction.cancelUpLevelBuilding(this.building);
                    }
                }
            } else if (action == 3) {
                GameDialogs.showSpeedUpDialog(GameLoop.getCanvas(), this.building, this);
            }
        } else if (this.buildingType > 8) {
            int action2 = GameDialogs.showBuildingSelect(fcanvas, this.building, mfx, mfy);
            if (action2 == 0) {
                // Harvest all goes ahead only if hasCollectableBuilding finds a ripe crop;
                // otherwise a short message says nothing is ripe.
                if (FightReportUtil.getInstance().hasCollectableBuilding()) {
                    BuildingOutputAllAction.doBuildingOutputAllAction(this);
                } else {
                    GameDialogs.showTimedMessage(TextUtil.translateCode(new String[]{"没有成熟的作物"}), 2);
                }
            } else if (action2 == 1) {
                if (!this.harvested) {
                    // tm is the time left until ripe, in ms and on server time. It is 0 once
                    // lastGetTime plus the interval in seconds has passed.
                    long tm = Math.max(0L, this.building.getLastGetTime() + (FightReportUtil.getInstance().getBuildingSpec(this.building).getInterval() * 1000) < System.currentTimeMillis() + GameLoop.serverTimeOffset ? 0L : (this.building.getLastGetTime() + (FightReportUtil.getInstance().getBuildingSpec(this.building).getInterval() * 1000)) - (System.currentTimeMillis() + GameLoop.serverTimeOffset));
                    if (tm > 0) {
                        Building spec = FightReportUtil.getInstance().getBuildingSpec(this.building);
                        BuildingSet set = FightReportUtil.getInstance().getBuildingSetOf(this.building);
                        int polity_value = GameLoop.getInstance().userProfile.getRuntimePolity();
                        // The base output is raised by the polity percentage. Output 100 with
                        // polity 20 gives 120. With a 3600 s interval and 1800000 ms left, 120 ×
                        // 1800000 / 3600000 = 60, and 60 × 0.75 = 45.
                        int truevalue = set.getOutputValue() * (polity_value + 100) / 100;
                        if (tm > 0) {
                            // An early harvest yields 75% of the share grown so far
                            truevalue = Math.max(0, (int) (truevalue * (spec.getInterval() * 1000 - tm) / (spec.getInterval() * 1000) * 0.75));
                        }
                        // If nothing has grown yet, the tap ends here without asking or
                        // harvesting.
                        if (truevalue <= 0) {
                            GameDialogs.showMessage2(TextUtil.translateCode(new String[]{"暂无资源可以收获"}));
                            return;
                        }
                    }
                    // An unripe crop needs confirmation of the 25% loss; a ripe crop is harvested
                    // at once.
                    if (tm > 0 && !GameDialogs.showTwoLineConfirm(GameLoop.getCanvas(), TextUtil.translateCode(new String[]{"是否提前收获植物(损失25%)?"}), TextUtil.translateCode(new String[]{"确认"}), TextUtil.translateCode(new String[]{"返回"}), 1, false)) {
                        return;
                    }
                    // The flag is raised before the request, so repeat taps are ignored while the
                    // request is in progress.
                    this.harvested = true;
                    BuildingOutputAction.harvest(this.building, this);
                }
            } else if (action2 == 2 && GameDialogs.showTwoLineConfirm(GameLoop.getCanvas(), TextUtil.translateCode(new String[]{"是否铲除植物?"}), TextUtil.translateCode(new String[]{"确认"}), TextUtil.translateCode(new String[]{"返回"}), 1, false)) {
                BuildingRemoveAction.removeBuilding(this.building, this);
            }
        }
        // Resets the button's tap state on every path that doesn't return early.
        this.button.clearState();
    }

    @Override
    public void drawAfterActorDraw(Canvas canvas, int wndOffsetX, int wndOffsetY) {
        // Only crop types 11 and above get the ripe effect, and only while getHarvestEffect finds
        // the crop ripe.
        Animation harvest = buildingType >= 11 ? getHarvestEffect() : null;
        hasDust = isAnyPending();
        if (hasDust && dustEffect == null) {
            dustEffect = new Animation("a_shalou", 0, true);
        }
        // spriteOffsets is indexed by buildingType, so the type id has to be within the 14 rows.
        BitmapLoader.drawBuilding(canvas, this, this.building, this.linkActor.posX - wndOffsetX, this.linkActor.posY - wndOffsetY, spriteOffsets[this.buildingType], this.buildingType, harvest, hasDust ? dustEffect : null);
        // Both effects advance one step per frame after the draw. Once created, they keep
        // advancing even on frames where they aren't passed to drawBuilding.
        if (harvestEffect != null) {
            harvestEffect.update();
        }
        if (dustEffect != null) {
            dustEffect.update();
        }
        super.drawAfterActorDraw(canvas, wndOffsetX, wndOffsetY);
    }

    @Override
    protected void everyFrameAI() {
        if (this.building.getStatus() == 2) {
            boolean f = true;
            long ftm = this.building.getUpFinishTime() - (System.currentTimeMillis() + GameLoop.serverTimeOffset);
            if (ftm > 0) {
                f = false;
            }
            if (f && !this.upgradeFinished) {
                this.upgradeFinished = true;
                BuildingUpFinishAction.finishUpLevelBuilding(this.building, this);
            }
        }
        if (this.buildingType >= 11) {
            long ltm = Math.max(0L, this.building.getLastGetTime() + (FightReportUtil.getInstance().getBuildingSpec(this.building).getInterval() * 1000) < System.currentTimeMillis() + GameLoop.serverTimeOffset ? 0L : (this.building.getLastGetTime() + (FightReportUtil.getInstance().getBuildingSpec(this.building).getInterval() * 1000)) - (System.currentTimeMillis() + GameLoop.serverTimeOffset));
            if (ltm == 0 && this.buildingType != 13) {
                this.linkActor.setAction(1, false);
            } else if (ltm == 0 && this.buildingType == 13) {
                this.linkActor.setAction(2, false);
            } else {
                this.linkActor.setAction(0, false);
            }
        }
        // Type 3 shows frame 1 from level 3 and frame 2 from level 7, and leaves the frame
        // unchanged below level 3. Type 1 changes at level 6 and type 2 at level 4.
        if (this.buildingType == 3) {
            if (this.building.getLevel() >= 7) {
                this.linkActor.setAction(2, false);
            } else if (this.building.getLevel() >= 3) {
                this.linkActor.setAction(1, false);
            }
        } else if (this.buildingType == 1) {
            if (this.building.getLevel() >= 6) {
                this.linkActor.setAction(1, false);
            }
        } else if (this.buildingType == 2 && this.building.getLevel() >= 4) {
            this.linkActor.setAction(1, false);
        }
    }

    /**
     * Returns the harvest animation only while the crop is ripe, and null otherwise. The animation
     * is built once, with its action picked by crop type: 1 for type 11, 2 for type 12, 0 for type
     * 13.
     */
    protected Animation getHarvestEffect() {
        Animation ls = null;
        if (this.buildingType >= 11) {
            long ltm = Math.max(0L, GameLoop.remainingMillis(this.building.getLastGetTime() + FightReportUtil.getInstance().getBuildingSpec(this.building).getInterval() * 1000));
            if (ltm == 0) {
                if (this.harvestEffect == null) {
                    this.harvestEffect = new Animation("a_shouhuo", 0, true);
                    if (this.buildingType == 11) {
                        this.harvestEffect.setAction(1, false);
                    } else if (this.buildingType == 12) {
                        this.harvestEffect.setAction(2, false);
                    } else if (this.buildingType == 13) {
                        this.harvestEffect.setAction(0, false);
                    }
                }
                ls = this.harvestEffect;
            }
        }
        return ls;
    }

    // Computes the current harvest value (75% of the grown share while not yet ripe) and its resource type.
    public final void refreshOutput() {
        Building spec = FightReportUtil.getInstance().getBuildingSpec(this.building);
        BuildingSet set = FightReportUtil.getInstance().getBuildingSetOf(this.building);
        long tm = GameLoop.remainingMillis(this.building.getLastGetTime() + (spec.getInterval() * 1000));
        // Unlike the tap path, this takes the polity bonus from BitmapLoader.getPolityBonus. The
        // product is formed before the division, so with value2 = 120 and half the interval left
        // the result is 120 × 0.5 × 0.75 = 45.
        int value2 = set.getOutputValue() * (BitmapLoader.getPolityBonus() + 100) / 100;
        this.outputValue = tm > 0L
                ? Math.max(0, (int) ((spec.getInterval() * 1000 - tm) * value2 / (spec.getInterval() * 1000) * 0.75))
                : value2;
        // Output type ids 4, 2 and 3 map to display kinds 0, 1 and 2. Any other id leaves
        // outputType as it was.
        if (spec.getOutputTypeId() == 4) {
            this.outputType = 0;
        } else if (spec.getOutputTypeId() == 2) {
            this.outputType = 1;
        } else if (spec.getOutputTypeId() == 3) {
            this.outputType = 2;
        }
    }

    /**
     * Switches the output display to prosperity: kind 3, with outputValue taken from the current
     * level's set.
     */
    public void applyProsperity() {
        this.outputType = 3;
        this.prosperity = 30;
        this.outputValue = FightReportUtil.getInstance().getBuildingSetByLevel(this.buildingType, this.building.getLevel()).getProsperity();
    }
}
