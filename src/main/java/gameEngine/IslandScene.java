/*
 * Runs one island view of the game: it reads actors, scripts and layout from worldData/s0 and
 * animation cells from worldData/a, then drives a blocking per-frame loop that polls server
 * actions on timers, handles taps, runs a small short-coded script on tile triggers and draws the
 * actors sorted by y. loadScene must come first: readIsland fills the arrays, and loadMap sizes
 * the map and binds each actor to its cell. runScene's first call then builds the touch and UI
 * layers before collecting lots, shops, fixed buildings and ship templates, because cloning and
 * binding buildings append to the touch layer and read those collected arrays. Chat lines, notice
 * queues, reward popups, the fight queue and the routine polling flags are static, so every scene
 * instance shares them and other code can feed them.
 */
package gameEngine;

import jaldeLio.ActionButtonLogic;
import jaldeLio.AllianceBuildingLogic;
import jaldeLio.BaseJaldeLio;
import jaldeLio.BuildingActor;
import jaldeLio.BuildingBuildLogic;
import jaldeLio.ItemInfoActor;
import jaldeLio.NormalNpcRewardActor;
import jaldeLio.PathWalkerActor;

import elveDor.CheckAllianceMsgAction;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import animation.AnimationData;

import app.common.ImageLoader;
import app.common.InputDialog;
import app.common.TrafficStats;
import app.common.Logger;
import app.common.MathUtil;
import app.common.ResourceLoader;
import app.common.SoundManager;
import app.common.TextUtil;
import app.common.TextUtil2;

import battle.BattleScene;

import battleaction.CheckPVPAction;
import battleaction.FightBeginPVEAction;
import battleaction.FightEndPVEAction;
import battleaction.FightEndPVPAction;
import battleaction.SetFightMsgNumAction;
import battleaction.UpdateFightAndHeroStatusAction;

import buildAction.IslandBuildAction;

import cn.belranex.common.events.EventNames;
import cn.belranex.common.shop.ShopType;
import cn.belranex.common.util.DateUtil;
import cn.belranex.common.util.RandomUtil;
import cn.belranex.common.util.StringUtil;
import cn.belranex.common.util.Sys;

import com.dorrano.items.owned.OwnedItem;
import com.dorrano.items.spec.ItemBase;
import com.dorrano.items.spec.ItemSpecManager;

import heroAction.HeroFlushAction;
import heroAction.HeroTrainFinishAction;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import mailaction.CheckMailAction;

import mall.RequestShopAction;

import masteraction.CheckAttributeAction;
import masteraction.HistoryGuideOverAction;
import masteraction.RequestAttributeAction;

import model.item.cn.x6game.business.battlefield.FightPVE;
import model.item.cn.x6game.business.battlefield.FightPVP;
import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.friend.Friend;
import model.item.cn.x6game.business.friend.PlatformFriend;
import model.item.cn.x6game.business.hero.PlayerHero;
import model.item.cn.x6game.business.island.PlayerIsland;
import model.item.cn.x6game.business.player.Profile;
import model.item.cn.x6game.business.task.PlayerTask;
import model.item.itemspec.cn.x6game.gamedesign.item.BuildingInlay;
import model.item.itemspec.cn.x6game.gamedesign.item.Item;
import model.item.itemspec.cn.x6game.gamedesign.npc.NPCExchange;
import model.item.itemspec.cn.x6game.gamedesign.npc.NPCGroup;
import model.item.itemspec.cn.x6game.gamedesign.task.Task;
import model.user.UserProfile;

import socialAction.QQFlushPlatformFriendsAction;

import system.ActNoticeAction;
import system.CheckNoticeAction;
import system.HeartbeatAction;
import system.LoginAfterDataAction;
import system.LoginPrizeAction;
import system.RequestMessageAction;
import system.RoutineAction;
import system.SyncActivityAction;
import system.SyncTimeAction;

import taskAction.CheckTaskConditionAction;
import taskAction.TaskAddAction;

import tradeAction.TradeFinishAction;

import ui.Button2;
import ui.Screen;

/**
 * Static members hold state shared with dialogs and actions; instance members hold this island's
 * actors, script and camera.
 */
public class IslandScene {
	public static final int MODE_NONE = 0;
	public static final int FLAG_BLOCK_SIZE = 32768;
	public static final int MODE_ONE = 1;
	public static final int PAGE_LINES = 5;
	public static final int PANEL_NONE = 0;
	public static final int PANEL_ONE = 1;
	public static final int PANEL_TWO = 2;
	public static final int PANEL_THREE = 3;
	public static final int BYTE_MASK = 255;
	public static final int LEVEL_MAX = 3;
	public static final int FLAG_BLOCK_HALF = 32768;
	public static final int FLAG_BLOCK_QUARTER = 16384;
	public static final int BUILDING_SLOT_MAX = 3;
	public static final int ROUTINE_INTERVAL_MS = 20000;
	public static final int FLAG_BLOCK_EIGHT = 8192;
	public static final int FLAG_BLOCK_FOUR = 4096;
	public static final int FLAG_BLOCK_FOUR_ALT = 4;
	public static final int ACTION_NONE = 0;
	public static final int ACTION_ONE = 1;
	public static final int ACTION_TWO = 2;
	public static final int PAGE_NONE = 0;
	public static final int PAGE_ONE = 1;
	public static final int PAGE_TWO = 2;
	public static final int PAGE_THREE = 3;
	public static final int PAGE_FOUR = 4;
	public static final int PAGE_FIVE = 5;
	public static final int STATE_NONE = 0;
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public static final int STATE_THREE = 3;
	public static final int STATE_FOUR = 4;
	public static final int STATE_FIVE = 5;
	public static final int KIND_NONE = 0;
	public static final int KIND_ONE = 1;
	public static final int KIND_TWO = 2;
	public static final int SCRIPT_OP_NONE = 0;
	public static final int SCRIPT_OP_ONE = 1;
	public static final int SCRIPT_OP_TWO = 2;
	public static final int SCRIPT_OP_THREE = 3;
	public static final int SCRIPT_OP_FOUR = 4;
	public static final int SCRIPT_OP_FIVE = 5;
	public static final int SIDE_NONE = 0;
	public static final int SIDE_ONE = 1;
	public static final int SIDE_TWO = 2;
	public static final byte TILE_NONE = 0;
	public static final byte TILE_ONE = 1;
	public static final byte TILE_TWO = 2;
	public static final byte TILE_THREE = 3;
	/**
	 * Diamond cell size used by findActorAt's hit test; grid columns are 32 px apart and rows 8 px
	 * apart there.
	 */
	private static final int GRID_WIDTH = 32;
	private static final int GRID_HEIGHT = 16;
	/**
	 * drawRewardPopup removes a single item popup once its step index passes both 15 and 45 minus
	 * 15 per extra queued entry, so a longer queue moves faster.
	 */
	private static final int POPUP_BASE_OFFSET = 45;
	/**
	 * Each reward popup animation step lasts 100 ms.
	 */
	private static final long POPUP_INTERVAL_MS = 100L;
	/**
	 * How long one notice or world notice stays up; updateNotice also uses it as the margin before
	 * a notice's end date.
	 */
	public static final long CHAT_TIMEOUT_MS = 20000L;
	/**
	 * queueResourcePopup names its entries "resource@<type>", and drawRewardPopup tells resource
	 * groups from item rewards by this prefix.
	 */
	public static final String RESOURCE_PREFIX = "resource";
	public static final int ROUTE_NONE = 0;
	public static final int ROUTE_ONE = 1;
	public static final int ROUTE_TWO = 2;
	public static final int ROUTE_THREE = 3;
	public static final int ROUTE_FOUR = 4;
	public static final int ROUTE_SIX = 6;
	public static final int ROUTE_SEVEN = 7;
	public static final int ROUTE_EIGHT = 8;
	private static final int CMD_NONE = 0;
	private static final int CMD_ONE = 1;
	private static final int CMD_TWO = 2;
	private static final int CMD_THREE = 3;
	/**
	 * Animation cells indexed by actor typeId, filled by loadWorldCells with 53 entries; loadMap
	 * copies cells[typeId] into each actor.
	 */
	public static AnimationData[] cells;
	/**
	 * Read by readIsland; loadMap only loads the WorldMap when it is zero or more.
	 */
	public static int mapIndex;
	/**
	 * Shared by all scenes; set by loadMap, so anything calling setView before loadMap has run
	 * would fail.
	 */
	public static WorldMap camera;
	public static final byte ANIM_FRAME_LIMIT = 40;
	public static final byte ANIM_STEP = 10;
	/**
	 * One offscreen bitmap and canvas shared by all scenes; drawScene renders into it only while
	 * zoom differs from 1 and then scales it onto the back canvas.
	 */
	public static Bitmap sceneBitmap;
	public static Canvas sceneCanvas;
	/**
	 * Stay at Integer.MAX_VALUE until loadMap computes the map size; initScene sizes the touch
	 * layer from them and focusActor clamps against them.
	 */
	public static int mapWidth = Integer.MAX_VALUE;
	public static int mapHeight = Integer.MAX_VALUE;
	/**
	 * On low resolution both limits are 1, so pinching never changes zoom there; otherwise zoom
	 * stays between 1 and 2.
	 */
	private static final float MIN_ZOOM = DisplayConfig.lowRes ? 1.0f : 1.0f;
	private static final float MAX_ZOOM = DisplayConfig.lowRes ? 1.0f : 2.0f;
	/**
	 * Point each island view is centred on, indexed by islandIndex; for island 0 on an 800x480
	 * screen resetCamera sets the top-left to (375, 101).
	 */
	private static final int[][] ISLAND_CENTERS = { { 775, 341 }, { 810, 1423 }, { 2598, 406 }, { 2574, 1434 } };
	/**
	 * Per island {left, top, right, bottom} the camera may show; the top-left is clamped to [left,
	 * right - width / zoom], so island 0 at zoom 1 on an 800 px wide screen gives cameraX from 31
	 * to 666.
	 */
	public static final int[][] VIEW_BOUNDS = { { 31, 0, 1466, 800 }, { 179, 1068, 1519, 1868 },
			{ 1948, 59, 3377, 859 }, { 1960, 1074, 3393, 1869 } };
	public static int maxScrollX = Integer.MAX_VALUE;
	public static int maxScrollY = Integer.MAX_VALUE;
	/**
	 * Set once the activity notice list has been shown after the guide; resetFreshed clears it so
	 * the list can appear again.
	 */
	public static boolean islandTipShown = false;
	/**
	 * Last seen island and player levels; refreshIslandLevel shows the level-up dialog only when
	 * the profile value rises above these.
	 */
	private static int lastIslandLevel = 0;
	private static int lastPlayerLevel = 0;
	/**
	 * Routine polling state: nextRoutineTime schedules the next cycle, lastRoutineTick marks its
	 * start, and each flag records that its request was already sent in this cycle.
	 */
	public static long nextRoutineTime = System.currentTimeMillis();
	public static long lastRoutineTick = System.currentTimeMillis();
	public static boolean routineDone = false;
	public static boolean mailChecked = false;
	public static boolean msgChecked = false;
	public static boolean noticeChecked = false;
	public static boolean activityChecked = false;
	/**
	 * Activity task specs, loaded lazily once by loadActivityTasks and never reloaded.
	 */
	private static List activityTasks = null;
	/**
	 * Fights with status 1 or 2, earliest due first, rebuilt by refreshFightList; nextFightTime is
	 * the head's due time or -1 when the queue is empty.
	 */
	public static Vector fightQueue = null;
	public static long nextFightTime = -1L;
	/**
	 * The PVE fight being repeated automatically and the server time of the next attempt; -1
	 * disables the attempt.
	 */
	public static FightPVE autoBoatFight = null;
	public static long autoBoatTime = -1L;
	/**
	 * runRoutine only requests a new time sync when both are false, so code outside this class
	 * must clear them once a sync completes.
	 */
	public static boolean needSyncTime = true;
	public static boolean syncPending = true;
	/**
	 * Per quick button value read by handleClick for buttons 64 to 67: 4 opens the protection
	 * info, any other positive value shows that buff's description.
	 */
	public static int[] quickButtonCounts = new int[10];
	/**
	 * Friend list mode (0 and 1 game friends, 2 and 3 platform friends in handleFriendButton) and
	 * the index of the first entry shown.
	 */
	public static byte friendListMode = 0;
	public static int friendListOffset = 0;
	/**
	 * Bottom panel animation state used by updatePanel: 0 upper panel at rest, 1 upper sliding
	 * out, 5 lower sliding in, 3 lower at rest, 4 lower sliding out, 2 upper sliding in.
	 */
	public static int panelState = PANEL_NONE;
	/**
	 * Mirroring applied to every building lot; toggleFlip and script opcode 37 change it and
	 * resetScene and removeActor reapply it.
	 */
	private static boolean flipped = false;
	public static Bitmap noticeBitmap = null;
	public static String searchName = "";
	/**
	 * True while the chat box is collapsed; the first tap on chat buttons 51 or 52 only expands
	 * it.
	 */
	public static boolean noticeHidden = true;
	/**
	 * Timed notices stay queued until updateNotice drops them; only currentNotice is shown, until
	 * noticeEndTime.
	 */
	public static Vector noticeQueue = new Vector();
	public static boolean noticeShowing = false;
	public static Notice currentNotice = null;
	public static long noticeEndTime = 0L;
	/**
	 * World chat notices, shown one at a time like the timed notices but never repeated.
	 */
	public static Vector worldNoticeQueue = new Vector();
	public static boolean worldNoticeShowing = false;
	public static Notice currentWorldNotice = null;
	public static long worldNoticeEndTime = 0L;
	/**
	 * Queued popups as {name, quantity, group size}; a resource group of n entries is queued back
	 * to back and shown and removed together.
	 */
	private static Vector rewardPopups = new Vector();
	/**
	 * Animation step of the head popup, advanced every 100 ms and used as an index into
	 * popupOffsets.
	 */
	private static int popupIndex = 0;
	private static int popupMaxIndex = 15;
	/**
	 * Distance of the popup from the screen bottom per step; steps past the end keep the last
	 * value, 300.
	 */
	private static final int[] popupOffsets = { 202, 218, 230, 242, 254, 263, 272, 280, 286, 291, 295, 298, 300 };
	private static long popupTime = System.currentTimeMillis();
	/**
	 * Wrap width and character limit passed to the chat text wrapper, smaller on low resolution.
	 */
	public static final int chatLineLimit = DisplayConfig.lowRes ? 116 : 195;
	public static final int chatCharLimit = DisplayConfig.lowRes ? 10 : 15;
	/**
	 * Chat lines newest first, at most 50; chatScroll counts how many of the newest lines are
	 * scrolled past.
	 */
	public static Vector chatLines = new Vector();
	public static int chatScroll = 0;
	/**
	 * Earliest times for the next ship spawn and the next patrol message.
	 */
	public static long nextShipTime = 0L;
	protected static long nextPatrolTime = 0L;
	public int sceneX;
	public int sceneY;
	/**
	 * Per tile layer: tileFlags holds the trigger codes that start it, tileData the script shorts
	 * it runs.
	 */
	public byte[][] tileFlags;
	public short[][] tileData;
	/**
	 * Script being executed and the read position in it; every operand read advances scriptPos.
	 */
	public short[] script;
	public int scriptPos;
	public Screen sceneLayer;
	public Screen uiLayer;
	public short[][][] walkData;
	public short[][] pathData;
	public short[][] blockData;
	public String sceneName;
	/**
	 * Longs read from the island data and handed to loadWorldCells.
	 */
	public long[] timeArray;
	/**
	 * Diamond cells searched by findActorAt; gridRows and gridCols bound the search.
	 */
	private DiamondSprite[][] gridCells;
	/**
	 * Its length is the number of draw priorities; drawScene draws priority 0 up to length - 1 in
	 * turn.
	 */
	public byte[] flagBytes;
	/**
	 * Strings read by script operands; the exchange NPC's entry is rewritten at runtime.
	 */
	public String[] stringTable;
	/**
	 * actors has spare capacity; actorCount counts the used slots, and each actor's frameIndex2
	 * equals its index here and its item id in the touch layer.
	 */
	public int actorCount;
	public Actor[] actors;
	/**
	 * Actors visible this frame, sorted by y; rebuilt on every draw.
	 */
	public Actor[] drawList;
	/**
	 * Building lots: actors flagged 2048 with four path points; the lot's logic links to the
	 * building actor placed on it.
	 */
	public Actor[] guardActors;
	/**
	 * Building templates indexed by their first path point, cloned by bindBuilding.
	 */
	public Actor[] shopActors;
	/**
	 * The fixed buildings indexed by their first path point; entries 1, 2, 5, 6, 7, 8 and 9 become
	 * buttons, entries 0, 3 and 4 player buildings.
	 */
	public Actor[] buildingActors;
	/**
	 * Ship templates indexed by ship type; only collected on high resolution, so it stays null on
	 * low resolution.
	 */
	public Actor[] fortActors;
	/**
	 * Number of actors loaded from the file; resetScene drops everything added after them.
	 */
	public int baseActorCount = 0;
	public int drawCount = 0;
	public float zoom = 1.0f;
	public UserProfile profile = null;
	/**
	 * Index into ISLAND_CENTERS and VIEW_BOUNDS of the island being shown.
	 */
	public int islandIndex = 0;
	/**
	 * Top-left of the view in map pixels at the current zoom.
	 */
	public int cameraX = 100;
	public int cameraY = 100;
	public int viewWidth = DisplayConfig.width;
	public int viewHeight = DisplayConfig.height;
	public int scrollStep = 8;
	public int scrollDir = 0;
	public int scrollDelta = 0;
	public boolean autoScroll = true;
	public boolean sceneEnded = false;
	public int selectedIndex = -1;
	public boolean visible = true;
	public boolean scriptDone = true;
	/**
	 * Saved script and position per nesting level; eight levels at most, as pushScript does not
	 * check the depth.
	 */
	public short[][] scriptStack = new short[8][];
	public int[] scriptPosStack = new int[8];
	public byte stackDepth = 0;
	public boolean initialized = false;
	public long startTime = 0L;
	public boolean running = false;
	public boolean pvpChecked = false;
	/**
	 * PVP check time, set by runScene to a random point within a minute of entering.
	 */
	public long nextPvpTime = Long.MAX_VALUE;
	/**
	 * Frames drawn since the scene was created; the first frame only draws and skips all game
	 * logic.
	 */
	public long frameCount = 0L;
	public boolean dataReady = false;
	public boolean platformFriendsLoaded = false;
	/**
	 * While set, runRoutine repeats its cycle every 10 ms until fastRoutineCount runs out.
	 */
	public boolean fastRoutine = false;
	int fastRoutineCount = 0;
	/**
	 * Forces a mail check on the next runRoutine call regardless of the 20 s delay.
	 */
	public boolean mailPending = false;
	/** Set by RoutineSuccessListener when the polled yuanbao rises: a payment has arrived. */
	public boolean payPending = false;
	public boolean yuanbaoChanged = false;
	/**
	 * Server time of the next timed-inlay scan in checkBuildings.
	 */
	private long nextBuildingCheck = 0L;
	/**
	 * Server times at which training, trading and the monarch gem check are due; -1 or
	 * Long.MAX_VALUE mean nothing is pending.
	 */
	private long trainFinishTime = -1L;
	private long tradeFinishTime = -1L;
	private long attributeCheckTime = Long.MAX_VALUE;
	/**
	 * Unread mail state from refreshMailState; above 0 tap 34 opens the mailbox, on tab 1 when it
	 * is 2.
	 */
	public int tradeStatus = -1;
	/**
	 * Maps a building's number minus 1 to the shopActors template; building number 7 gives slot 6
	 * and template 9.
	 */
	protected int[] buildingSlots = { 0, 1, 2, 3, 4, 5, 9, 10, 8, 7, 6, 8, 7, 6, 8, 7, 6, 8, 7, 6 };
	public boolean fightFlag = false;
	public boolean taskFlag = false;
	/**
	 * Current y of the upper and lower panels while they slide.
	 */
	int shipPanelY = 0;
	int lowerPanelY = 0;
	final int upperPanelHeight = DisplayConfig.lowRes ? 52 : 78; // 上半面板的高度
	final int lowerPanelHeight = DisplayConfig.lowRes ? 60 : 84; // 下半面板的高度
	/**
	 * Which panel drawSceneUi draws and at what y.
	 */
	protected boolean upperPanel = true;
	protected int panelY = DisplayConfig.height - this.upperPanelHeight;
	/**
	 * Pixels a sliding panel moves per frame.
	 */
	final int panelPadding = 8;
	/**
	 * Zoom and camera saved when the second finger comes down; the pinch scales from these.
	 */
	private float pinchBaseZoom = 1.0f;
	private int pinchX = 0;
	private int pinchY = 0;
	/**
	 * When set, a real drag also sets skipRender.
	 */
	public boolean autoFollow = true;
	/**
	 * True while the camera or a button is focused by the script.
	 */
	public boolean focusing = false;
	private int gridRows = 0;
	private int gridCols = 0;
	final int noActor = -1;
	final int defaultLevel = 1;
	/**
	 * Set during a drag with autoFollow; drawFrame then skips the UI on low resolution, and
	 * updateCamera clears it when the finger lifts.
	 */
	public boolean skipRender = false;
	/**
	 * When true, the scene and UI overlays are not drawn; drawFrame resets it at the end of each
	 * frame.
	 */
	boolean drawOverlay = false;
	private final int tickInterval = 1000;

	/**
	 * Only the first scene creates the shared bitmap; it is twice the screen size unless low
	 * resolution.
	 */
	public IslandScene() {
		if (sceneBitmap == null) {
			sceneBitmap = Bitmap.createBitmap(
					DisplayConfig.lowRes ? DisplayConfig.width : DisplayConfig.width * 2,
					DisplayConfig.lowRes ? DisplayConfig.height : DisplayConfig.height * 2,
					Bitmap.Config.RGB_565);
			sceneCanvas = new Canvas(sceneBitmap);
		}
	}

	/**
	 * Requests the paid shop list when the shop is open, no request is pending and the refresh
	 * time has passed.
	 */
	protected static void checkShop() {
		if (Sys.openShop && !RequestShopAction.isWaiting
				&& (GameLoop.serverNow() > RequestShopAction.nextRefreshTimeMillis)) {
			RequestShopAction.doRequestShopAction(ShopType.RMBShop);
		}
	}

	/**
	 * Refreshes the activity notices once their refresh time has passed and no request is pending.
	 */
	protected static void checkActNotice() {
		if (!ActNoticeAction.isWaiting && GameLoop.serverNow() > ActNoticeAction.nextRefreshTimeMillis) {
			ActNoticeAction.doActNoticeAction(FightReportUtil.fightHistory);
		}
	}

	/**
	 * When the tavern building's refresh interval has run out since its last collection, requests
	 * a hero refresh for it.
	 */
	protected static void checkJiuguan() {
		if (HeroFlushAction.getJiuguan() != null) {
			PlayerBuilding building = HeroFlushAction.getJiuguan();
			long finishTime = building.getLastGetTime() + FightReportUtil.getBuildingIntervalMs(building);
			if (finishTime - GameLoop.serverNow() <= 0L && !HeroFlushAction.isWaiting()) {
				HeroFlushAction.doHeroFlushAction(building.getUid(), false, true);
			}
		}
	}

	/**
	 * Rebuilds fightQueue from all fights with status 1 or 2 and sets nextFightTime for
	 * checkFightEnd.
	 */
	public static void refreshFightList() {
		OwnedItem[] allFights = GameLoop.getInstance().userData.getSortedFightItems();
		if (fightQueue != null) {
			fightQueue.clear();
		} else {
			fightQueue = new Vector();
		}

		// A status-1 fight is due at its begin time, any other queued one at its end time.
		int[] activeStatuses = { 1, 2 };
		for (int i = 0; i < allFights.length; i++) {
			if (MathUtil.indexOfInt(activeStatuses, GameDialogs.getItemStatus(allFights[i])) >= 0) {
				fightQueue.add(allFights[i]);
			}
		}

		// sort by the time each fight is due, earliest first
		for (int i = 0; i < fightQueue.size() - 1; i++) {
			for (int j = fightQueue.size() - 1; j > i; j--) {
				OwnedItem current = (OwnedItem) fightQueue.elementAt(j);
				OwnedItem previous = (OwnedItem) fightQueue.elementAt(j - 1);
				long time = (GameDialogs.getItemStatus(current) == 1)
						? GameDialogs.getFightBegin(current)
						: GameDialogs.getItemEnd(current);
				long time2 = (GameDialogs.getItemStatus(previous) == 1)
						? GameDialogs.getFightBegin(previous)
						: GameDialogs.getItemEnd(previous);

				if (time < time2) {
					fightQueue.set(j, previous);
					fightQueue.set(j - 1, current);
				}
			}
		}

		// With no active fight, -1 switches checkFightEnd off.
		if (fightQueue.size() > 0) {
			OwnedItem first = (OwnedItem) fightQueue.elementAt(0);
			nextFightTime = (GameDialogs.getItemStatus(first) == 1)
					? GameDialogs.getFightBegin(first)
					: GameDialogs.getItemEnd(first);
		} else {
			nextFightTime = -1L;
			StackTraceElement element = Thread.currentThread().getStackTrace()[0];
			System.out.println(element.toString());
		}
	}

	/**
	 * Picks the active PVE fight and schedules its next automatic attempt; automation is off when
	 * it is not auto, was not won or has reached its target ship level.
	 */
	public static void initAutoBoat() {
		autoBoatFight = FightReportUtil.findActivePve();
		if (autoBoatFight == null || !autoBoatFight.getAuto() || !autoBoatFight.getWin()
				|| autoBoatFight.getShipLevel() >= autoBoatFight.getTargetShipLevel()) {
			autoBoatTime = -1L;
			return;
		}

		// A missing, empty or all-null hero list counts as all heroes gone and switches automation
		// off.
		String[][] heroItems = autoBoatFight.getHeros();
		boolean allDead = true;
		if (heroItems != null && heroItems.length > 0) {
			for (int i = 0; i < heroItems.length; i++) {
				if (heroItems[i] != null) {
					allDead = false;
					break;
				}
			}
		}

		if (allDead) {
			autoBoatFight.setAuto(false);
			autoBoatTime = -1L;
		} else {
			Logger.debug("scene", "初始化时已经挑战完了，autoBoatBtl.getShipLevel() = " + autoBoatFight.getShipLevel());
			// The next attempt is due one minute after the fight's begin time.
			autoBoatTime = autoBoatFight.getBegin() + 60000L;
		}
	}

	/**
	 * The index may come from a flag or runtime value, since it is read as a full value operand.
	 */
	private String readString() {
		return stringTable[readValueOperand()];
	}

	/**
	 * Copies only the used slots; the remaining capacity stays null.
	 */
	private void growActors(int extra) {
		Actor[] newActors = new Actor[actors.length + extra];
		for (int i = 0; i < actorCount; i++)
			newActors[i] = actors[i];
		actors = newActors;
	}

	/**
	 * Blocks the caller while it animates the camera onto an actor, drawing and presenting every
	 * frame itself.
	 */
	private void focusActor(int actorId, boolean allBuildingsOfType, boolean waitForMove, int xOffset, int yOffset,
			int actorOffsetX, int actorOffsetY) {
		// On low resolution, actors wider than 120 px get a fixed 40 px vertical offset instead of
		// the one given.
		if (DisplayConfig.lowRes && yOffset >= 0 && actors[actorId].getWidth() > 120)
			yOffset = 40;

		Actor target = null;
		focusing = true;
		// With allBuildingsOfType every building actor sharing the typeId is marked, and the
		// camera moves to the last one found.
		if (!allBuildingsOfType) {
			target = actors[actorId];
			target.logic.beFocus = true;
			target.logic.focusActorXOffset = actorOffsetX;
			target.logic.focusActorYOffset = -actorOffsetY;
		} else {
			Actor baseActor = actors[actorId];
			for (int i = 0; i < actorCount; i++) {
				Actor candidate = actors[i];
				if (candidate != null && candidate.logic instanceof BuildingActor
						&& candidate.typeId == baseActor.typeId) {
					candidate.logic.beFocus = true;
					candidate.logic.focusActorXOffset = actorOffsetX;
					candidate.logic.focusActorYOffset = -actorOffsetY;
					target = candidate;
				}
			}
		}

		if (target != null) {
			// The wanted point is a view centre, kept half a screen inside the map.
			int wantedCameraX = target.posX + xOffset;
			int wantedCameraY = target.posY - yOffset;
			wantedCameraX = MathUtil.clampInt(wantedCameraX, DisplayConfig.width / 2,
					mapWidth - DisplayConfig.width / 2);
			wantedCameraY = MathUtil.clampInt(wantedCameraY, DisplayConfig.height / 2,
					mapHeight - DisplayConfig.height / 2);

			// The animation starts from the current view centre at the current zoom.
			int startCameraX = (int) (cameraX + DisplayConfig.width / this.zoom / 2.0F);
			int startCameraY = (int) (cameraY + DisplayConfig.height / this.zoom / 2.0F);
			float zoomFactor = this.zoom;

			int dx = wantedCameraX - startCameraX;
			int dy = wantedCameraY - startCameraY;
			// Steps grow with distance: dx 300 and dy -200 give 500 / 100 + 10 = 15 steps and 16
			// frames.
			int steps = (Math.abs(dx) + Math.abs(dy)) / 100 + 10;

			// move the camera to the target step by step while zooming back to 1
			for (int step = 0; step <= steps; step++) {
				int intermediateX = dx * step / steps + startCameraX;
				int intermediateY = dy * step / steps + startCameraY;

				// Zoom shrinks by 10% each step but never below 1, so 2.0 becomes 1.8, then 1.62,
				// and so on.
				zoomFactor = Math.max(1.0f, (float) (zoomFactor * 0.9));
				this.zoom = zoomFactor;
				this.sceneLayer.setScale(this.zoom);

				// Turns the centre back into a top-left and keeps it inside the current island's
				// bounds, as updateCamera does.
				int unclampedX = (int) (intermediateX - DisplayConfig.width / 2 / this.zoom);
				int unclampedY = (int) (intermediateY - DisplayConfig.height / 2 / this.zoom);

				int maxCamX = (int) (VIEW_BOUNDS[islandIndex][2] - DisplayConfig.width / this.zoom);
				int maxCamY = (int) (VIEW_BOUNDS[islandIndex][3] - DisplayConfig.height / this.zoom);

				cameraX = MathUtil.clampInt(unclampedX, VIEW_BOUNDS[islandIndex][0], maxCamX);
				cameraY = MathUtil.clampInt(unclampedY, VIEW_BOUNDS[islandIndex][1], maxCamY);

				camera.setView(cameraX, cameraY);
				drawFrame();
				GameView.renderFrame();
			}
		}
	}

	/**
	 * With nothing showing the notice is displayed at once for 20 s; otherwise it is marked due
	 * now and updateNotice shows it after the current one ends.
	 */
	private static void queueNotice(Notice notice) {
		if (!noticeShowing) {
			noticeHidden = true;
			currentNotice = notice;
			noticeShowing = true;
			noticeEndTime = System.currentTimeMillis() + CHAT_TIMEOUT_MS;
		} else {
			notice.nextShowTime = System.currentTimeMillis();
		}
		noticeQueue.add(notice);
	}

	/**
	 * Type 1 notices are world chat and are only handled when includeWorld is set; any other type
	 * goes to the timed notice queue.
	 */
	public static void showNotice(Notice notice, boolean includeWorld) {
		if (notice.getTypeId() == 1) {
			if (includeWorld) {
				String[] tmp = { "", String.valueOf(notice.getSqq()), notice.getSenderName(), "", "-1", "",
						TextUtil.translateCode("说") + "：" + notice.getContent(), notice.getSenderId() };
				// Index 7 holds the sender id; senders matched by GameState.containsName are left
				// out of chat.
				if (!GameState.containsName(tmp[7])) {
					GameState.chatTypes.add(Byte.valueOf((byte) 1));
					GameState.chatEntries.add(tmp);

					// The world chat copy differs only by the channel label in its first field.
					String[] tmp2 = { TextUtil.translateCode("[世界]"), String.valueOf(notice.getSqq()),
							notice.getSenderName(), "", "-1", "", TextUtil.translateCode("说") + "：" + notice.getContent(),
							notice.getSenderId() };
					GameState.worldChatEntries.add(tmp2);
					queueWorldNotice(notice);
				}
			}
		} else {
			queueNotice(notice);
		}
	}

	/**
	 * ensureBuildings later tests the actor's logic for BuildingActor, so this relies on the
	 * BuildingActor constructor to attach itself to the actor.
	 */
	private void buildBuildingLogic(Actor actor, PlayerBuilding building) {
		BuildingActor jaldeLio = new BuildingActor(actor);
		jaldeLio.setBuilding(building);
	}

	/**
	 * Wraps the text into lines and puts them at the front of chatLines; empty or null text is
	 * ignored.
	 */
	public static void addChat(String text) {
		if (StringUtil.isEmpty(text))
			return;

		GameLoop.getInstance();
		// New chat expands the chat box.
		noticeHidden = false;

		String[] lines = TextUtil2.wrapTextEn(text, '\n', chatLineLimit, chatCharLimit);
		for (int i = 0; i < lines.length; i++) {
			// Each wrapped line goes to index 0 in turn, so the last wrapped line ends up first.
			chatLines.add(0, lines[i]);
		}

		// When the reader has scrolled back at least one page, the offset grows with the new lines
		// so the same lines stay in view.
		if (chatScroll >= 5) {
			chatScroll += lines.length;
		}

		// Drops the oldest lines beyond 50 and pulls the scroll back within range: with 52 lines
		// and scroll 48, two lines go and scroll becomes 46.
		if (chatLines.size() > 50) {
			while (chatLines.size() > 50) {
				chatLines.remove(50);
			}
			if (chatScroll >= chatLines.size() - 4) {
				chatScroll = chatLines.size() - 4;
			}
		}
	}

	/**
	 * Queues a single-entry item popup and writes a chat line; the quantity appears only when it
	 * is above 1.
	 */
	public static void addReward(String itemName, int quantity) {
		String[] entry = { itemName, "" + quantity, "1" };
		rewardPopups.add(entry);
		FightReportUtil.getInstance();
		Item tmp = (Item) FightReportUtil.getItemSpec2(itemName);
		System.out.println("tmp.getName = " + tmp.getName());
		addChat(TextUtil.translateCode("获得") + " " + TextUtil.translateWorld(tmp.getName())
				+ ((quantity > 1) ? (" * " + quantity) : ""));
	}

	/**
	 * 检查战斗结束的邏輯
	 */
	public static void checkFightEnd(boolean success) {
		if (nextFightTime > 0L && GameLoop.serverNow() >= nextFightTime
				&& !FightEndPVEAction.isWaitingResult && !FightEndPVPAction.isWaitingResult
				&& !UpdateFightAndHeroStatusAction.isWaitingResult) {
			OwnedItem tmp = (OwnedItem) fightQueue.elementAt(0);
			switch (GameDialogs.getItemStatus(tmp)) {
				case 1:
					if (tmp instanceof FightPVE) {
						FightEndPVEAction.doFightEndPVEAction(tmp.getUid(), success);
					} else {
						FightEndPVPAction.doFightEndPVPAction(tmp.getUid(), success);
					}
					break;
				case 2:
					boolean isPVP = tmp instanceof FightPVP;
					UpdateFightAndHeroStatusAction.doUpdateFightAndHeroStatusAction(tmp.getUid(), isPVP, success);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Moves the friend list one page; with autoRecover set the move only happens when the page
	 * refresh succeeds.
	 */
	private boolean switchFriendPage(boolean platformList, boolean forward) {
		boolean allowed = true;
		boolean success = false;
		// Page sizes of the platform and game friend lists: their entries are buttons 37 (CONST_R) on.
		int step = platformList ? GameConstants.CONST_T : GameConstants.CONST_S;
		int curPage = friendListOffset / step;
		UserProfile userProfile = GameLoop.getInstance().userProfile;

		if (forward) {
			// Forward only while entries remain past the next page: with step 5 and 12 friends,
			// offset 5 moves to 10, while offset 10 stays because 15 is not below 12.
			if (friendListOffset + step < userProfile.friends.size()) {
				if (GameDialogs.autoRecover) {
					curPage++;
					if (GameDialogs.refreshFriends(platformList, curPage)) {
						success = true;
					}
				} else {
					success = true;
				}
				if (success)
					friendListOffset = step + friendListOffset;
			}
		} else if (friendListOffset > 0) {
			if (GameDialogs.autoRecover) {
				curPage--;
				if (!GameDialogs.refreshFriends(platformList, curPage)) {
					allowed = false;
				}
			}
			// Backward never goes below 0; success mirrors whether the refresh allowed the move.
			if (allowed) {
				friendListOffset -= step;
				friendListOffset = Math.max(friendListOffset, 0);
			}
			success = allowed;
		}
		return success;
	}

	/**
	 * Reads 53 cells after a 2-byte header; the short in front of each cell is discarded. If an
	 * error occurs, the array is returned with null in every cell that was not read.
	 * <p>
	 * worldData/a, big-endian: 2 bytes, then per cell (the cell of actor typeId n is the n-th) a
	 * short, and AnimationData.loadEmbedded's form: UTF image name under anim/ ("/w_lot.png"),
	 * boolean embedded (false), int rect count and x, y, w, h ints, unsigned-byte tile count and per
	 * tile 2 bytes, an unsigned-byte part count and per part rect, transform, x and y shorts, then
	 * unsigned-byte action count and per action a byte, an unsigned-byte frame count, per frame a
	 * little-endian short (tile | ticks << 10), and two flag shorts.
	 */
	public static AnimationData[] loadWorldCells(long[] registeredIds) {
		AnimationData[] result = new AnimationData[53];
		try {
			DataInputStream input = ResourceLoader.openDataStream("worldData/a");
			// Skips the 2-byte header.
			input.skip(2L);

			for (int i = 0; i < 53; i++) {
				long someFlag = registeredIds[i / 64];
				int id = i % 64;

				// Discards the short in front of each cell.
				input.readShort();
				result[i] = new AnimationData();
				// kind equals the cell index, which is the typeId that loadMap uses to pick cells.
				result[i].kind = i;
				result[i].loadEmbedded(input);
			}
			input.close();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Shows the level-up dialog only when the island or player level has risen since the last
	 * check.
	 */
	private void refreshIslandLevel() {
		if (lastIslandLevel < profile.getIslandLevel()) {
			GameDialogs.showLevelUpgrade(GameLoop.getCanvas(), true, profile.getIslandLevel());
			lastIslandLevel = profile.getIslandLevel();
		}

		if (lastPlayerLevel < profile.getLevel()) {
			GameDialogs.showLevelUpgrade(GameLoop.getCanvas(), false, profile.getLevel());
			lastPlayerLevel = profile.getLevel();
		}
	}

	/**
	 * Sends the PVP check once per runScene, after the random delay set there.
	 */
	private void checkPvp() {
		if (!pvpChecked && GameLoop.serverNow() > nextPvpTime) {
			CheckPVPAction.doCheckPVPAction();
			pvpChecked = true;
		}
	}

	/**
	 * Falls back to an empty list when the group is missing, so checkTasks can always iterate.
	 */
	private static void loadActivityTasks() {
		if (activityTasks == null) {
			activityTasks = ItemSpecManager.instance().getItemsInGroup("ActivityTask");
			if (activityTasks == null) {
				activityTasks = new ArrayList();
			}
		}
	}

	/**
	 * Rebuilds building state from the profile: drops every actor added after loading, empties the
	 * lots and resets fixed buildings 0, 3 and 4 before spawning and binding again.
	 */
	private void resetScene() {
		for (int i = this.actorCount; i > this.baseActorCount; i--) {
			if (i < actors.length && actors[i] != null) {
				actors[i] = null;
			}
		}

		// Resetting the count lets new clones reuse the dropped slots.
		this.actorCount = this.baseActorCount;

		for (int i = 0; i < guardActors.length; i++) {
			((BuildingBuildLogic) guardActors[i].logic).building = null;
			guardActors[i].needsRefresh = true;
			guardActors[i].collisionGrid.enabled = true;
			guardActors[i].mirrored = flipped;
		}

		// Plain logic on 0, 3 and 4 makes ensureBuildings attach fresh BuildingActor logic to
		// them.
		buildingActors[0].logic = new BaseJaldeLio(buildingActors[0]);
		buildingActors[3].logic = new BaseJaldeLio(buildingActors[3]);
		buildingActors[4].logic = new BaseJaldeLio(buildingActors[4]);

		System.gc();
		spawnBuildings();
		ensureBuildings();
	}

	/**
	 * Opens the friend page for the current mode: mode 0 becomes 1 once platform friends are
	 * loaded, mode 2 becomes 3 once login data is ready.
	 */
	private boolean updateFriendList() {
		boolean success = false;
		boolean allowed;

		// With autoRecover set, switching also needs the first page to refresh successfully.
		if (GameDialogs.autoRecover) {
			allowed = false;
		} else {
			allowed = true;
		}

		switch (friendListMode) {
			case 0:
				if (GameLoop.currentScene.platformFriendsLoaded) {
					if (allowed || GameDialogs.refreshFriends(true, 0)) {
						allowed = true;
					} else {
						allowed = false;
					}

					if (allowed) {
						friendListMode = 1;
						friendListOffset = 0;
						// The flag tells checkTaskGuide which guide task to check.
						GameLoop.currentScene.taskFlag = true;
						return allowed;
					}
					break;
				}
				// Friends not loaded yet: shows the loading message and starts loading when no
				// load is running.
				GameDialogs.showMessage2("正在加载好友信息");
				if (!QQFlushPlatformFriendsAction.isLoadingQQFriend()) {
					QQFlushPlatformFriendsAction.doQQFlushPlatformFriendsAction();
				}
				return success;
			case 2:
				if (GameLoop.currentScene.dataReady) {
					if (allowed || GameDialogs.refreshFriends(false, 0)) {
						allowed = true;
					} else {
						allowed = false;
					}

					if (allowed) {
						friendListMode = 3;
						friendListOffset = 0;
						GameLoop.currentScene.fightFlag = true;
						return allowed;
					}
					break;
				}
				GameDialogs.showMessage2(TextUtil.translateCode("正在加载好友信息"));
				return success;
			default:
				break;
		}
		// Any other mode returns true unless autoRecover is set.
		success = allowed;
		return success;
	}

	/**
	 * Advances the guide tasks: opening the fight list checks condition 37 for Task-1-109, opening
	 * the task list condition 38 for Task-1-111, in both cases only while that task has status 1.
	 */
	private void checkTaskGuide() {
		UserProfile userProfile = GameLoop.getInstance().userProfile;
		if (GameLoop.currentScene.fightFlag) {
			for (int n = 0; n < userProfile.playerTasks.size(); n++) {
				PlayerTask task = (PlayerTask) userProfile.playerTasks.getItemAt(n);
				if (task.getItemId().equals("Task-1-109")) {
					if (task.getStatus() == 1) {
						CheckTaskConditionAction.doCheckTaskConditionAction(37);
					}
					break;
				}
			}
		}

		if (GameLoop.currentScene.taskFlag) {
			for (int n = 0; n < userProfile.playerTasks.size(); n++) {
				PlayerTask task = (PlayerTask) userProfile.playerTasks.getItemAt(n);
				if (task.getItemId().equals("Task-1-111")) {
					if (task.getStatus() == 1) {
						CheckTaskConditionAction.doCheckTaskConditionAction(38);
					}
					return;
				}
			}
		}
	}

	/**
	 * Flips the shared mirroring flag and applies it to every lot.
	 */
	private void toggleFlip() {
		flipped = !flipped;
		if (guardActors != null) {
			for (int i = 0; i < guardActors.length; i++) {
				guardActors[i].mirrored = flipped;
			}
		}
	}

	/**
	 * Clears the script focus flag and every actor's focus mark.
	 */
	private void clearFocus() {
		this.focusing = false;
		for (int n = 0; n < this.actorCount; n++) {
			Actor actor = actors[n];
			if (actor != null && actor.logic != null) {
				actor.logic.beFocus = false;
			}
		}
	}

	/**
	 * Draws one frame of the map: the map, each priority layer, each actor's after-draw pass, then
	 * the touch overlay.
	 */
	private void drawScene() {
		buildDrawList();

		// At zoom other than 1 everything goes to the offscreen bitmap, which is then scaled by
		// zoom onto the back canvas with anti-aliasing.
		boolean useZoomCanvas = this.zoom != 1.0;
		Canvas targetCanvas = useZoomCanvas ? sceneCanvas : GameView.backCanvas;
		camera.draw(targetCanvas);

		for (int i = 0; i < flagBytes.length; i++) {
			drawLayer(targetCanvas, i);
		}

		for (int i = 0; i < drawCount; i++) {
			drawList[i].update();
			drawList[i].drawAfter(targetCanvas, cameraX, cameraY);
		}

		if (!drawOverlay) {
			sceneLayer.drawOverlay(targetCanvas);
		}

		if (useZoomCanvas) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			Matrix matrix = new Matrix();
			matrix.postScale(this.zoom, this.zoom);
			GameView.backCanvas.drawBitmap(sceneBitmap, matrix, paint);
		}
	}

	/**
	 * Starts the first due notice when none is shown, or ends the shown one after 20 s.
	 */
	private void updateNotice() {
		if (!noticeShowing) {
			for (int i = 0; i < noticeQueue.size(); i++) {
				Notice notice = (Notice) noticeQueue.get(i);
				if (notice.nextShowTime < System.currentTimeMillis()) {
					noticeShowing = true;
					noticeHidden = true;
					currentNotice = notice;
					noticeEndTime = System.currentTimeMillis() + CHAT_TIMEOUT_MS;
					return;
				}
			}
		} else if (System.currentTimeMillis() >= noticeEndTime) {
			noticeShowing = false;
			// A notice whose end date falls within the next 20 s of server time is dropped;
			// otherwise it returns after its interval, so an interval of 300 shows it again 300000
			// ms later.
			if (currentNotice.getEndDate() < GameLoop.serverNow() + CHAT_TIMEOUT_MS) {
				noticeQueue.remove(currentNotice);
			} else {
				currentNotice.nextShowTime = System.currentTimeMillis()
						+ currentNotice.getInterval() * 1000L;
			}
		}
	}

	/**
	 * Same cycle for world notices, except a finished one gets nextShowTime Long.MAX_VALUE and is
	 * never shown again, though it stays in the queue.
	 */
	private void updateWorldNotice() {
		if (!worldNoticeShowing) {
			for (int i = 0; i < worldNoticeQueue.size(); i++) {
				Notice worldNotice = (Notice) worldNoticeQueue.get(i);
				if (worldNotice.nextShowTime < System.currentTimeMillis()) {
					worldNoticeShowing = true;
					noticeHidden = true;
					currentWorldNotice = worldNotice;
					worldNoticeEndTime = System.currentTimeMillis() + CHAT_TIMEOUT_MS;
					return;
				}
			}
		} else if (System.currentTimeMillis() >= worldNoticeEndTime) {
			worldNoticeShowing = false;
			currentWorldNotice.nextShowTime = Long.MAX_VALUE;
		}
	}

	/**
	 * The s0 stream starts with a count of ints that are skipped before the island data. If
	 * reading fails, the error is printed and loadMap still runs on whatever was read.
	 * <p>
	 * worldData/s0, big-endian: unsigned short count and that many ints, then readIsland's island:
	 * UTF name, short map index, byte count and longs, byte count and draw priorities, short count
	 * and UTF strings, short count and actors (Actor.readFromStream), short count of walk entries
	 * (byte count, then per path a byte length and shorts) and as many block entries (byte length
	 * and shorts), short count of tile layers (byte count and trigger codes, byte length and script
	 * shorts). Actors carry their role in flags and path points: 2048 building lots (group, island
	 * index, local, island level), 4096 shop templates (shop index), 8192 the fixed buildings
	 * (index), 32768 patrol ship templates (ship type), 65536 the alliance buildings (kind, caption); 213 and 214 are the world map's island and
	 * resource marker templates, 217 and 274 the exchange and reward NPCs, 271 to 273 sqq sprites.
	 */
	public static IslandScene loadScene(int localId, int width, int height) {
		IslandScene scene = new IslandScene();

		try {
			DataInputStream input = ResourceLoader.openDataStream("worldData/s0");
			// Skips the count of leading ints before the island data.
			int count = input.readUnsignedShort();
			for (int i = 0; i < count; i++) {
				input.readInt();
			}
			scene.readIsland(input);
			// Set before loadMap, which sizes the map and the scroll limits from them.
			scene.viewWidth = width;
			scene.viewHeight = height;
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even after a read error, on whatever readIsland filled in.
		scene.loadMap();
		return scene;
	}

	/**
	 * A single resource popup, a group of one.
	 */
	public static void addResourcePopup(int resourceType, int amount) {
		queueResourcePopup(resourceType, amount, 1);
	}

	/**
	 * World notice counterpart of queueNotice.
	 */
	private static void queueWorldNotice(Notice worldNotice) {
		if (!worldNoticeShowing) {
			noticeHidden = true;
			currentWorldNotice = worldNotice;
			worldNoticeShowing = true;
			worldNoticeEndTime = System.currentTimeMillis() + CHAT_TIMEOUT_MS;
		} else {
			worldNotice.nextShowTime = System.currentTimeMillis();
		}
		worldNoticeQueue.add(worldNotice);
	}

	/**
	 * True when the task is among the player's tasks or among the completed task ids.
	 */
	private static boolean hasTask(String taskId) {
		UserProfile userProfile = GameLoop.getInstance().userProfile;
		boolean found = false;
		for (int n = 0; n < userProfile.playerTasks.size(); n++) {
			if (((PlayerTask) userProfile.playerTasks.getItemAt(n)).getItemId().equals(taskId)) {
				found = true;
				break;
			}
		}

		if (!found) {
			List completed = FightReportUtil.getCompletedTaskIds();
			for (Iterator it = completed.iterator(); it.hasNext();) {
				if (taskId.equals((String) it.next())) {
					found = true;
					break;
				}
			}
		}
		return found;
	}

	/**
	 * Appends an actor, growing the array by 5 when full, and registers its touch rectangle under
	 * its index.
	 */
	private Actor addActor(Actor actor) {
		if (actorCount >= actors.length) {
			growActors(5);
		}

		actor.owner = this;
		actor.frameIndex2 = (short) actorCount;
		actors[actorCount] = actor;
		actorCount++;

		actor.collisionGrid = sceneLayer.appendItem(actor,
				actor.frameIndex2,
				actor.posX + actor.getLeft(),
				actor.posY + actor.getTop(),
				actor.posX + actor.getRight(),
				actor.posY + actor.getBottom());

		return actor;
	}

	/**
	 * Draws the head popup; a resource group draws all its entries stacked 40 px apart, an item
	 * draws alone.
	 */
	public static void drawRewardPopup(Canvas c) {
		if (rewardPopups.size() == 0)
			return;

		String[] reward = (String[]) rewardPopups.get(0);
		if (reward[0].startsWith(RESOURCE_PREFIX)) {
			// a group of resource entries is shown together
			int count = Integer.parseInt(reward[2]);
			for (int i = 0; i < count; i++) {
				String[] entry = (String[]) rewardPopups.get(i);
				BitmapLoader.drawResourceReward(c, Integer.parseInt(entry[0].split("@")[1]),
						Integer.parseInt(entry[1]),
						DisplayConfig.width / 2,
						DisplayConfig.height
								- ((popupIndex < popupOffsets.length ? popupOffsets[popupIndex]
										: popupOffsets[popupOffsets.length - 1])
										+ (DisplayConfig.lowRes ? 0 : 60)
										- i * 40));
			}
		} else {
			BitmapLoader.drawItemReward(c, (Item) FightReportUtil.getItemSpec2(reward[0]),
					Integer.parseInt(reward[1]),
					popupIndex, DisplayConfig.height
							- (popupIndex < popupOffsets.length ? popupOffsets[popupIndex]
									: popupOffsets[popupOffsets.length - 1]));
		}

		// Advances the animation one step per 100 ms regardless of the frame rate.
		if (System.currentTimeMillis() - popupTime >= POPUP_INTERVAL_MS) {
			popupTime = System.currentTimeMillis();
			popupIndex++;
		}

		// A single item with nothing else queued stays until step 46 (about 4.6 s); with three
		// queued, 45 - 30 = 15, so it leaves after step 16. Resource groups always leave after
		// step 16.
		if ((popupIndex > popupMaxIndex && popupIndex > POPUP_BASE_OFFSET - (rewardPopups.size() - 1) * 15)
				|| (reward[0].startsWith(RESOURCE_PREFIX) && popupIndex > popupMaxIndex)) {
			popupIndex = 0;
			// Removes the whole group, at least one entry.
			int clearCount = Integer.parseInt(reward[2]);
			if (clearCount == 0)
				clearCount = 1;
			for (int i = 0; i < clearCount; i++) {
				rewardPopups.remove(0);
			}
		}
	}

	/**
	 * groupSize is stored in every entry, and drawRewardPopup reads it from the head to draw and
	 * remove that many consecutive entries.
	 */
	public static void queueResourcePopup(int resourceType, int amount, int groupSize) {
		String[] entry = { "resource@" + resourceType, "" + amount, "" + groupSize };
		rewardPopups.add(entry);
	}

	/**
	 * Shows and logs one harvest line, leaving out zero amounts: wood 120, food 0, ore 30 lists
	 * only wood and ore.
	 */
	public static void showHarvest(int woodAmount, int foodAmount, int mineAmount) {
		StringBuffer buffer = new StringBuffer(TextUtil.translateCode("全部收获:"));
		if (woodAmount > 0) {
			buffer.append(" " + TextUtil.translateCode("木材") + " " + woodAmount);
		}

		if (foodAmount > 0) {
			buffer.append(" " + TextUtil.translateCode("粮食") + " " + foodAmount);
		}

		if (mineAmount > 0) {
			buffer.append(" " + TextUtil.translateCode("矿石") + " " + mineAmount);
		}

		GameDialogs.showTimedMessage(buffer.toString(), 2);
		addChat(buffer.toString());
	}

	/**
	 * Keeps requesting the after-login data each frame until it is ready, one request at a time.
	 */
	private static void checkLoginData() {
		if (!GameLoop.currentScene.dataReady && !LoginAfterDataAction.isWaiting) {
			LoginAfterDataAction.doLoginAfterDataAction();
		}
	}

	/**
	 * After the guide, shows the activity notice list once, when notices have been fetched and
	 * there is a history; before the guide ends the tip is marked shown so it does not appear.
	 */
	private static void checkIslandTip() {
		if (isGuideOver()) {
			if (!islandTipShown && ActNoticeAction.hasFreshed()) {
				islandTipShown = true;
				if (FightReportUtil.fightHistory.size() > 0) {
					GameDialogs.showNoticeList(GameLoop.getCanvas());
				}
			}
		} else {
			islandTipShown = true;
		}
	}

	private static boolean isGuideOver() {
		UserProfile userProfile = GameLoop.getInstance().userProfile;
		return userProfile.getIsHistoryGuidOver() || userProfile.getClosedTask();
	}

	/**
	 * Frees an actor's resources and hides it without removing it from the array.
	 */
	private void resetActor(int i) {
		actors[i].release();
		actors[i].needsRefresh = false;
		actors[i].mirrored = false;
	}

	public static void resetFreshed() {
		islandTipShown = false;
		ActNoticeAction.setFreshed(false);
	}

	/**
	 * Sends a heartbeat whenever server time has passed the scheduled beat time.
	 */
	public static void heartbeat() {
		if (GameLoop.serverNow() > HeartbeatAction.beatTime) {
			HeartbeatAction.doHeartbeatAction();
		}
	}

	/**
	 * Requests activity tasks the player lacks whose window has opened, in one request with ids
	 * joined by "@", such as "A@B".
	 */
	protected static void checkTasks() {
		if (TaskAddAction.isWatingResult)
			return;

		loadActivityTasks();
		// Scans only once the refresh time has passed; the scan sets it to the earliest begin
		// among the tasks requested, or Long.MAX_VALUE when none qualify.
		if (TaskAddAction.nextRefreshTimeMillis >= GameLoop.serverNow())
			return;

		TaskAddAction.nextRefreshTimeMillis = Long.MAX_VALUE;
		List pendingTasks = new ArrayList();
		for (Iterator it = activityTasks.iterator(); it.hasNext();) {
			ItemBase tmp = (ItemBase) it.next();
			Task realTask = (Task) tmp;
			long beginTime = 0L;
			try {
				// An unreadable begin counts as 0 and an unreadable end as never ending.
				beginTime = DateUtil.parseDateTime(realTask.getBegin()).getTime();
			} catch (Exception e) {
			}
			long endTime = Long.MAX_VALUE;
			try {
				endTime = DateUtil.parseDateTime(realTask.getEnd()).getTime();
			} catch (Exception e) {
			}

			// Both window edges are shifted two minutes later.
			if (!hasTask(tmp.getId()) && GameLoop.serverNow() < (endTime + 2 * 60 * 1000)
					&& GameLoop.serverNow() > (beginTime + 2 * 60 * 1000)) {
				pendingTasks.add(realTask);
				if (beginTime < TaskAddAction.nextRefreshTimeMillis) {
					TaskAddAction.nextRefreshTimeMillis = beginTime;
				}
			}
		}

		if (pendingTasks.size() > 0) {
			StringBuffer ids = new StringBuffer();
			for (Iterator it = pendingTasks.iterator(); it.hasNext();) {
				Task tmp = (Task) it.next();
				if (ids.length() > 0)
					ids.append("@");
				ids.append(tmp.getId());
			}
			TaskAddAction.doTaskAddAction(ids.toString());
		}
	}

	/**
	 * At most once a minute, scans the timed inlays of the player's buildings; an expired one
	 * triggers an attribute check and another minute's wait.
	 */
	protected void checkBuildings() {
		if (nextBuildingCheck < GameLoop.serverNow()) {
			nextBuildingCheck = GameLoop.serverNow() + 60L * 1000L;
			for (int i = 0; i < GameLoop.getInstance().userProfile.playerBuildings.size(); i++) {
				BuildingInlay inlay = FightReportUtil.getInstance()
						.getBuildingInlay((PlayerBuilding) GameLoop.getInstance().userProfile.playerBuildings
								.getItemAt(i));
				if (inlay == null || inlay.getIsForever())
					continue;

				long value = FightReportUtil.getInstance()
						.getBuildingItemValue((PlayerBuilding) GameLoop.getInstance().userProfile.playerBuildings
								.getItemAt(i));
				if (value > 0L && value < GameLoop.serverNow()) {
					CheckAttributeAction.doCheckAttributeAction();
					nextBuildingCheck = GameLoop.serverNow() + 60L * 1000L;
					return;
				}
				// Otherwise the next scan moves up to the earliest expiry still ahead.
				if (value != 0L && nextBuildingCheck > value) {
					nextBuildingCheck = value;
				}
			}
		}
	}

	/**
	 * After four or more network errors: offline stops the loop with a message, otherwise time is
	 * resynced and, when load flag 1 is set, the buildings are rebuilt.
	 */
	protected void checkNetwork() {
		if (GameLoop.networkErrorCount >= 4) {
			boolean doResetScene = GameLoop.loadFlags[1];
			if (GameLoop.getInstance().isOffline()) {
				running = false;
				GameDialogs.showMessage2(TextUtil.translateCode("网络状况不好，请检查网路"));
				GameLoop.getInstance().setProgressX(2);
			} else {
				SyncTimeAction.updateSystemTime();
				if (doResetScene) {
					resetScene();
				}
			}
		}
	}

	public long getTrainFinishTime() {
		return trainFinishTime;
	}

	/**
	 * Due time of the earliest finishing hero in status 5, plus one second; finishes at 5000 and
	 * 3000 give 4000, and no training hero gives -1.
	 */
	public void updateTrainTime() {
		PlayerHero[] trainHeros = GameLoop.getInstance().userData.getHerosSortedByLevel();
		long endTime = -1L;
		for (int i = 0; i < trainHeros.length; i++) {
			if (trainHeros[i].getStatus() == 5) {
				if (endTime < 0L || trainHeros[i].getTrainFinishTime() < endTime) {
					endTime = trainHeros[i].getTrainFinishTime();
				}
			}
		}

		setTrainFinishTime(endTime > 0L ? (endTime + 1000L) : endTime);
	}

	public long getTradeFinishTime() {
		return tradeFinishTime;
	}

	/**
	 * One second after the trade finish time while the trade status is 1, else -1.
	 */
	public void updateTradeTime() {
		UserProfile userProfile = GameLoop.getInstance().userProfile;
		if (userProfile.getTradeStatus() == 1) {
			setTradeFinishTime(userProfile.getTradeFinishTime() + 1000L);
		} else {
			setTradeFinishTime(-1L);
		}
	}

	public long getAttributeCheckTime() {
		return attributeCheckTime;
	}

	/**
	 * Earliest positive expiry in the second field of the monarch's gem slots; unreadable values
	 * are skipped and none leaves Long.MAX_VALUE.
	 */
	public void updateAttributeTime() {
		long endTime = Long.MAX_VALUE;
		String[][] holes = GameLoop.getInstance().userProfile.getHole();
		if (holes != null) {
			for (int i = 0; i < holes.length; i++) {
				if (holes[i] != null) {
					long time = -1L;
					try {
						time = Long.parseLong(holes[i][1]);
					} catch (Exception e) {
						System.out.println("君主宝石，到期时间，类型转换异常");
					}

					if (time > 0L && time < endTime) {
						endTime = time;
					}
				}
			}
		}
		setAttributeCheckTime(endTime);
	}

	/**
	 * Recomputes the due time only when the check request was accepted; always returns true.
	 */
	public boolean checkAttributeTime() {
		if (attributeCheckTime > 0L && GameLoop.serverNow() > attributeCheckTime
				&& CheckAttributeAction.doCheckAttributeAction()) {
			updateAttributeTime();
		}
		return true;
	}

	/**
	 * Returns to the main island at zoom 1, centred on its point.
	 */
	protected void resetCamera() {
		this.zoom = 1.0f;
		this.islandIndex = 0;
		this.cameraX = ISLAND_CENTERS[islandIndex][0] - DisplayConfig.width / 2;
		this.cameraY = ISLAND_CENTERS[islandIndex][1] - DisplayConfig.height / 2;
		camera.setView(cameraX, cameraY);
	}

	/**
	 * Marks a sync as pending and asks for the server time.
	 */
	protected void syncTime() {
		needSyncTime = true;
		syncPending = true;
		SyncTimeAction.updateSystemTime();
	}

	/**
	 * Drops mail entries not yet pushed.
	 */
	public void refreshBuildings() {
		FightReportUtil.getInstance().removeUnpushedMails();
	}

	public void refreshMailState() {
		tradeStatus = FightReportUtil.getInstance().getUnreadMailState();
	}

	/**
	 * Gathers the building lots; the count of lots with level 5 or less is only logged.
	 */
	protected void collectGuards() {
		Vector slots = new Vector();
		int count = 0;
		for (int i = 0; i < actorCount; i++) {
			if (actors[i] != null && actors[i].hasFlag(2048) && actors[i].pathPoints.length == 4) {
				if (actors[i].pathPoints[3] <= 5) {
					count++;
				}
				slots.add(actors[i]);
			}
		}

		System.out.println("地基数量= " + count);
		guardActors = new Actor[slots.size()];
		for (int i = 0; i < guardActors.length; i++) {
			guardActors[i] = (Actor) slots.get(i);
			guardActors[i].mirrored = false;
		}
	}

	/**
	 * Templates are placed by their first path point, which must be below 21.
	 */
	protected void collectShops() {
		shopActors = new Actor[21];
		for (int i = 0; i < actorCount; i++) {
			if (actors[i] != null && actors[i].hasFlag(FLAG_BLOCK_FOUR) && actors[i].pathPoints.length >= 1) {
				shopActors[actors[i].pathPoints[0]] = actors[i];
			}
		}
	}

	protected void collectBuildings() {
		buildingActors = new Actor[15];
		for (int i = 0; i < actorCount; i++) {
			if (actors[i] != null && actors[i].hasFlag(FLAG_BLOCK_EIGHT) && actors[i].pathPoints.length >= 1) {
				buildingActors[actors[i].pathPoints[0]] = actors[i];

				short actorType = actors[i].pathPoints[0];
				// Fixed buildings 7 and 8 start off screen; ensureBuildings decides whether they
				// stay there.
				if (actorType == ROUTE_SEVEN || actorType == ROUTE_EIGHT) {
					actors[i].setPosition(-200, -200);
				}
			}
		}
	}

	protected void collectFort() {
		if (!DisplayConfig.lowRes) {
			fortActors = new Actor[10];
			for (int i = 0; i < actorCount; i++) {
				if (actors[i] != null && actors[i].hasFlag(FLAG_BLOCK_SIZE)) {
					fortActors[actors[i].pathPoints[0]] = actors[i];
				}
			}
		}
	}

	/**
	 * Refreshes the touch layer, then runs AI for every live actor.
	 */
	protected void initActorLayers() {
		sceneLayer.update(true);
		for (int i = 0; i < actorCount; i++) {
			if (actors[i] != null && actors[i].needsRefresh) {
				actors[i].updateAI();
			}
		}
	}

	/**
	 * Finds the CONST_N row whose first id is the open menu and removes that row's other ids from
	 * the UI; no matching row does nothing.
	 */
	public void clearSelection() {
		int activeState = 0;
		while (true) {
			if (activeState >= GameConstants.CONST_N.length) {
				activeState = -1;
				break;
			}
			if (GameConstants.CONST_N[activeState][0] == BitmapLoader.openMenuId) {
				break;
			}
			activeState++;
		}

		if (activeState >= 0) {
			for (int i = 1; i < GameConstants.CONST_N[activeState].length; i++) {
				uiLayer.removeItem(GameConstants.CONST_N[activeState][i]);
			}
		}
	}

	/**
	 * Advances the panel animation by one frame; from 1 the upper panel slides down 8 px per
	 * frame, then the lower one rises (5) until it rests (3). With a 78 px panel that takes 10
	 * frames.
	 */
	protected void updatePanel() {
		if (panelState == PANEL_NONE) {
			uiLayer.select(Integer.MAX_VALUE);
			shipPanelY = DisplayConfig.height - upperPanelHeight;
			upperPanel = true;
			panelY = shipPanelY;
		} else if (panelState == PANEL_THREE) {
			uiLayer.select(Integer.MAX_VALUE);
			lowerPanelY = DisplayConfig.height - lowerPanelHeight;
			upperPanel = false;
			panelY = lowerPanelY;
		} else if (panelState == PANEL_ONE) {
			shipPanelY += panelPadding;
			upperPanel = true;
			panelY = shipPanelY;
			if (shipPanelY >= DisplayConfig.height) {
				panelState = 5;
				lowerPanelY = DisplayConfig.height;
				upperPanel = false;
				panelY = lowerPanelY;
			}
		} else if (panelState == PANEL_TWO) {
			shipPanelY -= panelPadding;
			upperPanel = true;
			panelY = shipPanelY;
			if (shipPanelY <= DisplayConfig.height - upperPanelHeight) {
				panelState = PANEL_NONE;
				shipPanelY = DisplayConfig.height - lowerPanelHeight;
				panelY = shipPanelY;
			}
		} else if (panelState == 4) {
			lowerPanelY += panelPadding;
			upperPanel = false;
			panelY = lowerPanelY;
			if (lowerPanelY >= DisplayConfig.height) {
				panelState = PANEL_TWO;
				shipPanelY = DisplayConfig.height;
				upperPanel = true;
				panelY = shipPanelY;
			}
		} else if (panelState == 5) {
			lowerPanelY -= panelPadding;
			upperPanel = false;
			panelY = lowerPanelY;
			if (lowerPanelY <= DisplayConfig.height - lowerPanelHeight) {
				lowerPanelY = DisplayConfig.height - lowerPanelHeight;
				panelState = PANEL_THREE;
				upperPanel = false;
				panelY = lowerPanelY;
			}
		}
	}

	/**
	 * Without a pinch it records the zoom and camera; during a pinch it scales the saved zoom by
	 * the ratio of finger distances.
	 */
	protected void updateZoom() {
		if (!GameView.multiTouch) {
			pinchBaseZoom = this.zoom;
			pinchX = cameraX;
			pinchY = cameraY;
		} else {
			// Distances are measured as |dx| + |dy|.
			int startDistance = Math.abs(GameView.multiDownX[0] - GameView.multiDownX[1])
					+ Math.abs(GameView.multiDownY[0] - GameView.multiDownY[1]);
			int currentDistance = Math.abs(GameView.multiMoveX[0] - GameView.multiMoveX[1])
					+ Math.abs(GameView.multiMoveY[0] - GameView.multiMoveY[1]);

			if (startDistance != 0) {
				int centerX = (GameView.multiMoveX[0] + GameView.multiMoveX[1]) / 2;
				int centerY = (GameView.multiMoveY[0] + GameView.multiMoveY[1]) / 2;

				float oldZoom = this.zoom;
				// Fingers from 200 apart to 300 apart at base zoom 1 give 1.5, clamped to the zoom
				// range.
				this.zoom = currentDistance * pinchBaseZoom / startDistance;
				this.zoom = MathUtil.clampFloat(this.zoom, MIN_ZOOM, MAX_ZOOM);

				// Shifts the camera by the pinch centre times the zoom change, divided by the new
				// zoom.
				cameraX = (int) (cameraX + centerX * (this.zoom - oldZoom) / this.zoom);
				cameraY = (int) (cameraY + centerY * (this.zoom - oldZoom) / this.zoom);
				this.sceneLayer.setScale(this.zoom);
			}
		}
	}

	/**
	 * Value operand source: 1 reads a runtime value, 2 a loaded flag, anything else is the
	 * literal.
	 */
	public int mapValue(int sourceType, int sourceValue) {
		switch (sourceType) {
			case 1:
				sourceValue = readValue(sourceValue);
				break;
			case 2:
				sourceValue = GameLoop.loadedFlags[sourceValue];
				break;
			default:
				break;
		}
		return sourceValue;
	}

	public void setTrainFinishTime(long trainFinishTime) {
		this.trainFinishTime = trainFinishTime;
	}

	/**
	 * Fixes overlaps between ships and buildings: for each walker touching a building it decides
	 * which should appear in front.
	 */
	protected void drawFocus(Canvas c) {
		for (int i = 0; i < drawList.length; i++) {
			if (!(drawList[i].logic instanceof PathWalkerActor))
				continue;
			for (int j = 0; j < drawList.length; j++) {
				if (drawList[j].logic instanceof BuildingActor
						&& MathUtil.rectsOverlap(drawList[i].posX + drawList[i].getLeft(),
								drawList[i].posY + drawList[i].getTop(),
								drawList[i].posX + drawList[i].getRight(),
								drawList[i].posY + drawList[i].getBottom(),
								drawList[j].posX + drawList[j].getLeft(),
								drawList[j].posY + drawList[j].getTop(),
								drawList[j].posX + drawList[j].getRight(),
								drawList[j].posY + drawList[j].getBottom())) {
					// For a building at (300, 500) and a walker at x 340, the limit is 500 - 20 -
					// 10 = 470; a walker below that, at y 480, is drawn over the building,
					// otherwise the building is redrawn inside the walker's rectangle.
					if (drawList[j].posY
							- Math.abs(drawList[i].posX - drawList[j].posX) / 2 - 10 < drawList[i].posY) {
						drawList[i].draw(c, cameraX, cameraY);
					} else {
						c.save();
						c.clipRect(drawList[i].posX + drawList[i].getLeft() - cameraX,
								drawList[i].posY + drawList[i].getTop() - cameraY,
								drawList[i].posX + drawList[i].getRight() - cameraX,
								drawList[i].posY + drawList[i].getBottom() - cameraY);
						drawList[j].draw(c, cameraX, cameraY);
						c.restore();
					}

					c.save();
					c.clipRect(drawList[i].posX + drawList[i].getLeft() - cameraX,
							drawList[i].posY + drawList[i].getTop() - cameraY,
							drawList[i].posX + drawList[i].getRight() - cameraX,
							drawList[i].posY + drawList[i].getBottom() - cameraY);
					// Then redraws later priority-1 actors that are not buildings and overlap the
					// walker, clipped to its rectangle, so they stay on top.
					for (int k = j + 1; k < drawList.length; k++) {
						if (drawList[k].priority == 1
								&& !(drawList[k].logic instanceof BuildingActor)
								&& MathUtil.rectsOverlap(drawList[i].posX + drawList[i].getLeft(),
										drawList[i].posY + drawList[i].getTop(),
										drawList[i].posX + drawList[i].getRight(),
										drawList[i].posY + drawList[i].getBottom(),
										drawList[k].posX + drawList[k].getLeft(),
										drawList[k].posY + drawList[k].getTop(),
										drawList[k].posX + drawList[k].getRight(),
										drawList[k].posY + drawList[k].getBottom())) {
							drawList[k].draw(c, cameraX, cameraY);
						}
					}
					c.restore();
				}
			}
		}
	}

	/**
	 * Draws the visible actors of one priority; priority 1 also gets the walker and building
	 * overlap pass.
	 */
	protected void drawLayer(Canvas c, int priority) {
		for (int i = 0; i < drawCount; i++) {
			Actor actor = drawList[i];
			if (actor != null && actor.priority == priority) {
				actor.draw(c, cameraX, cameraY);
			}
		}

		if (priority == 1) {
			drawFocus(c);
		}
	}

	public void drawOverlayAt(Canvas c, int cameraX, int cameraY) {
	}

	/**
	 * Takes a building off its lot: the lot becomes touchable and shown again, and the building
	 * actor is removed from the touch layer and released.
	 */
	public void removeActor(Actor actor) {
		Actor parent = ((BuildingActor) actor.logic).parentActor;
		parent.needsRefresh = true;
		((BuildingBuildLogic) parent.logic).building = null;
		parent.collisionGrid.enabled = true;
		parent.mirrored = flipped;

		sceneLayer.removeItem(actor.frameIndex2);
		resetActor(actor.frameIndex2);

		actor.needsRefresh = false;
		actor.mirrored = false;
		parent.needsRefresh = true;
	}

	/**
	 * Places and shows an actor with a new action and keeps its touch rectangle in step; moving to
	 * (-200, -200) is how NPCs are hidden.
	 */
	public void moveActor(Actor actor, int state, int posX, int posY) {
		if (actor != null) {
			actor.needsRefresh = true;
			actor.mirrored = true;
			actor.visible = true;
			actor.setAction(state, true);

			actor.prevX = actor.posX;
			actor.prevY = actor.posY;
			actor.posX = posX;
			actor.posY = posY;
			actor.collisionGrid.left = actor.posX + actor.getLeft();
			actor.collisionGrid.top = actor.posY + actor.getTop();
			actor.collisionGrid.right = actor.posX + actor.getRight();
			actor.collisionGrid.bottom = actor.posY + actor.getBottom();
		}
	}

	/**
	 * Chat buttons: 51 scrolls five lines toward older lines while any remain, 52 five toward
	 * newer, a long press on 52 returns to the newest, 54 collapses the box.
	 */
	protected void handleButton(Screen ui, int id) {
		if (noticeHidden && (id == 51 || id == 52)) {
			noticeHidden = false;
		} else if (id == 51) {
			if (chatScroll < chatLines.size() - 5) {
				chatScroll += 5;
			}
		} else if (id == 52) {
			chatScroll -= 5;
			chatScroll = Math.max(0, chatScroll);
			if (ui.isLongPress()) {
				chatScroll = 0;
			}
		} else if (id == 54) {
			ui.removeItem(id);
			noticeHidden = true;
		}
	}

	public void readIsland(DataInputStream dis) throws IOException {
		sceneName = dis.readUTF();
		mapIndex = dis.readShort();

		byte timeCount = dis.readByte();
		timeArray = new long[timeCount];
		for (int i = 0; i < timeCount; i++) {
			timeArray[i] = dis.readLong();
		}

		byte flagCount = dis.readByte();
		flagBytes = new byte[flagCount];
		for (int i = 0; i < flagCount; i++) {
			flagBytes[i] = dis.readByte();
		}

		short stringCount = dis.readShort();
		stringTable = new String[stringCount];
		for (int i = 0; i < stringCount; i++) {
			stringTable[i] = dis.readUTF();
		}

		// Arrays get 10 spare slots so clones can be added before any growth.
		short count = dis.readShort();
		actorCount = count;
		baseActorCount = actorCount;
		actors = new Actor[count + 10];
		drawList = new Actor[count + 10];
		for (int i = 0; i < count; i++) {
			actors[i] = new Actor(this);
			actors[i].readFromStream(dis);
			actors[i].frameIndex2 = (short) i;
		}

		short walkLength = dis.readShort();
		walkData = new short[walkLength][][];
		for (int i = 0; i < walkLength; i++) {
			byte pathCount = dis.readByte();
			walkData[i] = new short[pathCount][];
			for (int j = 0; j < pathCount; j++) {
				// Lengths are stored in bytes, so 12 means 6 shorts.
				int nodeCount = dis.readShort() >> 1;
				walkData[i][j] = new short[nodeCount];
				for (int k = 0; k < nodeCount; k++) {
					walkData[i][j][k] = dis.readShort();
				}
			}
		}

		blockData = new short[walkLength][];
		for (int i = 0; i < walkLength; i++) {
			int blockCount = dis.readShort() >> 1;
			blockData[i] = new short[blockCount];
			for (int j = 0; j < blockCount; j++) {
				blockData[i][j] = dis.readShort();
			}
		}

		short tileLayerCount = dis.readShort();
		tileFlags = new byte[tileLayerCount][];
		tileData = new short[tileLayerCount][];

		for (int i = 0; i < tileLayerCount; i++) {
			byte tileFlagCount = dis.readByte();
			tileFlags[i] = new byte[tileFlagCount];
			for (int j = 0; j < tileFlagCount; j++) {
				tileFlags[i][j] = dis.readByte();
			}

			int tileCount = dis.readShort() >> 1;
			tileData[i] = new short[tileCount];
			for (int j = 0; j < tileCount; j++) {
				tileData[i][j] = dis.readShort();
			}
		}
	}

	/**
	 * Touch targets of interactive actors, from the bottom of the screen up, so the front-most
	 * comes first; the given array comes back unchanged when nothing was drawn.
	 */
	public Button2[] collectLayerTargets(Button2[] targetActors) {
		if (drawList != null) {
			Vector targetActorsList = new Vector();
			for (int i = drawList.length - 1; i >= 0; i--) {
				if (drawList[i] != null
						&& ((drawList[i].logic instanceof BaseJaldeLio)
								|| (drawList[i].logic instanceof ActionButtonLogic)
								|| (drawList[i].logic instanceof BuildingActor)
								|| (drawList[i].logic instanceof ItemInfoActor)
								|| (drawList[i].logic instanceof PathWalkerActor)
								|| (drawList[i].logic instanceof AllianceBuildingLogic))) {
					targetActorsList.add(drawList[i].collisionGrid);
				}
			}

			targetActors = new Button2[targetActorsList.size()];
			for (int i = 0; i < targetActors.length; i++) {
				targetActors[i] = (Button2) targetActorsList.elementAt(i);
			}
			return targetActors;
		}
		return targetActors;
	}

	/**
	 * The touch layer covers the whole map, so loadMap must already have set its size.
	 */
	protected void initScene() {
		sceneLayer = new Screen(0, "场景原件触摸", 0, 0, mapWidth, mapHeight);

		for (int i = 0; i < actorCount; i++) {
			actors[i].collisionGrid = sceneLayer.appendItem(
					actors[i],
					actors[i].frameIndex2,
					actors[i].posX + actors[i].getLeft(),
					actors[i].posY + actors[i].getTop(),
					actors[i].posX + actors[i].getRight(),
					actors[i].posY + actors[i].getBottom());
		}
	}

	protected void initUi() {
		uiLayer = new Screen(1, "场景UI", 0, 0, DisplayConfig.width, DisplayConfig.height);
	}

	protected void initActors() {
		for (int i = 0; i < actorCount; i++) {
			if (actors[i] != null) {
				actors[i].createLogic();
			}
		}
	}

	/**
	 * First counts actors that updateVisibility accepts, then inserts those that are visible and
	 * active in y order.
	 */
	protected void buildDrawList() {
		try {
			drawCount = 0;
			for (int i = 0; i < actorCount; i++) {
				if (actors[i] != null && actors[i].updateVisibility()) {
					drawCount++;
				}
			}

			drawList = new Actor[drawCount];
			drawCount = 0;

			// insertion sort by y so that actors further down are drawn later
			for (int i = 0; i < actorCount; i++) {
				Actor actor = actors[i];
				if (actor != null && actor.visible && actor.needsRefresh) {
					int insertPos;
					// Inserts before the first actor whose y is not smaller: ys 100 and 200 get
					// 150 at index 1.
					for (insertPos = 0; insertPos < drawCount; insertPos++) {
						if (drawList[insertPos].posY >= actor.posY) {
							break;
						}
					}

					for (int j = drawCount; j > insertPos; j--) {
						drawList[j] = drawList[j - 1];
					}

					drawList[insertPos] = actor;
					drawCount++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the per-frame hook of every active actor that has logic.
	 */
	protected void drawEveryScene() {
		for (int i = 0; i < actorCount; i++) {
			if (actors[i] != null && actors[i].needsRefresh && actors[i].logic != null) {
				actors[i].logic.everySceneDrawAI();
			}
		}
	}

	/**
	 * Order matters: actor hooks, the scene, the panel animation, then the UI; the overlay flag is
	 * cleared last.
	 */
	public void drawFrame() {
		drawEveryScene();
		drawScene();
		updatePanel();
		if (!DisplayConfig.lowRes || !skipRender)
			drawSceneUi();
		drawOverlay = false;
	}

	public void updateNotices() {
		updateNotice();
		updateWorldNotice();
	}

	/**
	 * On high resolution with four or more buildings, spawns a ship at most once a second while
	 * ships number at most 6 and at most a quarter of the buildings; 12 buildings allow spawning
	 * up to a fourth ship.
	 */
	public void spawnAi() {
		if (!DisplayConfig.lowRes
				&& profile.playerBuildings.size() >= 4
				&& nextShipTime <= System.currentTimeMillis()
				&& countPatrols() <= 6
				&& countPatrols() <= profile.playerBuildings.size() / 4) {
			if (islandIndex > 0) {
				spawnPatrol(islandIndex);
				nextShipTime = System.currentTimeMillis() + 1000L;
			} else {
				nextShipTime = System.currentTimeMillis() + 1000L;
				// On the main island a random spawn route gives two building types; the direction
				// is chosen at random.
				int[] route = PathWalkerActor.SPAWN_ROUTES[MathUtil.randomIntInRange(0,
						PathWalkerActor.SPAWN_ROUTES.length - 1)];
				Vector fromSlots = findPatrolRoutes(route[0], 0);
				Vector toSlots = findPatrolRoutes(route[1], 0);
				if (fromSlots.size() != 0 && toSlots.size() != 0) {
					BuildingActor startSlot;
					BuildingActor endSlot;
					if (MathUtil.randomIntInRange(0, 100) % 2 == 0) {
						startSlot = (BuildingActor) fromSlots.get(MathUtil.randomIntUpTo(fromSlots.size() - 1));
						endSlot = (BuildingActor) toSlots.get(MathUtil.randomIntUpTo(toSlots.size() - 1));
					} else {
						endSlot = (BuildingActor) fromSlots.get(MathUtil.randomIntUpTo(fromSlots.size() - 1));
						startSlot = (BuildingActor) toSlots.get(MathUtil.randomIntUpTo(toSlots.size() - 1));
					}
					int shipType;
					// A positive third route value forces ship type 0; otherwise the type is
					// random from 1 to 3.
					if (route[2] > 0) {
						shipType = 0;
					} else {
						shipType = MathUtil.randomIntInRange(1, 3);
					}
					// reuse an idle walker of that type before cloning a new one
					Actor idleShip = null;
					// An idle walker of that type is reused before a template is cloned.
					for (int j = 0; j < actorCount; j++) {
						if (actors[j] != null && actors[j].logic instanceof PathWalkerActor
								&& !actors[j].needsRefresh && actors[j].pathPoints[0] == shipType) {
							idleShip = actors[j];
							idleShip.needsRefresh = true;
							break;
						}
					}
					Actor ship = idleShip == null ? cloneActor(fortActors[shipType]) : idleShip;
					// The ship is linked through the PathWalkerActor constructor; the result is
					// not kept.
					new PathWalkerActor(ship, startSlot, endSlot);
				}
			}
		}
	}

	protected int countPatrols() {
		int count = 0;
		for (int i = 0; i < actorCount; i++) {
			if (actors[i] != null && actors[i].needsRefresh && actors[i].logic instanceof PathWalkerActor) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Every 8 to 10 s picks a random ship type; the first active ship of it not already talking
	 * and more than 60 px, as |dx| + |dy|, from its path end says a random line.
	 */
	protected void checkPatrol() {
		if (nextPatrolTime > System.currentTimeMillis())
			return;

		nextPatrolTime = System.currentTimeMillis() + MathUtil.randomIntInRange(8, 10) * 1000;
		int shipType = MathUtil.randomIntUpTo(3);

		for (int i = 0; i < actors.length; i++) {
			if (actors[i] != null && actors[i].needsRefresh && actors[i].logic instanceof PathWalkerActor
					&& shipType == actors[i].pathPoints[0]) {
				PathWalkerActor walker = (PathWalkerActor) actors[i].logic;
				if (!walker.showingText) {
					int dx = Math.abs(walker.linkActor.posX - ((int[]) walker.path.get(walker.path.size() - 1))[0]);
					if (Math.abs(walker.linkActor.posY - ((int[]) walker.path.get(walker.path.size() - 1))[1])
							+ dx > 60) {
						walker.showRandomMessage();
						return;
					}
				}
			}
		}
	}

	/**
	 * Shows exchange NPC 217 when the first "@" field of the activity setting names a known
	 * NPCExchange and writes its id to the NPC's string entry; otherwise hides it and empties the
	 * entry.
	 */
	public void refreshExchangeNpc() {
		NPCExchange exchange = null;
		try {
			exchange = (NPCExchange) FightReportUtil.getItemSpec2(Sys.activityNPCExchange.split("@")[0]);
		} catch (Exception e) {
		}
		if (actors != null && 217 < actors.length) {
			Actor npc = actors[217];
			if (npc != null) {
				if (exchange != null) {
					Log.d("scene", "find exchangeNpc id: " + exchange.getId());
					moveActor(npc, 0, 1039, 551);
					stringTable[npc.pathPoints[0]] = exchange.getId();
				} else {
					Log.d("scene", "cann't find exchangeNpc id");
					moveActor(npc, 0, -200, -200);
					stringTable[npc.pathPoints[0]] = "";
				}
			}
		}
	}

	/** Applies new Sys settings and NPC data: the exchange NPC 217 and the normal NPC 274. */
	public void refresh() {
		refreshExchangeNpc();
		refreshNormalNpc();
	}

	/**
	 * Shows reward NPC 274 when the normal NPC setting (id, count, field 2, key split on "@") has
	 * an id, a positive count and a key the player's event profile has not recorded; a malformed
	 * setting hides it.
	 */
	public void refreshNormalNpc() {
		if (!GameLoop.currentScene.dataReady)
			return;
		String id = "";
		int count = 0;
		String key;
		try {
			String[] tmp = Sys.normalNPC.split("@");
			id = tmp[0];
			count = Integer.parseInt(tmp[1]);
			key = tmp[3];
		} catch (Exception e) {
			key = "";
		}

		Profile npcProfile = null;
		try {
			UserProfile up = GameLoop.getInstance().userProfile;
			npcProfile = (Profile) up.profiles.getItemByUID(up.getUid() + EventNames.normalNPCEvent);
		} catch (Exception e1) {
		}

		if (actors == null || 274 >= actors.length)
			return;

		boolean showNpc = !StringUtil.isEmpty(id)
				&& count > 0
				&& !StringUtil.isEmpty(key)
				&& GameLoop.currentScene.dataReady
				&& (npcProfile == null || !npcProfile.getLevel3().equals(key));
		if (showNpc) {
			moveActor(actors[274], 0, 743, 453);
			new NormalNpcRewardActor(actors[274]);
		} else {
			moveActor(actors[274], 0, -200, -200);
		}
	}

	/**
	 * Copies an actor, appends it like addActor and registers its touch rectangle.
	 */
	public Actor cloneActor(Actor source) {
		Actor copy = source.copyOf(source);
		if (actorCount >= actors.length) {
			growActors(5);
		}
		copy.frameIndex2 = (short) actorCount;
		actors[actorCount] = copy;
		actorCount++;

		copy.collisionGrid = sceneLayer.appendItem(
				copy,
				copy.frameIndex2,
				copy.posX + copy.getLeft(),
				copy.posY + copy.getTop(),
				copy.posX + copy.getRight(),
				copy.posY + copy.getBottom());

		return copy;
	}

	/**
	 * Places a player building on a lot: the lot is hidden, a clone of the template is given
	 * building logic, and both are linked.
	 */
	public Actor bindBuilding(Actor actor, PlayerBuilding building) {
		actor.collisionGrid.enabled = false;
		actor.needsRefresh = false;
		actor.mirrored = false;

		// Building number from the item id's second dash field, minus 1: "Building-3" gives 2, so
		// buildingSlots[2] picks template 2.
		int slot = Integer.parseInt(building.getItemId().split("-")[1]) - 1;
		Actor buildingActor = cloneActor(shopActors[buildingSlots[slot]]);
		BuildingActor buildingLogic = new BuildingActor(buildingActor);

		buildingLogic.setBuilding(building);
		((BuildingBuildLogic) actor.logic).building = buildingActor;
		buildingLogic.parentActor = actor;
		buildingActor.setPosition(actor.posX, actor.posY);
		return buildingActor;
	}

	/**
	 * Enters the island and runs the frame loop until running is cleared or loading is paused.
	 */
	public void runScene() {
		resetCamera();
		// One-time setup, ordered so each step finds the layers and actor groups the next one
		// uses.
		if (!initialized) {
			SyncActivityAction.doSyncActivityAction();
			initScene();
			initUi();
			initActors();
			collectGuards();
			collectShops();
			collectBuildings();
			collectFort();
			loadProfile();
			spawnBuildings();
			ensureBuildings();
			refreshBuildings();
			refreshMailState();
			syncTime();
			updateTrainTime();
			updateTradeTime();
			updateAttributeTime();
			TrafficStats.reportTraffic(false, 0L);
			dataReady = false;
			LoginAfterDataAction.doLoginAfterDataAction();
			initialized = true;
		}

		// Seeding the levels stops the level-up dialog from showing on entry.
		lastIslandLevel = profile.getIslandLevel();
		lastPlayerLevel = profile.getLevel();

		refreshFightList();
		initAutoBoat();
		HeroFlushAction.setJiuguan();
		pvpChecked = false;
		nextPvpTime = GameLoop.serverNow() + RandomUtil.randomInt(0, 60000);

		UserProfile userProfile = GameLoop.getInstance().userProfile;
		// Players with an sqq value from 1 to 7 get sprites 271 to 273 placed.
		if (userProfile.getSqq() >= 1 && userProfile.getSqq() <= 7) {
			int[] actorIds = { 271, 272, 273 };
			int[] xs = { 477, 653, 1019 };
			int[] ys = { 390, 543, 267 };
			for (int i = 0; i < actorIds.length; i++) {
				moveActor(actors[actorIds[i]], 0, xs[i], ys[i]);
			}
		}

		startTime = System.currentTimeMillis();
		this.running = true;

		while (running) {
			heartbeat();

			if (BattleScene.running) {
				GameLoop.battleScene.updateFrame();
			}

			if (ItemsLoadManager.paused)
				break;

			// Frame 0 only draws; from then on each frame runs the script, ships, taps and timed
			// checks before drawing.
			if (frameCount != 0L) {
				triggerScript(3);
				spawnAi();
				checkPatrol();

				try {
					handleClick();
				} catch (Exception e1) {
					Log.d("ui", "mainUILogic崩溃了");
				}

				// A tap can stop the scene, so the rest of the frame is skipped then.
				if (!running)
					return;

				initActorLayers();

				if (!running)
					return;

				runRoutine();
				checkBuildings();
				checkFightEnd(true);
				autoBoatBattle(true);
				checkTrainFinish(true);
				checkTrade(true);
				checkShop();
				checkTasks();
				checkActNotice();
				checkJiuguan();
				checkLoginData();
				if (GameLoop.currentScene.dataReady)
					GameLoop.sceneCache.update();
				GameLoop.worldScene.checkPrize();
				if (!pvpChecked)
					checkPvp();
				updateNotices();
				checkAttributeTime();
				checkNetwork();
			}

			refreshIslandLevel();
			SoundManager.playMusic(0, false);
			updateZoom();
			updateCamera(false);
			camera.setView(cameraX, cameraY);
			sceneLayer.setScroll(cameraX, cameraY);
			GameView.hud = null;
			drawFrame();
			GameDialogs.drawDialogs();
			checkIslandTip();

			// Server maintenance shows a message, leaves the scene and ends the loop.
			if (Sys.outGame) {
				GameDialogs.showTimedMessage(TextUtil.translateCode("服务器离线维护"), 5);
				GameDialogs.drawDialogs();
				GameLoop.sleepMillis(2L);
				GameLoop.getInstance().setProgressX(2);
				this.running = false;
			}
			frameCount += 1L;
		}
	}

	/**
	 * Runs every tile layer whose trigger list holds the code; once the task is closed only the
	 * first 18 layers are checked.
	 */
	public void triggerScript(int trigger) {
		if (GameLoop.scriptEnabled && tileFlags != null) {
			for (int i = 0; i < tileFlags.length
					&& (!GameLoop.getInstance().userProfile.getClosedTask() || i < 18); i++) {
				for (int j = 0; j < tileFlags[i].length; j++) {
					if (trigger == tileFlags[i][j]) {
						// Saves the running script so a trigger fired from inside a script resumes
						// it after the block.
						pushScript();
						script = tileData[i];
						scriptPos = 0;
						scriptDone = false;
						runScriptBlock();
						popScript();
					}
				}
			}
		}
	}

	public void setTradeFinishTime(long tradeFinishTime) {
		this.tradeFinishTime = tradeFinishTime;
	}

	public void drawUiLayer(Canvas canvas) {
		BitmapLoader.drawScreenLayer(canvas, uiLayer);
	}

	/**
	 * Starts the next automatic PVE attempt with the heroes that still have soldiers, or switches
	 * automation off at the target level; true whenever no begin request is waiting.
	 */
	public boolean autoBoatBattle(boolean success) {
		boolean handled = false;
		if (!FightBeginPVEAction.isWaitingResult) {
			FightReportUtil userData = GameLoop.getInstance().userData;
			if (autoBoatTime > 0L && GameLoop.serverNow() >= autoBoatTime) {
				if (autoBoatFight.getShipLevel() < autoBoatFight.getTargetShipLevel()) {
					// The next NPC group is one level above the current ship level.
					NPCGroup group = userData.getNPCGroupAt(autoBoatFight.getShipLevel() + 1);
					String[][] heroIds = autoBoatFight.getHeros();
					List aliveHeroes = new ArrayList();
					for (int i = 0; i < heroIds.length; i++) {
						PlayerHero hero = userData.getHeroByUid(heroIds[i][0]);
						if (hero.getSoldierNum() > 0) {
							aliveHeroes.add(hero);
						}
					}
					PlayerHero[] heroes = new PlayerHero[aliveHeroes.size()];
					for (int i = 0; i < heroes.length; i++) {
						heroes[i] = (PlayerHero) aliveHeroes.get(i);
					}
					if (heroes.length > 0) {
						FightBeginPVEAction.doAutoBoatBtlBeginAction(group.getId(), heroes,
								autoBoatFight.getTargetShipLevel(), autoBoatFight.getAutoInjury(),
								autoBoatFight.getAutoSoldier(), success);
					}
				} else {
					autoBoatFight.setAuto(false);
					autoBoatTime = -1L;
				}
			}
			handled = true;
		}
		return handled;
	}

	/**
	 * Runtime values for script operands of type 1: 3, 6 and 7 are UI item ids, 8 is 1 when any
	 * building has status 2, 9 and 10 island level and count, 11 to 13 the pending build choice;
	 * unknown codes give -1.
	 */
	public int readValue(int source) {
		int value;
		switch (source) {
			case 3:
				value = Screen.activeItemId;
				break;
			case 6:
				value = Screen.currentId;
				break;
			case 7:
				value = Screen.previousId;
				break;
			case 8:
				value = 0;
				try {
					for (int i = 0; i < GameLoop.getInstance().userProfile.playerBuildings.size(); i++) {
						if (((PlayerBuilding) GameLoop.getInstance().userProfile.playerBuildings.getItemAt(i))
								.getStatus() == 2) {
							value = 1;
							break;
						}
					}
				} catch (Exception e) {
				}
				break;
			case 9:
				value = GameLoop.getInstance().userProfile.getIslandLevel();
				break;
			case 10:
				value = GameLoop.getInstance().userProfile.playerIslands.size();
				break;
			case 11:
				value = BuildingBuildLogic.pendingType;
				break;
			case 12:
				value = BuildingBuildLogic.pendingIslandLevel;
				break;
			case 13:
				value = BuildingBuildLogic.pendingSlot;
				break;
			default:
				value = -1;
				break;
		}
		return value;
	}

	/**
	 * Script arithmetic: op 0 adds, 1 subtracts, 2 multiplies, 3 divides with truncation so 7 / 2
	 * is 3, and unknown ops add; a zero divisor throws ArithmeticException.
	 */
	public int calcValue(int left, int op, int right) {
		int result;
		switch (op) {
			case CMD_NONE:
				result = left + right;
				break;
			case CMD_ONE:
				result = left - right;
				break;
			case CMD_TWO:
				result = left * right;
				break;
			case CMD_THREE:
				result = left / right;
				break;
			default:
				result = left + right;
				break;
		}
		return result;
	}

	/**
	 * Buildings of a type on lots of the given island that carry a building; a lot's needsRefresh
	 * is false while a building stands on it.
	 */
	protected Vector findPatrolRoutes(int type, int side) {
		Vector locations = new Vector();
		try {
			for (int i = 0; i < guardActors.length; i++) {
				if (!guardActors[i].needsRefresh
						&& guardActors[i].pathPoints[1] == side
						&& ((BuildingBuildLogic) guardActors[i].logic).building != null
						&& ((BuildingActor) ((BuildingBuildLogic) guardActors[i].logic).building.logic).buildingType == type) {
					locations.add((BuildingActor) ((BuildingBuildLogic) guardActors[i].logic).building.logic);
				}
			}
			return locations;
		} catch (Exception e) {
		}
		return locations;
	}

	protected void loadProfile() {
		profile = GameLoop.getInstance().userProfile;
	}

	public void setAttributeCheckTime(long attributeCheckTime) {
		this.attributeCheckTime = attributeCheckTime;
	}

	/**
	 * Sends the training finish request once due and none is pending.
	 */
	public void checkTrainFinish(boolean cleanupOnly) {
		if (trainFinishTime > 0L && GameLoop.serverNow() > trainFinishTime
				&& !HeroTrainFinishAction.isWaitingResult) {
			HeroTrainFinishAction.doHeroTrainFinishAction(cleanupOnly);
		}
	}

	/**
	 * Finds the diamond cell under a point by testing the 3x3 cells around its grid estimate:
	 * (100, 50) starts at column 2 and row 5, so columns 2 to 4 and rows 5 to 7; null when none
	 * contains it.
	 */
	public DiamondSprite findActorAt(int x, int y) {
		int startCol = x / 32 - 1;
		int startRow = y / 8 - 1;
		DiamondSprite actor = null;

		for (int col = 0; col < 3; col++) {
			for (int row = 0; row < 3; row++) {
				if (startCol + col >= 0 && startRow + row >= 0 && startCol + col < gridCols
						&& startRow + row < gridRows
						&& MathUtil.isInDiamond(x - gridCells[startRow + row][startCol + col].pixelX,
								y - gridCells[startRow + row][startCol + col].pixelY, GRID_WIDTH, GRID_HEIGHT)) {
					return gridCells[row + startRow][startCol + col];
				}
			}
		}

		return actor;
	}

	/**
	 * Gives the fixed buildings their logic when they lack it; calling it again leaves installed
	 * logic alone.
	 */
	public void ensureBuildings() {
		if (!(buildingActors[1].logic instanceof ActionButtonLogic)) {
			new ActionButtonLogic(buildingActors[1], 1);
		}

		if (!(buildingActors[2].logic instanceof ActionButtonLogic)) {
			new ActionButtonLogic(buildingActors[2], 2);
		}

		if (!(buildingActors[9].logic instanceof ActionButtonLogic)) {
			new ActionButtonLogic(buildingActors[9], 9);
		}

		if (!(buildingActors[5].logic instanceof ActionButtonLogic)) {
			new ActionButtonLogic(buildingActors[5], 5);
		}

		if (!(buildingActors[6].logic instanceof ActionButtonLogic)) {
			new ActionButtonLogic(buildingActors[6], 6);
		}

		// Buttons 7 and 8 exist only on the channel named here; elsewhere they are moved far off
		// the map.
		if (!(buildingActors[ROUTE_SEVEN].logic instanceof ActionButtonLogic)) {
			if (DisplayConfig.channelName.equalsIgnoreCase("qq")) {
				new ActionButtonLogic(buildingActors[ROUTE_SEVEN], ROUTE_SEVEN);
			} else {
				buildingActors[ROUTE_SEVEN].posX = 100000;
			}
		}

		if (!(buildingActors[ROUTE_EIGHT].logic instanceof ActionButtonLogic)) {
			if (DisplayConfig.channelName.equalsIgnoreCase("qq")) {
				new ActionButtonLogic(buildingActors[ROUTE_EIGHT], ROUTE_EIGHT);
			} else {
				buildingActors[ROUTE_EIGHT].posX = 100000;
			}
		}

		// Buildings 0, 3 and 4 get building logic only once the player owns a building of that
		// type.
		try {
			if (!(buildingActors[0].logic instanceof BuildingActor)) {
				PlayerBuilding building = FightReportUtil.getInstance().findBuildingOfType(0);
				if (building != null) {
					buildBuildingLogic(buildingActors[0], building);
				}
			}

			if (!(buildingActors[3].logic instanceof BuildingActor)) {
				PlayerBuilding building = FightReportUtil.getInstance().findBuildingOfType(3);
				if (building != null) {
					buildBuildingLogic(buildingActors[3], building);
				}
			}

			if (!(buildingActors[4].logic instanceof BuildingActor)) {
				PlayerBuilding building = FightReportUtil.getInstance().findBuildingOfType(4);
				if (building != null) {
					buildBuildingLogic(buildingActors[4], building);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void advanceScript(int delta) {
		scriptPos += delta;
	}

	/**
	 * When the trade finish request fails, keeps requesting attributes until one succeeds or the
	 * player returns to the cover; loading is paused while the choice is shown.
	 */
	public void checkTrade(boolean cleanupOnly) {
		if (tradeFinishTime > 0L && GameLoop.serverNow() > tradeFinishTime
				&& !TradeFinishAction.isWaitingResult) {
			if (!TradeFinishAction.doTradeFinishAction(cleanupOnly)) {
				boolean retry = true;
				while (retry) {
					if (RequestAttributeAction.doRequestAttributeAction()) {
						UserProfile userProfile = GameLoop.getInstance().userProfile;
						// Status 2 means the trade ended, so the timer is cleared and the gold
						// prize shown.
						if (userProfile.getTradeStatus() == 2) {
							GameLoop.currentScene.setTradeFinishTime(-1L);
							GameDialogs.showMessage2(TextUtil.translateCode("跑商正常结束，获得金钱[1]",
									"" + userProfile.getTradeGoldPrize()));
						}
						retry = false;
					} else {
						ItemsLoadManager.paused = true;
						boolean keepPlaying = GameDialogs.showTwoLineConfirm(GameLoop.getCanvas(),
								TextUtil.translateCode("数据载入失败，继续还是返回封面？"),
								TextUtil.translateCode("继续"), TextUtil.translateCode("封面"), 0, false);
						ItemsLoadManager.paused = false;
						if (!keepPlaying) {
							retry = false;
							GameDialogs.returnToCover();
						}
					}
				}
			}
		}
	}

	/**
	 * Puts every player building on the lot with the same island index and local position; no
	 * islands means nothing is placed.
	 */
	protected void spawnBuildings() {
		PlayerBuilding[] list = new PlayerBuilding[profile.playerBuildings.size()];

		for (int i = 0; i < list.length; i++) {
			list[i] = (PlayerBuilding) profile.playerBuildings.getItemAt(i);
		}

		for (int i = 0; i < list.length; i++) {
			for (int j = 0; j < guardActors.length; j++) {
				if (profile.playerIslands.size() == 0)
					return;

				// Island index is the island item id's second dash field minus 1, so a building at
				// local 5 on "Island-2" goes to the lot with path points 1 and 5.
				if (Integer.parseInt(((PlayerIsland) profile.playerIslands
						.getItemByUID(list[i].getIslandId())).getItemId()
						.split("-")[1]) - 1 == guardActors[j].pathPoints[1]
						&& list[i].getLocal() == guardActors[j].pathPoints[2]) {
					guardActors[j].collisionGrid.enabled = false;
					bindBuilding(guardActors[j], list[i]);
				}
			}
		}
	}

	// executes one scripted command; operands are read from the current script
	public void runCommand(int opcode) {
		switch (opcode) {
			case 0:
				GameLoop.sleepMillis((long) readValueOperand());
				break;

			// Opcodes 1 to 3 write loaded flags only when the target type is 2; otherwise their
			// value operands are skipped, two shorts each.
			case 1: {
				int targetType = nextOperand();
				int targetSlot = nextOperand();
				if (targetType == 2) {
					int oldValue = GameLoop.loadedFlags[targetSlot];
					GameLoop.loadedFlags[targetSlot] = readValueOperand();
					int newValue = GameLoop.loadedFlags[targetSlot];
					if (targetSlot == 9) {
						System.out.println("民居 oldValue = " + oldValue + ", newValue = " + newValue);
					}
					break;
				}
				advanceScript(2);
				break;
			}

			case 2: {
				int targetType = nextOperand();
				int targetSlot = nextOperand();
				if (targetType == 2) {
					GameLoop.loadedFlags[targetSlot] = MathUtil.randomIntInRange(readValueOperand(),
							readValueOperand());
					break;
				}
				advanceScript(4);
				break;
			}

			case 3: {
				int targetType = nextOperand();
				int targetSlot = nextOperand();
				if (targetType == 2) {
					GameLoop.loadedFlags[targetSlot] = calcValue(
							readValueOperand(),
							readValueOperand(),
							readValueOperand());
					break;
				}
				advanceScript(6);
				break;
			}

			// If/else: a condition, then a command list run when it holds, then an else list; each
			// command is prefixed by its length, which skipOperands uses to jump over a list.
			case 4: {
				nextOperand();
				if (evalCondition()) {
					nextOperand();
					int commandCount = nextOperand();
					for (int i = 0; i < commandCount && !scriptDone; i++) {
						nextOperand();
						runCommand(nextOperand());
						if (scriptDone)
							break;
					}
					// After the taken branch the else list is skipped so reading continues after
					// the whole command.
					if (!scriptDone) {
						skipOperands();
					}
					break;
				}
				skipOperands();
				nextOperand();
				int commandCount = nextOperand();
				for (int i = 0; i < commandCount && !scriptDone; i++) {
					nextOperand();
					runCommand(nextOperand());
					if (scriptDone)
						break;
				}
				break;
			}

			case 7: {
				int actorIndex = readValueOperand();
				moveActor(actors[actorIndex], readValueOperand(), readValueOperand(), readValueOperand());
				break;
			}

			case 14: {
				String title = TextUtil.translateCode(readString());
				String message = TextUtil.translateCode(readString());
				String confirmLabel = readString();
				GameDialogs.showDialog(GameLoop.getCanvas(), title, message, confirmLabel);
				break;
			}

			case 15: {
				readValueOperand();
				String text = TextUtil.translateCode(readString());
				GameDialogs.showMessage(GameView.backCanvas, text);
				break;
			}

			case 29:
				focusActor(readValueOperand(), readBool(), readBool(), readValueOperand(), readValueOperand(),
						readValueOperand(), readValueOperand());
				break;

			// Redraws and presents frames for the given seconds, so nothing else runs meanwhile.
			case 30: {
				int seconds = readValueOperand();
				long endTime = System.currentTimeMillis() + seconds * 1000;
				while (System.currentTimeMillis() < endTime) {
					drawFrame();
					GameView.renderFrame();
				}
				break;
			}

			case 31: {
				int targetSlot = readTargetId();
				String taskId = readString();
				GameLoop.loadedFlags[targetSlot] = FightReportUtil.getInstance().getTaskStatus(taskId);
				break;
			}

			// Activates a button on the scene or UI layer, optionally making that layer modal so
			// only it takes taps.
			case 32: {
				int itemId = readValueOperand();
				boolean modal = readBool();
				boolean onUiLayer = readBool();
				if (modal) {
					if (!onUiLayer) {
						Screen.instance.modal = true;
					} else {
						uiLayer.modal = true;
					}
				}
				if (onUiLayer) {
					uiLayer.activate(itemId);
				} else {
					Screen.instance.activate(itemId);
				}
				focusing = true;
				break;
			}

			case 33: {
				String title = TextUtil.translateCode(readString());
				String message = TextUtil.translateCode(readString());
				String confirmLabel = readString();
				// The last argument is false once the task is closed or finished.
				GameDialogs.showDialogWithHead(
						GameLoop.getCanvas(),
						title,
						message,
						confirmLabel,
						GameLoop.getInstance().userProfile.getClosedTask()
								|| GameLoop.getInstance().userProfile.getFinishTask() ? false : true);
				break;
			}

			case 34:
				if (!readBool()) {
					Screen.instance.modal = false;
					Screen.instance.clearFlags();
				} else {
					uiLayer.modal = false;
					uiLayer.clearFlags();
				}
				focusing = false;
				System.out.println("clearFocusButton");
				break;

			case 35: {
				int tipId = readValueOperand();
				GameDialogs.showTutorialTip(GameLoop.getCanvas(), Screen.instance, tipId);
				break;
			}

			case 36:
				clearFocus();
				break;

			case 37: {
				boolean flip = readBool();
				if (flipped != flip) {
					toggleFlip();
				}
				break;
			}

			case 38:
				clearSelection();
				BitmapLoader.openMenuId = -1;
				break;

			case 39: {
				int delay = readValueOperand();
				String title = TextUtil.translateCode(readString());
				String message = TextUtil.translateCode(readString());
				GameDialogs.delayRender(GameLoop.getCanvas(), delay, title, message);
				break;
			}

			case 40:
				Screen.refreshPending = !readBool() ? true : false;
				break;

			case 41: {
				int targetSlot = readTargetId();
				GameLoop.loadedFlags[targetSlot] = !GameLoop.getInstance().userProfile.getIsHistoryGuidOver() ? 0 : 1;
				break;
			}

			// Repeats the guide-over request until the profile reports the guide finished.
			case 42:
				while (!GameLoop.getInstance().userProfile.getIsHistoryGuidOver()) {
					HistoryGuideOverAction.doHistoryGuideOverAction();
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Pans by the drag since the last frame, scaled by zoom, then clamps to the island bounds
	 * unless ignoreBounds is set.
	 */
	protected void updateCamera(boolean ignoreBounds) {
		if (!GameView.touchDown) {
			this.skipRender = false;
		}

		int dragDx;
		int dragDy;
		if (GameView.touchDown && !GameView.multiTouch
				&& (GameView.dragStartX != GameView.dragX || GameView.dragStartY != GameView.dragY)) {
			// At zoom 2 a 40 px drag moves the map 20 px, so the map follows the finger.
			dragDx = (int) ((GameView.dragStartX - GameView.dragX) / this.zoom);
			dragDy = (int) ((GameView.dragStartY - GameView.dragY) / this.zoom);

			GameView.dragStartX = GameView.dragX;
			GameView.dragStartY = GameView.dragY;

			// A move of 20 or more, as |dx| + |dy|, counts as a drag and cancels the scene
			// selection.
			if ((dragDx != 0 || dragDy != 0) && Math.abs(dragDx) + Math.abs(dragDy) >= 20) {
				if (autoFollow)
					this.skipRender = true;
				sceneLayer.selected = null;
			}
		} else {
			dragDy = 0;
			dragDx = 0;
		}

		int maxCamX = (int) (VIEW_BOUNDS[islandIndex][2] - DisplayConfig.width / this.zoom);
		int maxCamY = (int) (VIEW_BOUNDS[islandIndex][3] - DisplayConfig.height / this.zoom);

		if (ignoreBounds) {
			cameraX = MathUtil.clampInt(dragDx + cameraX, 0, Integer.MAX_VALUE);
			cameraY = MathUtil.clampInt(dragDy + cameraY, 0, Integer.MAX_VALUE);
		} else {
			cameraX = MathUtil.clampInt(dragDx + cameraX, VIEW_BOUNDS[islandIndex][0], maxCamX);
			cameraY = MathUtil.clampInt(dragDy + cameraY, VIEW_BOUNDS[islandIndex][1], maxCamY);
		}
	}

	protected void drawSceneUi() {
		if (DisplayConfig.lowRes) {
			BitmapLoader.drawMainPanel(GameView.backCanvas, uiLayer, profile, this.upperPanel, this.panelY);
		} else {
			BitmapLoader.drawMainPanel(GameView.backCanvas, uiLayer, profile, this.upperPanel, this.panelY);
		}

		if (!this.drawOverlay) {
			uiLayer.drawOverlay(GameView.backCanvas);
		}
	}

	/**
	 * Handles taps while the friend page is open; mostly returns false.
	 */
	public boolean handleFriendButton(int buttonId) {
		boolean handled = true;
		boolean platformList;
		if (friendListMode != 2 && friendListMode != 3) {
			platformList = false;
		} else {
			platformList = true;
		}
		int pageSize;
		if (platformList) {
			pageSize = GameConstants.CONST_T;
		} else {
			pageSize = GameConstants.CONST_S;
		}
		if (buttonId == 21) {
			updateFriendList();
		} else if (buttonId == 44) {
			// Button 44 returns home from a visited island (state 4), or closes the page with the
			// lower panel when home (state 3).
			if (GameLoop.getInstance().stateIndex == 4) {
				if (GameLoop.getInstance().setProgressX(3)) {
					running = false;
					GameDialogs.showWaiting(GameLoop.getCanvas(), TextUtil.translateCode("返回我的岛屿"));
					return handled;
				}
			} else if (GameLoop.getInstance().stateIndex == 3) {
				checkTaskGuide();
				showPanel(4);
			}
		} else if (buttonId == 46) {
			InputDialog.showInputFull(1, searchName, true, 12, 2, TextUtil.translateCode("输入昵称"));
			searchName = InputDialog.getInputResult();
		} else if (buttonId == 47) {
			if (GameLoop.getInstance().userProfile.getName().equals(searchName)) {
				GameDialogs.showMessage2(TextUtil.translateCode("不能搜索自己"));
				return false;
			}
			if (StringUtil.isEmpty(searchName)) {
				GameDialogs.showMessage2(TextUtil.translateCode("输入搜索的名字"));
				return false;
			}
			int found = FightReportUtil.getInstance().findFriendIndex(searchName, friendListOffset);
			if (found >= 0) {
				friendListOffset = found;
			} else if (GameDialogs.showTwoLineConfirm(GameLoop.getCanvas(),
					TextUtil.translateCode("好友不存在，是否搜索其他玩家？"),
					TextUtil.translateCode("搜索"), TextUtil.translateCode("返回"), 0, false)) {
				try {
					GameDialogs.searchPlayer(GameLoop.getCanvas(), "" + searchName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (buttonId == 45) {
			try {
				GameDialogs.searchPlayer(GameLoop.getCanvas(), null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (buttonId == 48) {
			GameDialogs.refreshFriends(platformList, Math.max(friendListOffset / pageSize, 0));
		} else if (buttonId == 35) {
			switchFriendPage(platformList, false);
		} else if (buttonId == 36) {
			switchFriendPage(platformList, true);
		} else {
			// Ids from 37 up to 37 plus the page size are list entries: page 5, offset 10 and
			// button 39 give entry 12.
			if (buttonId >= 37) {
				pageSize += 37;
				if (buttonId < pageSize) {
					int index = buttonId - 37 + friendListOffset;
					UserProfile userProfile = GameLoop.getInstance().userProfile;
					switch (friendListMode) {
						case 0:
						case 1:
							if (index < userProfile.friends.size()) {
								Friend friend = (Friend) userProfile.friends.getItemAt(index);
								GameDialogs.showPlayerInfo(friend.getFriendId(), true, friend.getUid());
							}
							return false;
						case 2:
						case 3:
							if (index < userProfile.platformFriends.size()) {
								GameDialogs.showPlayerInfo(
										((PlatformFriend) userProfile.platformFriends.getItemAt(index)).getFriendId(),
										false, null);
							}
							return false;
						default:
							return false;
					}
				}
			}
			if (buttonId == 60) {
				GameDialogs.showPlayerInfo(GameLoop.activeProfile.getUid(), true, null);
			}
		}
		return false;
	}

	/**
	 * Handles one UI tap: id checks pick the action, then the generic menu handler and, with the
	 * friend page open, the friend handler also see it.
	 */
	protected void handleClick() {
		uiLayer.update(true);
		if (uiLayer.hasSelection()) {
			GameView.touchDown = false;
		}
		if (uiLayer.hasSelection()) {
			long clickTime = System.currentTimeMillis();
			int selectedId = uiLayer.getSelectedId();
			System.out.println("selectedId=" + selectedId);
			// Ids 3 to 6: 3 leaves, 5 and 6 build the first or second branch island once level 4
			// or 8 is reached, and an owned island is focused.
			if (selectedId >= 3 && selectedId <= 6) {
				if (selectedId == 3) {
					GameLoop.getInstance().setProgressX(5);
					running = false;
				} else if (selectedId == 5) {
					if (!FightReportUtil.getInstance().hasIsland(2)) {
						if (profile.getIslandLevel() < 4) {
							GameDialogs.showTimedMessage(TextUtil.translateCode("建造第一个分岛需岛屿等级达4级"), 2);
						} else {
							IslandBuildAction.addPlayerIsland(2);
						}
					}
				} else if (selectedId == 6 && !FightReportUtil.getInstance().hasIsland(3)) {
					if (profile.getIslandLevel() < 8) {
						GameDialogs.showTimedMessage(TextUtil.translateCode("建造第二个分岛需岛屿等级达8级"), 2);
					} else if (profile.playerIslands.size() <= 1) {
						GameDialogs.showTimedMessage(TextUtil.translateCode("建造第二个分岛需建造第一个分岛"), 2);
					} else {
						IslandBuildAction.addPlayerIsland(3);
					}
				}
				if (FightReportUtil.getInstance().hasIsland(selectedId - 4 + 1)) {
					focusIsland(selectedId - 4);
				}
			} else if (selectedId == 115) {
				if (!StringUtil.isEmpty(GameLoop.getInstance().userProfile.getAllianceUid())) {
					focusIsland(3);
				}
			} else if (selectedId == 34) {
				if (tradeStatus > 0) {
					GameDialogs.showMailBox(GameLoop.getCanvas(), tradeStatus != 2 ? 0 : 1);
				}
			} else if (selectedId >= 7 && selectedId <= 10 || selectedId == 15) {
				clearSelection();
				if (selectedId != BitmapLoader.openMenuId) {
					BitmapLoader.openMenuId = selectedId;
				} else {
					BitmapLoader.openMenuId = -1;
				}
				if (selectedId == 7) {
					fightFlag = false;
					taskFlag = false;
				}
			} else if (selectedId == 44 && panelState == PANEL_NONE) {
				// The friend panel's button opens its page; on the page, handleFriendButton's 44 closes it.
				showPanel(1);
			} else if (selectedId == 26) {
				GameDialogs.showMainMenu(GameLoop.getCanvas());
			} else if (selectedId == 27) {
				GameDialogs.showTabPanel(GameLoop.getCanvas(), 1);
			} else if (selectedId == 28) {
				GameDialogs.showTabPanel(GameLoop.getCanvas(), 2);
			} else if (selectedId == 113) {
				GameDialogs.showShortcutMenu();
			} else if (selectedId == 68) {
				GameDialogs.showListPanel(GameLoop.getCanvas(), (byte) 0, (byte) 1, true);
			} else if (uiLayer.getSelectedId() == 2) {
				toggleFlip();
			} else if (selectedId == 62) {
				if (FightReportUtil.isBagFull("Box-34", 1)) {
					GameDialogs.showMessage2(GameDialogs.boxLimitText);
				} else {
					LoginPrizeAction.doLoginPrizeAction();
				}
			} else if (selectedId == 63) {
				GameDialogs.showGiftPanel(GameLoop.getCanvas());
			} else if (selectedId >= 64 && selectedId < 68) {
				int slot = selectedId - 64;
				if (quickButtonCounts[slot] == 4) {
					if (GameLoop.getInstance().userProfile.getHistoryIslandLevel() < 4) {
						GameDialogs.showMessage2(TextUtil.translateCode("新手保护中，岛屿达到[1]级新手保护结束", "4"));
					} else {
						GameDialogs.showProtectionInfo(GameLoop.getCanvas());
					}
				} else if (quickButtonCounts[slot] > 0) {
					GameDialogs.showTimedMessage(FightReportUtil.instance.getBuffDescription(quickButtonCounts[slot]), 3);
				}
			} else if (selectedId >= 50 && selectedId <= 54) {
				handleButton(uiLayer, selectedId);
			} else if (selectedId == 33) {
				if (SoundManager.musicEnabled) {
					SoundManager.pauseMusic();
				} else {
					SoundManager.resumeMusic();
				}
			} else if (selectedId == 30) {
				GameLoop.getInstance().userProfile.setFightMsgNum(0);
				SetFightMsgNumAction.doSetFightMsgNumAction(0);
				GameDialogs.showFightMessages(GameLoop.getCanvas());
			} else if (selectedId == 70) {
				GameDialogs.autoRecover = !GameDialogs.autoRecover ? true : false;
			} else if (selectedId == 71) {
				if (ActNoticeAction.isWaiting) {
					GameDialogs.showMessage2(TextUtil.translateCode("正在获取活动公告，请稍候"));
				} else {
					GameDialogs.showNoticeList(GameLoop.getCanvas());
				}
			}
			try {
				GameDialogs.handleMenuClick(getCanvas(), uiLayer, selectedId);
				if (panelState == 3) {
					handleFriendButton(selectedId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// On low resolution, a tap taking 100 ms or more clears the image cache.
			if (System.currentTimeMillis() - clickTime >= 100L && DisplayConfig.lowRes) {
				ImageLoader.clearPrimaryCache();
				System.gc();
			}
		}
		// An idle UI closes any open menu.
		if (uiLayer.isIdle()) {
			clearSelection();
			BitmapLoader.openMenuId = -1;
		}
		uiLayer.reset();
	}

	/**
	 * Starts a panel: 1 slides the upper panel out, 4 the lower one, 0 and 3 snap that panel into
	 * place.
	 */
	public void showPanel(int panel) {
		if (panel == 1) {
			clearSelection();
			BitmapLoader.openMenuId = -1;
			shipPanelY = DisplayConfig.height - upperPanelHeight;
			uiLayer.setItemIcon(7, 207);
			uiLayer.select(7);
			panelState = 1;
		}
		if (panel == 4) {
			clearSelection();
			BitmapLoader.openMenuId = -1;
			lowerPanelY = DisplayConfig.height - lowerPanelHeight;
			uiLayer.setItemIcon(7, 235);
			uiLayer.select(7);
			panelState = 4;
		}
		if (panel == 0) {
			uiLayer.select(Integer.MAX_VALUE);
			shipPanelY = DisplayConfig.height - upperPanelHeight;
			upperPanel = true;
			panelY = shipPanelY;
		}
		if (panel == 3) {
			uiLayer.select(Integer.MAX_VALUE);
			lowerPanelY = DisplayConfig.height - lowerPanelHeight;
			upperPanel = false;
			panelY = lowerPanelY;
		}
	}

	/**
	 * Jumps to another island at zoom 1, centred on its point.
	 */
	protected void focusIsland(int toIslandIndex) {
		this.islandIndex = toIslandIndex;
		this.zoom = 1f;
		this.sceneLayer.setScale(this.zoom);
		this.cameraX = ISLAND_CENTERS[islandIndex][0] - DisplayConfig.width / 2;
		this.cameraY = ISLAND_CENTERS[islandIndex][1] - DisplayConfig.height / 2;
		camera.setView(cameraX, cameraY);
	}

	/**
	 * Sends a ship between two random occupied lots of the island; equal picks spawn nothing.
	 */
	protected void spawnPatrol(int side) {
		Vector slotList = findPatrolSlots(side);

		if (slotList.size() >= 2) {
			int fromIndex = MathUtil.randomIntInRange(0, slotList.size() - 1);
			int toIndex = MathUtil.randomIntInRange(0, slotList.size() - 1);

			if (fromIndex != toIndex) {
				Actor patrolActor = cloneActor(fortActors[MathUtil.randomIntUpTo(3)]);
				new PathWalkerActor(patrolActor,
						(BuildingActor) slotList.get(fromIndex),
						(BuildingActor) slotList.get(toIndex));
			}
		}
	}

	/**
	 * Occupied lots of the island whose local position is in one randomly picked corner set.
	 */
	protected Vector findPatrolSlots(int side) {
		int routeIndex = MathUtil.randomIntUpTo(PathWalkerActor.pathCorners.length - 1);
		int[] locals = PathWalkerActor.pathCorners[routeIndex];
		Vector locations = new Vector();
		try {
			for (int i = 0; i < guardActors.length; i++) {
				if (!guardActors[i].needsRefresh
						&& guardActors[i].pathPoints[1] == side
						&& ((BuildingBuildLogic) guardActors[i].logic).building != null
						&& MathUtil.indexOfInt(locals, guardActors[i].pathPoints[2]) >= 0) {
					locations.add((BuildingActor) ((BuildingBuildLogic) guardActors[i].logic).building.logic);
				}
			}
			return locations;
		} catch (Exception e) {
		}
		return locations;
	}

	public Canvas getCanvas() {
		return GameView.backCanvas;
	}

	/**
	 * Loads the map, sizes the map and scroll limits, binds each actor to its animation cell and
	 * loads the images; errors are printed and loading stops there.
	 */
	public void loadMap() {
		try {
			if (mapIndex >= 0) {
				camera = WorldMap.load(viewWidth, viewHeight, this);
				// The map size is the map's start counts times its grid size.
				mapWidth = camera.startX * camera.gridWidth;
				mapHeight = camera.startY * camera.gridHeight;
				maxScrollX = Math.max(0, mapWidth - viewWidth);
				maxScrollY = Math.max(0, mapHeight - viewHeight);
				int slotMax;
				if (flagBytes.length > 0)
					slotMax = flagBytes[0];
				else
					slotMax = camera.objectCount - 1;
			}
			cells = loadWorldCells(timeArray);
			for (int k = 0; k < actorCount; k++) {
				actors[k].data = cells[actors[k].typeId];
				actors[k].setAction(actors[k].actionIndex, true);
			}
			if (camera != null)
				camera.update();

			for (int n = 0; n < cells.length; n++) {
				if (cells[n] != null) {
					cells[n].reloadImage();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves and restores the script and read position; nesting beyond eight overruns the stack
	 * arrays.
	 */
	public void pushScript() {
		scriptStack[stackDepth] = script;
		scriptPosStack[stackDepth] = scriptPos;
		stackDepth++;
	}

	public void popScript() {
		stackDepth--;
		script = scriptStack[stackDepth];
		scriptPos = scriptPosStack[stackDepth];
	}

	/**
	 * A block is a condition, a count and that many commands, each a length short then the opcode
	 * and its operands; it stops early when the script is done or the game state becomes 2.
	 */
	public void runScriptBlock() {
		if (evalCondition() && GameLoop.getInstance().stateIndex != 2) {
			int itemCount = nextOperand();
			int i = 0;
			do {
				if (i >= itemCount || scriptDone) {
					return;
				}
				scriptPos++;
				runCommand(script[scriptPos++]);
				i++;
			} while (GameLoop.getInstance().stateIndex != 2);
		}
	}

	// mode 0 compares two values, mode 1 is an AND of sub-conditions, any other mode an OR
	public boolean evalCondition() {
		// A comparison reads value, comparator and value: 3, comparator 2 and 5 gives 3 < 5, true.
		int opType = nextOperand();
		if (opType == 0) {
			int leftValue = readValueOperand();
			int comparator = nextOperand();
			int rightValue = readValueOperand();

			switch (comparator) {
				case 0:
					return leftValue == rightValue;
				case 1:
					return leftValue != rightValue;
				case 2:
					return leftValue < rightValue;
				case 3:
					return leftValue > rightValue;
				case 4:
					return leftValue <= rightValue;
				case 5:
					return leftValue >= rightValue;
				default:
					return false;
			}
		}

		boolean result;
		if (opType == 1) {
			int itemCount = nextOperand();
			result = true;
			// Every sub-condition is evaluated without short-circuit, so the read position always
			// ends after the whole condition tree.
			for (int i = 0; i < itemCount; i++) {
				if (!evalCondition()) {
					result = false;
				}
			}
		} else {
			int itemCount = nextOperand();
			result = false;
			for (int i = 0; i < itemCount; i++) {
				if (evalCondition()) {
					result = true;
				}
			}
		}
		return result;
	}

	public int nextOperand() {
		return script[scriptPos++];
	}

	public boolean readBool() {
		return readValueOperand() == 1;
	}

	/**
	 * Operands are pairs: a source type, then a value that mapValue interprets.
	 */
	public int readValueOperand() {
		int operandType = nextOperand();
		int sourceValue = nextOperand();
		return mapValue(operandType, sourceValue);
	}

	/**
	 * Skips the target type and returns the slot.
	 */
	public int readTargetId() {
		nextOperand();
		return nextOperand();
	}

	/**
	 * Skips a command list: a leading short, a count, then per command its byte length halved into
	 * shorts.
	 */
	public void skipOperands() {
		nextOperand();
		int operandCount = nextOperand();
		for (int i = 0; i < operandCount; i++) {
			advanceScript(nextOperand() >> 1);
		}
	}

	/**
	 * Makes the next 18 routine cycles run 10 ms apart.
	 */
	public void resetFastRoutine() {
		nextRoutineTime = System.currentTimeMillis() - 5L;
		fastRoutine = true;
		fastRoutineCount = 18;
	}

	/**
	 * Each cycle, every 90 s or faster after resetFastRoutine, clears the flags and polls in
	 * steps: the routine at once, mail after 20 s, messages after 40 s, notices after 60 s and
	 * activities after 80 s.
	 */
	protected void runRoutine() {
		if (DisplayConfig.offlineMode)
			return;

		if (System.currentTimeMillis() > nextRoutineTime) {
			if (fastRoutine && fastRoutineCount > 0) {
				nextRoutineTime = System.currentTimeMillis() + 10L;
				fastRoutineCount--;
			} else {
				fastRoutine = false;
				nextRoutineTime = System.currentTimeMillis() + 90000L;
			}

			lastRoutineTick = System.currentTimeMillis();
			routineDone = false;
			mailChecked = false;
			msgChecked = false;
			noticeChecked = false;
			activityChecked = false;

			if (!needSyncTime && !syncPending) {
				syncTime();
			}
		}

		if (!routineDone && lastRoutineTick < System.currentTimeMillis()) {
			RoutineAction.doRoutineAction();
			routineDone = true;
		}

		// mailPending forces the mail check at any time.
		if ((!mailChecked && lastRoutineTick + 20000L < System.currentTimeMillis()) || mailPending) {
			mailPending = false;
			if (GameLoop.getInstance().userProfile.getMailCheck()) {
				CheckMailAction.doCheckMailAction();
			}
			mailChecked = true;
		}

		if (!msgChecked && lastRoutineTick + 40000L < System.currentTimeMillis()) {
			if (GameLoop.getInstance().userProfile.getMsgCheck()) {
				RequestMessageAction.doRequestMessageAction();
			}
			msgChecked = true;
		}

		if (!noticeChecked && lastRoutineTick + 60000L < System.currentTimeMillis()) {
			CheckNoticeAction.doCheckNoticeAction(FightReportUtil.loadedItems);
			CheckAllianceMsgAction.doCheckAllianceMsgAction();
			noticeChecked = true;
		}

		if (!activityChecked && lastRoutineTick + 80000L < System.currentTimeMillis()) {
			SyncActivityAction.doSyncActivityAction();
			activityChecked = true;
		}
	}
}
