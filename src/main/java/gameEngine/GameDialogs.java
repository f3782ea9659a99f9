package gameEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;

import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.owned.OwnedItem;
import com.dorrano.items.spec.ItemSpec;
import com.dorrano.items.spec.ItemSpecManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import account.LoginManager;
import account.PayManager;
import app.account.CodeValidateService2;
import app.account.CodeValidateService;
import app.account.FindPasswordService;
import app.account.PlayerNameValidateService;
import app.account.RequestQuestionService;
import app.account.UpdatePasswordService;
import app.account.UsernameAvailableService;
import app.common.DownloadManager;
import app.common.ImageLoader;
import app.common.InputDialog;
import app.common.MathUtil;
import app.common.PreferenceStore;
import app.common.TextUtil2;
import app.common.TextUtil;
import battle.BattleScene;
import battle.UnitType;
import battleaction.DeclareWarAction;
import battleaction.EnterShipAction;
import battleaction.FightBeginPVEAction;
import battleaction.FightBeginPVPAction;
import battleaction.FightCancelAction;
import battleaction.StopShipFightAction;
import buff.RemoveBuffAction;
import buildAction.BuildingOutputAction;
import buildAction.BuildingOutputAllAction;
import buildAction.BuildingRemoveAction;
import buildAction.BuildingUpSpeedAction;
import cn.belranex.common.island.MoneyType;
import cn.belranex.common.shop.ShopType;
import cn.belranex.common.util.StringUtil;
import cn.belranex.common.util.Sys;
import elveDor.AllianceApplyAction;
import elveDor.AllianceCreateAction;
import elveDor.AllianceDissolveAction;
import elveDor.AllianceListAction;
import elveDor.AllianceSearchAction;
import elveDor.AllowApplicationAction;
import elveDor.CancelApplyAction;
import elveDor.ChangePositionAction;
import elveDor.CheckAllianceMsgAction;
import elveDor.DevoteHonerAction;
import elveDor.GetAllianceGoldAction;
import elveDor.LeaveAction;
import elveDor.RefuseApplicationAction;
import elveDor.RequestAllianceLogAction;
import elveDor.RequestApplicationsAction;
import elveDor.RequestElveDor;
import elveDor.RequestMembersAction;
import elveDor.RequestSelfMemberAction;
import elveDor.SendAllianceMsgAction;
import elveDor.UpdateDeclarationAction;
import elveDor.WishAction;
import galbeVo.CollectResAction;
import galdaVan.Alliance;
import galdaVan.AllianceApplication;
import galdaVan.AllianceLog;
import galdaVan.AllianceMember;
import heroAction.EquipItemAction;
import heroAction.HeroDefenceAction;
import heroAction.HeroFlushAction;
import heroAction.HeroGrowthUpAction;
import heroAction.HeroRecruitAction;
import heroAction.HeroRemoveAction;
import heroAction.HeroStrengthAction;
import heroAction.HeroTrainBeginAction;
import heroAction.HeroTrainCancelAction;
import heroAction.HeroUpgradeAction;
import heroAction.PortionSoldierAction;
import heroAction.RecoverInjureAction;
import heroAction.RecoverInjureAllAction;
import heroAction.UnEquipItemAction;
import itemaction.BuyItemAction;
import itemaction.ExchangeItemAction;
import itemaction.InlayItemAction;
import itemaction.MixItemAction;
import itemaction.SellItemAction;
import itemaction.UnInlayItemAction;
import itemaction.UseItemAction;
import jaldeLio.BuildingActor;
import jaldeLio.IslandMarkActor;
import jaldeLio.ResourceMarker;
import mailaction.AcceAttachmentAction;
import mailaction.ReadMailAction;
import mailaction.RemoveMailAction;
import mailaction.SendGMailAction;
import mailaction.SendMailAction;
import mall.BuyShopItemAction;
import mall.RequestShopAction;
import masteraction.AssignPointAndInlayAction;
import masteraction.RequestAttributeAction;
import model.item.cn.x6game.business.battlefield.FightNotice;
import model.item.cn.x6game.business.battlefield.FightPVE;
import model.item.cn.x6game.business.battlefield.FightPVP;
import model.item.cn.x6game.business.buff.PlayerBuff;
import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.friend.Friend;
import model.item.cn.x6game.business.friend.PlatformFriend;
import model.item.cn.x6game.business.hero.PlayerHero;
import model.item.cn.x6game.business.hero.TavernHero;
import model.item.cn.x6game.business.item.PlayerItem;
import model.item.cn.x6game.business.mail.PlayerMail;
import model.item.cn.x6game.business.soldier.PlayerSoldier;
import model.item.cn.x6game.business.task.PlayerTask;
import model.item.itemspec.cn.x6game.gamedesign.building.Building;
import model.item.itemspec.cn.x6game.gamedesign.building.BuildingSet;
import model.item.itemspec.cn.x6game.gamedesign.collectsuit.CollectSuit;
import model.item.itemspec.cn.x6game.gamedesign.island.Resource;
import model.item.itemspec.cn.x6game.gamedesign.item.Box;
import model.item.itemspec.cn.x6game.gamedesign.item.BuffItem;
import model.item.itemspec.cn.x6game.gamedesign.item.BuildingInlay;
import model.item.itemspec.cn.x6game.gamedesign.item.Equipment;
import model.item.itemspec.cn.x6game.gamedesign.item.InlayItem;
import model.item.itemspec.cn.x6game.gamedesign.item.Item;
import model.item.itemspec.cn.x6game.gamedesign.item.LordItem;
import model.item.itemspec.cn.x6game.gamedesign.item.Shop;
import model.item.itemspec.cn.x6game.gamedesign.npc.FightDragon;
import model.item.itemspec.cn.x6game.gamedesign.npc.NPCExchange;
import model.item.itemspec.cn.x6game.gamedesign.npc.NPCGroup;
import model.item.itemspec.cn.x6game.gamedesign.question.Question;
import model.item.itemspec.cn.x6game.gamedesign.question.QuestionPrize;
import model.item.itemspec.cn.x6game.gamedesign.soldier.Soldier;
import model.item.itemspec.cn.x6game.gamedesign.task.Task;
import model.user.UserProfile;
import pelvaTix.CheckMQQAction;
import pelvaTix.CheckSQQAction;
import pelvaTix.MqqDailyPrizeAction;
import pelvaTix.QQUploadSessionAction;
import pelvaTix.SqqDailyPrizeAction;
import rallatro.SoldierRecruitAction;
import rank.RequestRankingAction;
import socialAction.AddFriendAction;
import socialAction.InfoViewAction;
import socialAction.PushPlayerAction;
import socialAction.QQAddPlatformFriendAction;
import socialAction.QQFlushPlatformUserInfoAction;
import socialAction.RefreshFriendAction;
import socialAction.RemoveFriendAction;
import socialAction.SearchAction;
import socialAction.SearchItemAction;
import system.AnswerQuestionAction;
import system.DailyPrizeAction;
import system.ExchangeCodeAction;
import system.GetCodeAction;
import system.LoginPrizeAction;
import system.LoginTimePrizeAction;
import system.PlayerRenameAction;
import system.SendNoticeAction;
import system.SendPersonalMessageAction;
import system.SyncCollectionAction;
import taskAction.CloseTaskAction;
import taskAction.TaskCompleteAction;
import taskAction.TaskExeAction;
import taskAction.TaskRemoveAction;
import taskAction.TaskUpSpeedAction;
import ui.Screen;
import ValtaNo.PayAction;
import zalleNex.PlayPayStartAction;

/**
 * The game's dialogs. Each one is a blocking loop on the game thread: it draws its panel into the
 * back buffer over the picture that was there, presents the frame, reads GameView's touch state and
 * returns the player's choice. Listeners on other threads only record their messages here; the game
 * thread shows them with its next frame. All screens share the small toolkit at the end of this
 * class (panel, button, list row, text field).
 */
public class GameDialogs {

	// ---- the wait protocol: actions and services set these from their listeners ----

	/** Set by waitForData; the listeners of the item, task and hero actions clear it. */
	public static volatile boolean loadingActive = false;
	public static volatile boolean loadingSucceeded = false;
	/** The same wait as loadingActive, under the names the alliance listeners clear. */
	public static volatile boolean actionPending = false;
	public static volatile boolean actionSucceeded = false;

	// ---- the toast that GameView draws over each frame ----

	public static String toastMessage = null;
	/** The toast shows until this time. */
	public static long lastTickTime = 0L;
	/** Keeps the toast up for the next frame only; GameView clears it once drawn. */
	public static boolean editingDeclaration = false;
	public static boolean dragging = false;

	// ---- flags the services, actions and scenes share with the screens ----

	public static boolean autoRecover = false;
	public static boolean cancelOnFail = false;
	public static boolean reloadEnabled = false;
	public static volatile boolean claimOnlineReward = false;
	public static volatile boolean battleRunning = false;
	/** PlayerNameValidateService: the request is pending while set. */
	public static volatile boolean enabled = false;
	/** PlayerNameValidateService: set by the success listener. */
	public static volatile boolean enabledF = false;
	/** UsernameAvailableService: the listeners clear it when the answer has come. */
	public static volatile boolean enabledG = false;
	/** PlayerNameValidateService: cleared by the fail listener. */
	public static volatile boolean nameValid = true;
	/** UsernameAvailableService: true when the name is free. */
	public static volatile boolean isShopOpen = false;
	public static volatile boolean usernameChecking = false;
	public static volatile boolean questionLoading = false;
	/** RequestQuestionService: the security question, decoded. */
	public static String pendingText = null;
	public static String[] pendingQuery = null;
	public static String bagFullMsg = "背包已满";
	public static String boxLimitText = "背包已满，无法领取宝箱";

	public static List searchResults = new ArrayList();
	public static List searchResults2 = new ArrayList();
	public static List pendingRequests = new ArrayList();
	public static List<AllianceApplication> allianceApplications = new ArrayList<AllianceApplication>();
	public static List<AllianceMember> allianceMembers = new ArrayList<AllianceMember>();
	public static List<AllianceLog> allianceLogs = new ArrayList<AllianceLog>();
	/** The alliance building reads the log list under this name: the same list. */
	public static List<AllianceLog> allianceLogList = allianceLogs;
	public static Alliance currentAlliance = null;
	public static AllianceMember allianceMember = null;

	/** While set, the dialogs ignore taps (a reload after a failed action is running). */
	static volatile boolean uiLocked = false;
	/** A message box that a listener asked for; the game thread shows it with its next frame. */
	static volatile String pendingMessage = null;
	private static long loadingStart = 0L;

	// ---- waits and messages ----

	/**
	 * Spins while the request that the caller has just posted is pending, showing text over the
	 * current picture, and returns whether it succeeded.
	 */
	public static boolean waitForData(String text) {
		loadingActive = true;
		actionPending = true;
		waitWhile(() -> loadingActive && actionPending, text);
		return actionPending ? loadingSucceeded : actionSucceeded;
	}

	/** The wait of RequestAttributeAction, whose listeners keep their own flags. */
	public static boolean runLoadingAction() {
		RequestAttributeAction.isDoingAction = true;
		waitWhile(() -> RequestAttributeAction.isDoingAction, "");
		return RequestAttributeAction.isActionSuccess;
	}

	/** A failed action's message, shown to the player for three seconds. */
	public static void setCurrentTitle(String title) {
		if (!StringUtil.isEmpty(title)) {
			showTimedMessage(title, 3);
		}
	}

	public static void setUiLocked(boolean locked) {
		uiLocked = locked;
	}

	/** Called with the result of the reload that setUiLocked(true) began: the dialogs take taps again. */
	public static void setInputLocked(boolean loaded) {
		handleLoadResult(loaded);
	}

	/** The reload has ended (ItemsLoadManager.waitForLoad has already told its result). */
	public static void handleLoadResult(boolean loaded) {
		uiLocked = false;
	}

	/** A message box with an OK button; from another thread it waits for the game thread's next frame. */
	public static void showMessage(String text) {
		pendingMessage = text;
	}

	public static void showMessage(Canvas canvas, String text) {
		choose(canvas, null, text, null, new String[] { TextUtil.translateCode("确定") });
	}

	/** A short message over the frames that follow. */
	public static void showMessage2(String text) {
		showTimedMessage(text, 3);
	}

	/** ItemsLoadManager.waitForLoad's result; the loader has told the player already. */
	public static void showMessage2(boolean loaded) {
		handleLoadResult(loaded);
	}

	/** Draws the message over the canvas and presents it at once, for a caller that goes on waiting. */
	public static void showMessage2(Canvas canvas, String text) {
		drawPlate(canvas, text);
		GameView.renderFrame();
	}

	/** The toast for seconds, or for the next frame only when seconds is negative. */
	public static void showTimedMessage(String text, int seconds) {
		toastMessage = text;
		if (seconds < 0) {
			editingDeclaration = true;
		} else {
			lastTickTime = System.currentTimeMillis() + seconds * 1000L;
		}
	}

	public static void showToast(String text) {
		showTimedMessage(text, 2);
	}

	public static void createCenterAligns(String text) {
		showTimedMessage(text, 3);
	}

	public static void showNetworkError() {
		showMessage(TextUtil.translateCode("网络连接失败，请检查网络后重试"));
	}

	public static void resetTickTime() {
		lastTickTime = 0L;
		editingDeclaration = false;
	}

	/** Presents the back buffer, after the message box that a listener asked for, if any. */
	public static void refreshScreen() {
		String message = pendingMessage;
		if (message != null && !Panel.messageOpen) {
			pendingMessage = null;
			Panel.messageOpen = true;
			try {
				showMessage(GameView.backCanvas, message);
			} finally {
				Panel.messageOpen = false;
			}
		}
		GameView.renderFrame();
	}

	public static void drawDialogs() {
		refreshScreen();
	}

	/** A scripted message: title and text over the picture for seconds, or until a tap. */
	public static void delayRender(Canvas canvas, int seconds, String title, String message) {
		Panel panel = new Panel(canvas, title, message, 0);
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end && !panel.frame()) {
			panel.present();
		}
		panel.close();
	}

	/** A waiting note over the picture, presented once; the caller goes on. */
	public static void showWaiting(Canvas canvas, String text) {
		drawPlate(canvas, text);
		GameView.renderFrame();
	}

	// ---- generic dialogs ----

	/** Up to three buttons (a null label leaves its button out); returns 1, 2 or 3 by the button tapped. */
	public static int showConfirmDialog(Canvas canvas, String title, String text, String first, String second,
			String third, boolean unused) {
		return choose(canvas, title, text, null, new String[] { first, second, third }) + 1;
	}

	public static int showDialog(Canvas canvas, String title, String text, String first, String second,
			String third, boolean unused) {
		return showConfirmDialog(canvas, title, text, first, second, third, unused);
	}

	/** A message with one button; the fourth string is an image of ui/ when it names one, else the button's word. */
	public static void showDialog(Canvas canvas, String title, String text, String imageOrLabel) {
		boolean image = imageOrLabel != null && imageOrLabel.endsWith(".png");
		choose(canvas, title, text, image ? imageOrLabel : null,
				new String[] { image || imageOrLabel == null ? TextUtil.translateCode("确定") : imageOrLabel });
	}

	/** True when the first button is tapped. */
	public static boolean showTwoLineConfirm(Canvas canvas, String text, String ok, String cancel, int unused,
			boolean unused2) {
		return choose(canvas, null, text, null, new String[] { ok, cancel }) == 0;
	}

	public static boolean showPrompt(Canvas canvas, String text, String ok, String cancel, int unused) {
		return showTwoLineConfirm(canvas, text, ok, cancel, unused, false);
	}

	/** A guide's message with its head (ui/u_135.png) beside it. */
	public static void showDialogWithHead(Canvas canvas, String title, String text, String label, boolean unused) {
		choose(canvas, title, text, "u_135.png",
				new String[] { StringUtil.isEmpty(label) ? TextUtil.translateCode("确定") : label });
	}

	public static void showTwoChoiceDialog(Canvas canvas, String title, String text, String image) {
		choose(canvas, title, text, image,
				new String[] { TextUtil.translateCode("确定"), TextUtil.translateCode("取消") });
	}

	/** The world map's guide: the text, or the tip for the player's island when null, page by page ("|"). */
	public static void showPromptDialog(Canvas canvas, String text) {
		String[] pages = (text != null ? text : GameLoop.getWorldMapTip()).split("\\|");
		for (int i = 0; i < pages.length; i++) {
			choose(canvas, null, TextUtil.translateCode(pages[i]), "u_135.png",
					new String[] { TextUtil.translateCode("确定") });
		}
	}

	/** The guide's tip: the screen's arrows (its focused items) over the picture until the player taps. */
	public static void showTutorialTip(Canvas canvas, Screen screen, int tipId) {
		Bitmap behind = Panel.snapshot();
		while (true) {
			canvas.drawBitmap(behind, 0, 0, null);
			BitmapLoader.drawScreenLayer(canvas, screen);
			if (Panel.pollTap()) {
				break;
			}
			refreshScreen();
		}
		canvas.drawBitmap(behind, 0, 0, null);
	}

	// ---- the start ----

	/** The opening picture (ui/u_190.png) for two seconds, or until a tap. */
	public static void playOpeningAnimation(Canvas canvas) {
		loadingStart = System.currentTimeMillis();
		GameLoop.waitEngineIdle();
		Bitmap picture = ImageLoader.loadBitmap(GameLoop.loadingImages[0]);
		while (System.currentTimeMillis() - loadingStart < 2000L && !Panel.pollTap()) {
			canvas.drawColor(Color.BLACK);
			if (picture != null) {
				canvas.drawBitmap(picture, (canvas.getWidth() - picture.getWidth()) / 2,
						(canvas.getHeight() - picture.getHeight()) / 2, null);
			}
			GameView.renderFrame();
		}
	}

	/** One frame of the loading screen; the start calls it until the server list has come. */
	public static void showLoading(Canvas canvas) {
		BitmapLoader.drawLoading(canvas, System.currentTimeMillis() - loadingStart);
		refreshScreen();
	}

	public static void showServerListError(Canvas canvas) {
		showMessage(canvas, TextUtil.translateCode("服务器列表获取失败，请检查网络后重新进入游戏"));
	}

	/** The server list; returns the index of the server chosen in GameLoop.serverList. */
	public static int selectItemFromList(Canvas canvas) {
		List servers = GameLoop.serverList;
		int selected = PreferenceStore.getInt(PreferenceStore.KEY_LAST_SERVER_ID, -1);
		if (selected < 0 || selected >= servers.size()) {
			byte[] push = GameLoop.pushServerIndexes;
			selected = push != null && push.length > 0 ? push[0] : 0;
		}
		String[] status = { "维护", "流畅", "繁忙", "爆满" };
		String[] rows = new String[servers.size()];
		for (int i = 0; i < rows.length; i++) {
			Server server = (Server) servers.get(i);
			int s = server.getStatus();
			rows[i] = server.getServerName() + "  " + (server.getAreaName() == null ? "" : server.getAreaName())
					+ "  " + TextUtil.translateCode(s >= 0 && s < status.length ? status[s] : "")
					+ (server.getIsnew() ? "  " + TextUtil.translateCode("新") : "");
		}
		Panel panel = new Panel(canvas, TextUtil.translateCode("选择服务器"), null, 6);
		int page = panel.fit();
		int first = Math.max(0, selected - selected % page);
		while (true) {
			panel.frame();
			int row = panel.list(rows, first, selected);
			if (row >= 0) {
				selected = row;
			}
			int button = panel.buttons(TextUtil.translateCode("上一页"), TextUtil.translateCode("进入游戏"),
					TextUtil.translateCode("下一页"));
			if (button == 0 && first > 0) {
				first -= page;
			} else if (button == 2 && first + page < rows.length) {
				first += page;
			} else if (button == 1) {
				panel.close();
				return selected;
			}
			panel.present();
		}
	}

	/** Downloads the current client of the chosen server and shows the progress. */
	public static void showProgressScreen(Canvas canvas, int version, boolean unused) {
		download(canvas, GameLoop.getCurClientAddress2(), version);
	}

	/** Downloads the latest client (its address is the server's latest client address). */
	public static void openUrl(Canvas canvas, int version, boolean unused) {
		download(canvas, GameLoop.getLatestClientVersionAddress2(), version);
	}

	private static void download(Canvas canvas, String url, int version) {
		DownloadManager manager = new DownloadManager(url);
		manager.startDownload(version);
		Panel panel = new Panel(canvas, TextUtil.translateCode("正在下载更新"), null, 2);
		while (DownloadManager.isDownloading()) {
			panel.frame();
			panel.text(manager.getPercent() + "%  " + manager.getDownloadedKb() + "/" + manager.getTotalKb() + "KB  "
					+ manager.getSpeed() + "KB/s", 0);
			if (panel.buttons(TextUtil.translateCode("取消")) == 0) {
				manager.cancel();
			}
			panel.present();
		}
		panel.close();
	}

	// ---- login and account ----

	/**
	 * The login screen: account and password (kept in GameLoop.logInName and password), remember
	 * password, register, recover and change the password. Returns when the player logs in.
	 */
	public static void showLoginScreen(Canvas canvas) {
		Panel panel = new Panel(canvas, TextUtil.translateCode("登录"), null, 3);
		while (true) {
			panel.frame();
			boolean remember = PreferenceStore.getBoolean(PreferenceStore.KEY_IS_SAVE_PASSWORD, true);
			if (panel.field(0, TextUtil.translateCode("帐号"), GameLoop.logInName)) {
				GameLoop.logInName = enterText(GameLoop.logInName, false, 16);
			}
			if (panel.field(1, TextUtil.translateCode("密码"), GameLoop.password.replaceAll(".", "*"))) {
				GameLoop.password = enterText(GameLoop.password, true, 16);
			}
			if (panel.field(2, TextUtil.translateCode("记住密码"), remember ? "√" : "")) {
				PreferenceStore.putBoolean(PreferenceStore.KEY_IS_SAVE_PASSWORD, !remember);
			}
			int button = panel.buttons(TextUtil.translateCode("登录"), TextUtil.translateCode("注册"),
					TextUtil.translateCode("找回密码"), TextUtil.translateCode("修改密码"));
			if (button == 0) {
				if (StringUtil.isEmpty(GameLoop.logInName) || StringUtil.isEmpty(GameLoop.password)) {
					showMessage(canvas, TextUtil.translateCode("请输入帐号和密码"));
				} else if (!GameLoop.canLogin()) {
					showMessage(canvas, TextUtil.translateCode("该服务器暂不开放登录"));
				} else {
					panel.close();
					return;
				}
			} else if (button == 1 && showRegisterScreen(canvas)) {
				panel.close();
				return;
			} else if (button == 2) {
				showFindPassword(canvas);
			} else if (button == 3) {
				showChangePassword(canvas);
			}
			panel.present();
		}
	}

	/** A new account: a free name, a password and the security question; true once registered. */
	static boolean showRegisterScreen(Canvas canvas) {
		if (!GameLoop.canRegister()) {
			showMessage(canvas, TextUtil.translateCode("该服务器暂不开放注册"));
			return false;
		}
		String[] values = { "", "", "", "" };
		String[] labels = { "帐号", "密码", "密保问题", "密保答案" };
		Panel panel = new Panel(canvas, TextUtil.translateCode("注册"), null, 4);
		while (true) {
			panel.frame();
			for (int i = 0; i < values.length; i++) {
				if (panel.field(i, TextUtil.translateCode(labels[i]), i == 1 ? values[i].replaceAll(".", "*") : values[i])) {
					values[i] = enterText(values[i], i == 1, i < 2 ? 16 : 32);
				}
			}
			int button = panel.buttons(TextUtil.translateCode("注册"), TextUtil.translateCode("返回"));
			if (button == 1) {
				panel.close();
				return false;
			}
			if (button == 0) {
				String refusal = null;
				if (StringUtil.isEmpty(values[0])) {
					refusal = "帐号不能为空";
				} else if (StringUtil.isEmpty(values[1])) {
					refusal = "密码不能为空";
				} else {
					enabledG = true;
					UsernameAvailableService.checkUsernameAvailable(values[0]);
					waitWhile(() -> enabledG, TextUtil.translateCode("正在检查帐号"));
					usernameChecking = false;
					if (!isShopOpen) {
						refusal = "该帐号已被注册";
					}
				}
				if (refusal != null) {
					showMessage(canvas, TextUtil.translateCode(refusal));
				} else {
					GameLoop.logInName = values[0];
					GameLoop.password = values[1];
					GameLoop.question = values[2];
					GameLoop.answer = values[3];
					GameLoop.getInstance().doRegister();
					panel.close();
					return true;
				}
			}
			panel.present();
		}
	}

	/** The account's security question, then its answer and a new password. */
	static void showFindPassword(Canvas canvas) {
		String[] values = { GameLoop.logInName, "", "" };
		String question = null;
		Panel panel = new Panel(canvas, TextUtil.translateCode("找回密码"), null, 4);
		while (true) {
			panel.frame();
			if (panel.field(0, TextUtil.translateCode("帐号"), values[0]) && question == null) {
				values[0] = enterText(values[0], false, 16);
			}
			if (question != null) {
				panel.field(1, TextUtil.translateCode("密保问题"), question);
				if (panel.field(2, TextUtil.translateCode("密保答案"), values[1])) {
					values[1] = enterText(values[1], false, 32);
				}
				if (panel.field(3, TextUtil.translateCode("新密码"), values[2].replaceAll(".", "*"))) {
					values[2] = enterText(values[2], true, 16);
				}
			}
			int button = panel.buttons(TextUtil.translateCode(question == null ? "下一步" : "确定"),
					TextUtil.translateCode("返回"));
			if (button == 1) {
				break;
			} else if (button == 0 && question == null && !StringUtil.isEmpty(values[0])) {
				pendingText = null;
				RequestQuestionService.requestQuestion(values[0]);
				waitWhile(() -> questionLoading, "");
				question = pendingText;
			} else if (button == 0 && question != null) {
				if (StringUtil.isEmpty(values[1]) || StringUtil.isEmpty(values[2])) {
					showMessage(canvas, TextUtil.translateCode("请输入密保答案和新密码"));
				} else if (FindPasswordService.startFindPassword(values[0], values[1], values[2],
						GameActivity.activity.getImei())) {
					GameLoop.logInName = values[0];
					GameLoop.password = values[2];
					showMessage(canvas, TextUtil.translateCode("密码已重置，请用新密码登录"));
					break;
				}
			}
			panel.present();
		}
		panel.close();
	}

	static void showChangePassword(Canvas canvas) {
		String[] values = { GameLoop.logInName, "", "" };
		String[] labels = { "帐号", "旧密码", "新密码" };
		Panel panel = new Panel(canvas, TextUtil.translateCode("修改密码"), null, 3);
		while (true) {
			panel.frame();
			for (int i = 0; i < values.length; i++) {
				if (panel.field(i, TextUtil.translateCode(labels[i]), i == 0 ? values[i] : values[i].replaceAll(".", "*"))) {
					values[i] = enterText(values[i], i > 0, 16);
				}
			}
			int button = panel.buttons(TextUtil.translateCode("确定"), TextUtil.translateCode("返回"));
			if (button == 1) {
				break;
			} else if (button == 0) {
				if (StringUtil.isEmpty(values[0]) || StringUtil.isEmpty(values[1]) || StringUtil.isEmpty(values[2])) {
					showMessage(canvas, TextUtil.translateCode("请输入帐号、旧密码和新密码"));
				} else if (UpdatePasswordService.updatePassword(values[0], values[1], values[2],
						GameActivity.activity.getImei())) {
					GameLoop.logInName = values[0];
					GameLoop.password = values[2];
					showMessage(canvas, TextUtil.translateCode("密码修改成功"));
					break;
				} else {
					showMessage(canvas, TextUtil.translateCode("密码修改失败，请重试"));
				}
			}
			panel.present();
		}
		panel.close();
	}

	/** The login failed (GameLoop.updateMessage tells why); the start shows the login screen again. */
	public static void showLoginFailure(Canvas canvas, String message) {
		choose(canvas, TextUtil.translateCode("登录失败"), message, null, new String[] { TextUtil.translateCode("确定") });
	}

	/** After a login: no wait, message or toast of the earlier session is left. */
	public static void resetLoginState() {
		loadingActive = loadingSucceeded = actionPending = actionSucceeded = false;
		uiLocked = false;
		pendingMessage = null;
		toastMessage = null;
		resetTickTime();
		GameView.resetTouchState();
	}

	/** A new player's nickname and gender, checked by the server and set with PlayerRenameAction. */
	public static void showNicknameInput(Canvas canvas) {
		String name = "";
		Boolean male = Boolean.TRUE;
		Panel panel = new Panel(canvas, TextUtil.translateCode("创建角色"), null, 3);
		while (true) {
			panel.frame();
			if (panel.field(0, TextUtil.translateCode("昵称"), name)) {
				name = enterText(name, false, 8);
			}
			if (panel.field(1, TextUtil.translateCode("男"), male ? "√" : "")) {
				male = Boolean.TRUE;
			}
			if (panel.field(2, TextUtil.translateCode("女"), male ? "" : "√")) {
				male = Boolean.FALSE;
			}
			if (panel.buttons(TextUtil.translateCode("确定")) == 0) {
				if (StringUtil.isEmpty(name)) {
					showMessage(canvas, TextUtil.translateCode("请输入昵称"));
				} else {
					enabledF = false;
					nameValid = true;
					PlayerNameValidateService.startNameValidate(name);
					waitWhile(() -> enabled, "");
					if (!enabledF || !nameValid) {
						showMessage(canvas, TextUtil.translateCode("该昵称已被使用"));
					} else if (PlayerRenameAction.doPlayerRenameAction(name, male)) {
						break;
					} else {
						showMessage(canvas, TextUtil.translateCode("创建角色失败，请重试"));
					}
				}
			}
			panel.present();
		}
		panel.close();
	}

	/** Leaves the scene for the login screen. */
	public static void returnToCover() {
		GameLoop.getInstance().setProgressX(2);
		if (GameLoop.activeScene != null) {
			GameLoop.activeScene.running = false;
		}
	}

	// ---- data the scenes and reports read ----

	/** A fight's status (FightPVE or FightPVP). */
	public static int getItemStatus(OwnedItem fight) {
		return fight instanceof FightPVE ? ((FightPVE) fight).getStatus() : ((FightPVP) fight).getStatus();
	}

	public static long getFightBegin(OwnedItem fight) {
		return fight instanceof FightPVE ? ((FightPVE) fight).getBegin() : ((FightPVP) fight).getBegin();
	}

	public static long getItemEnd(OwnedItem fight) {
		return fight instanceof FightPVE ? ((FightPVE) fight).getEnd() : ((FightPVP) fight).getEnd();
	}

	/** The player's fight notices. */
	public static FightNotice[] getFightNotices() {
		ItemsCollection notices = GameLoop.getInstance().userProfile.fightNotices;
		FightNotice[] result = new FightNotice[notices.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = (FightNotice) notices.getItemAt(i);
		}
		return result;
	}

	public static String localizeOrDash(String key) {
		return StringUtil.isEmpty(key) ? "--" : TextUtil.translateItemSet(key);
	}

		// ---- the building screens: a tap on a building of the own island opens them ----

	/**
	 * The menu of a building of types 1–8: inlay (0), open its panel (1), upgrade or cancel the
	 * upgrade (2), speed the upgrade up (3); -1 for none.
	 */
	public static int selectBuildingInlay(Canvas canvas, PlayerBuilding building, int x, int y) {
		String[] rows = building.getStatus() == 2
				? new String[] { tr("镶嵌"), tr("进入"), tr("取消升级"), tr("加速") }
				: new String[] { tr("镶嵌"), tr("进入"), tr("升级") };
		return Math.max(-1, pick(canvas, buildingTitle(building), buildingState(building), rows, -1, tr("返回")));
	}

	/** The menu of a crop (types above 8): harvest all (0), harvest it (1), remove it (2); -1 for none. */
	public static int showBuildingSelect(Canvas canvas, PlayerBuilding building, int x, int y) {
		String[] rows = { tr("全部收获"), tr("收获"), tr("铲除") };
		return Math.max(-1, pick(canvas, buildingTitle(building), buildingState(building), rows, -1, tr("返回")));
	}

	/** A building inlay of the bag, or null. */
	public static PlayerItem pickBuildingInlay(Canvas canvas, PlayerBuilding building) {
		List<PlayerItem> inlays = itemsOf(BuildingInlay.class);
		if (inlays.isEmpty()) {
			showMessage(canvas, tr("没有可以镶嵌的道具"));
			return null;
		}
		int row = pick(canvas, tr("镶嵌"), buildingState(building), itemRows(inlays), -1, tr("返回"));
		return row >= 0 ? inlays.get(row) : null;
	}

	/** The building for an empty slot among the group's (spec Building-N) with its cost; its N, or -1. */
	public static int pickBuildingFromGroup(Canvas canvas, int[] buildingTypes, int count) {
		String[] rows = new String[buildingTypes.length];
		for (int i = 0; i < rows.length; i++) {
			Building spec = (Building) FightReportUtil.getItemSpec2("Building-" + buildingTypes[i]);
			rows[i] = spec == null ? "Building-" + buildingTypes[i] : specName(spec) + "  " + tr("木材") + " "
					+ spec.getWood() + "  " + tr("矿石") + " " + spec.getMine();
		}
		int row = pick(canvas, tr("建造"), null, rows, Math.min(count, rows.length - 1), tr("返回"));
		return row >= 0 ? buildingTypes[row] : -1;
	}

	/** The building's state and output; its removal (BuildingRemoveAction asks first). */
	public static void showBuildingMenu(Canvas canvas, PlayerBuilding building, BuildingActor actor) {
		BuildingSet set = FightReportUtil.getInstance().getBuildingSetOf(building);
		String[] rows = { buildingState(building), tr("产量") + " " + (set == null ? 0 : set.getOutputValue()),
				tr("繁荣度") + " " + (set == null ? 0 : set.getProsperity()) };
		if (buttonOf(canvas, buildingTitle(building), null, rows, tr("拆除"), tr("返回")) == 0) {
			BuildingRemoveAction.removeBuilding(building, actor);
		}
	}

	/** The soldiers of each kind, recruited (SoldierRecruitAction) within the gold and the barracks' room. */
	public static void showBarracks(Canvas canvas, PlayerBuilding building, BuildingActor actor) {
		List specs = ItemSpecManager.getInstance().getItemsInGroup("Soldier");
		int selected = 0;
		while (!specs.isEmpty()) {
			UserProfile profile = GameLoop.getInstance().userProfile;
			String[] rows = new String[specs.size()];
			int total = 0;
			for (int i = 0; i < rows.length; i++) {
				Soldier soldier = (Soldier) specs.get(i);
				int owned = soldierCount(soldier.getCareerId());
				total += owned;
				rows[i] = specName(soldier) + "  " + owned + "  " + tr("金币") + " " + soldier.getGold();
			}
			int choice = pick(canvas, buildingTitle(building), tr("士兵") + " " + total + "/" + profile.getSoldierMax(),
					rows, selected, tr("招募") + " 10", tr("招募") + " 100", tr("返回"));
			if (choice >= 0) {
				selected = choice;
			} else if (choice == -4) {
				return;
			} else {
				Soldier soldier = (Soldier) specs.get(selected);
				int count = choice == -2 ? 10 : 100;
				if (total + count > profile.getSoldierMax()) {
					showMessage(canvas, tr("兵营已满"));
				} else if (soldier.getGold() * count > profile.getGold()) {
					showMessage(canvas, tr("金币不足"));
				} else {
					SoldierRecruitAction.doSoldierRecruitAction(soldier.getId(), count);
				}
			}
		}
		showMessage(canvas, tr("暂无可招募的士兵"));
	}

	/** The soldiers each hero leads: ten more or fewer for the selected hero, then PortionSoldierAction. */
	public static void showTrainingSelection(Canvas canvas, PlayerBuilding building, BuildingActor actor) {
		PlayerHero[] heroes = FightReportUtil.getInstance().getHerosSortedByLevel();
		if (heroes.length == 0) {
			showMessage(canvas, tr("没有英雄"));
			return;
		}
		int[] numbers = new int[heroes.length];
		boolean[] changed = new boolean[heroes.length];
		int free = soldierCount(-1);
		for (int i = 0; i < heroes.length; i++) {
			numbers[i] = heroes[i].getSoldierNum();
		}
		int selected = 0;
		while (true) {
			String[] rows = new String[heroes.length];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = heroes[i].getName() + "  Lv" + heroes[i].getLevel() + "  " + tr("带兵") + " " + numbers[i];
			}
			int choice = pick(canvas, buildingTitle(building), tr("可分配士兵") + " " + free, rows, selected, "+10", "-10",
					tr("确定"), tr("返回"));
			if (choice >= 0) {
				selected = choice;
			} else if (choice == -2 && free < 10) {
				showMessage(canvas, tr("士兵不足"));
			} else if (choice == -2 || choice == -3 && numbers[selected] >= 10) {
				int step = choice == -2 ? 10 : -10;
				numbers[selected] += step;
				free -= step;
				changed[selected] = true;
			} else if (choice == -4) {
				for (int i = 0; i < heroes.length; i++) {
					heroes[i].setSoldierNum(numbers[i]);
				}
				PortionSoldierAction.doPortionSoldierAction(heroes, changed);
				return;
			} else if (choice == -5) {
				return;
			}
		}
	}

	/** Hero training: begin it for one or eight hours (HeroTrainBeginAction) or cancel it (HeroTrainCancelAction). */
	public static void showTeachingPanel(Canvas canvas, PlayerBuilding building, BuildingActor actor) {
		int selected = 0;
		while (true) {
			PlayerHero[] heroes = FightReportUtil.getInstance().getHerosSortedByLevel();
			if (heroes.length == 0) {
				showMessage(canvas, tr("没有英雄"));
				return;
			}
			selected = Math.min(selected, heroes.length - 1);
			int choice = pick(canvas, buildingTitle(building), null, heroRows(heroes), selected, tr("修炼") + " 1h",
					tr("修炼") + " 8h", tr("取消修炼"), tr("返回"));
			PlayerHero hero = heroes[selected];
			if (choice >= 0) {
				selected = choice;
			} else if (choice == -5) {
				return;
			} else if (choice == -4) {
				if (hero.getStatus() != 5) {
					showMessage(canvas, tr("该英雄没有在修炼"));
				} else {
					HeroTrainCancelAction.doHeroTrainCancelAction(new String[] { hero.getUid() });
				}
			} else if (FightReportUtil.isHeroBusy(hero)) {
				showMessage(canvas, tr("该英雄正忙"));
			} else {
				HeroTrainBeginAction.doHeroTrainBeginAction(new String[] { hero.getUid() }, choice == -2 ? 1 : 8);
			}
		}
	}

	/** The island's defenders: heroes marked in turn, with or without the lord (HeroDefenceAction). */
	public static void showTowerScreen(Canvas canvas, PlayerBuilding building, BuildingActor actor) {
		PlayerHero[] heroes = FightReportUtil.getInstance().getHerosSortedByLevel();
		boolean[] marked = new boolean[heroes.length];
		for (int i = 0; i < heroes.length; i++) {
			marked[i] = heroes[i].getIsDef();
		}
		boolean lord = GameLoop.getInstance().userProfile.getIsDef();
		while (true) {
			String[] rows = new String[heroes.length];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = (marked[i] ? "√ " : "   ") + heroes[i].getName() + "  Lv" + heroes[i].getLevel() + "  "
						+ tr("带兵") + " " + heroes[i].getSoldierNum();
			}
			int choice = pick(canvas, buildingTitle(building), tr("领主出战") + (lord ? " √" : ""), rows, -1,
					tr("领主"), tr("确定"), tr("返回"));
			if (choice >= 0) {
				marked[choice] = !marked[choice];
			} else if (choice == -2) {
				lord = !lord;
			} else if (choice == -3) {
				List<String> ids = new ArrayList<String>();
				for (int i = 0; i < heroes.length; i++) {
					if (marked[i]) {
						ids.add(heroes[i].getUid());
					}
				}
				HeroDefenceAction.doHeroDefenceAction(ids.toArray(new String[ids.size()]), lord);
				return;
			} else {
				return;
			}
		}
	}

	/** Speeds the building's upgrade up with yuanbao or coupons, one for each hour left (BuildingUpSpeedAction). */
	public static void showSpeedUpDialog(Canvas canvas, PlayerBuilding building, BuildingActor actor) {
		long left = building.getUpFinishTime() - GameLoop.serverNow();
		if (building.getStatus() != 2 || left <= 0) {
			showMessage(canvas, tr("该建筑没有在升级"));
			return;
		}
		int hours = (int) ((left + 3599999L) / 3600000L);
		UserProfile profile = GameLoop.getInstance().userProfile;
		int choice = choose(canvas, buildingTitle(building), tr("升级剩余 [1]，加速需 [2]", MathUtil.formatDuration(left),
				"" + hours), null, new String[] { tr("元宝"), tr("礼券"), tr("返回") });
		if (choice == 0 && profile.getYuanbao() < hours || choice == 1 && profile.getCoupon() < hours) {
			showMessage(canvas, tr(choice == 0 ? "元宝不足" : "礼券不足"));
		} else if (choice < 2) {
			BuildingUpSpeedAction.doBuildingUpSpeedAction(building, choice == 0 ? MoneyType.Yuanbao : MoneyType.Coupon,
					hours, actor);
		}
	}

	/** The tavern's heroes: recruit one (HeroRecruitAction) or refresh them with jade (HeroFlushAction). */
	public static void showTavernDialog(Canvas canvas, PlayerBuilding building) {
		int selected = 0;
		while (true) {
			TavernHero[] heroes = FightReportUtil.getInstance().getTavernHeros();
			String[] rows = new String[heroes.length];
			for (int i = 0; i < rows.length; i++) {
				TavernHero hero = heroes[i];
				rows[i] = hero.getName() + "  " + tr("攻") + hero.getAtk() + " " + tr("防") + hero.getDef() + " "
						+ tr("敏") + hero.getAgile() + " " + tr("力") + hero.getForce() + "  " + tr("成长") + hero.getGrowth();
			}
			selected = Math.min(selected, Math.max(0, rows.length - 1));
			int choice = pick(canvas, buildingTitle(building), null, rows, selected, tr("招募"), tr("刷新"), tr("返回"));
			if (choice >= 0) {
				selected = choice;
			} else if (choice == -2 && rows.length > 0) {
				HeroRecruitAction.doHeroRecruitAction(building, heroes[selected], null);
			} else if (choice == -3) {
				HeroFlushAction.doHeroFlushAction(building.getUid(), true, false);
			} else if (choice == -4) {
				return;
			}
		}
	}

	/** The smith: mix an item of the bag (MixItemAction), set a stone into an equipment or take one out. */
	public static void runBlacksmithShop(Canvas canvas, BuildingActor actor) {
		int selected = 0;
		while (true) {
			List<PlayerItem> items = bagItems();
			if (items.isEmpty()) {
				showMessage(canvas, tr("背包是空的"));
				return;
			}
			selected = Math.min(selected, items.size() - 1);
			int choice = pick(canvas, buildingTitle(actor.building), null, itemRows(items), selected, tr("合成"),
					tr("镶嵌"), tr("拆卸"), tr("返回"));
			PlayerItem item = items.get(selected);
			if (choice >= 0) {
				selected = choice;
			} else if (choice == -2) {
				MixItemAction.doMixItemAction(item.getUid());
			} else if (choice == -5) {
				return;
			} else {
				inlay(canvas, item, null, choice == -3);
			}
		}
	}

	/** The mine's output: harvest it (BuildingOutputAction) or every ripe building (BuildingOutputAllAction). */
	public static void showMiningPanel(Canvas canvas, BuildingActor actor) {
		PlayerBuilding building = actor.building;
		long ripe = building.getLastGetTime() + FightReportUtil.getBuildingIntervalMs(building) - GameLoop.serverNow();
		String state = ripe > 0 ? tr("距离收获 [1]", MathUtil.formatDuration(ripe)) : tr("可以收获");
		int choice = buttonOf(canvas, buildingTitle(building), null, new String[] { buildingState(building), state },
				tr("收获"), tr("全部收获"), tr("返回"));
		if (choice == 0 && !actor.harvested) {
			actor.harvested = true;
			BuildingOutputAction.harvest(building, actor);
		} else if (choice == 1) {
			BuildingOutputAllAction.doBuildingOutputAllAction(actor);
		}
	}

	/**
	 * Sets a stone of the bag into the item's first free hole (InlayItemAction), or takes the stone
	 * of its first full hole out (UnInlayItemAction); heroId is the hero wearing it, or null.
	 */
	static void inlay(Canvas canvas, PlayerItem item, String heroId, boolean set) {
		ItemSpec spec = FightReportUtil.getItemSpec2(item.getItemId());
		int holes = spec instanceof Equipment ? ((Equipment) spec).getHole() : 0;
		String[] filled = item.getItems() == null ? new String[0] : item.getItems();
		int hole = -1;
		for (int i = 0; i < holes && hole < 0; i++) {
			if (set == (i >= filled.length || StringUtil.isEmpty(filled[i]))) {
				hole = i;
			}
		}
		if (hole < 0) {
			showMessage(canvas, tr(holes == 0 ? "该物品不能镶嵌" : set ? "没有空的镶嵌孔" : "没有镶嵌宝石"));
		} else if (!set) {
			UnInlayItemAction.doUnInlayItemAction(item.getUid(), hole, heroId);
		} else {
			List<PlayerItem> stones = itemsOf(InlayItem.class);
			int row = stones.isEmpty() ? -1 : pick(canvas, tr("镶嵌"), null, itemRows(stones), -1, tr("返回"));
			if (stones.isEmpty()) {
				showMessage(canvas, tr("没有宝石"));
			} else if (row >= 0) {
				PlayerItem[] set2 = new PlayerItem[holes];
				set2[hole] = stones.get(row);
				InlayItemAction.doInlayItemAction(item.getUid(), set2, heroId);
			}
		}
	}

	// ---- the own island's menus: heroes, the lord, bag, shop, tasks, rankings, buffs and prizes ----

	/** The screens of the main menu, in the order of its rows (showListPanel's lists 0–4, then the rest). */
	private static final String[] MAIN_MENU = { "背包", "商城", "任务", "排行", "增益", "英雄", "领主", "礼包" };

	/**
	 * The child buttons of the panel's menu groups (GameConstants.CONST_N) and the MAIN_MENU row each
	 * opens; 8 is the main menu itself and 9 the shortcuts.
	 */
	private static final int[][] MENU_BUTTONS = { { 19, 5 }, { 22, 0 }, { 23, 1 }, { 24, 2 }, { 25, 3 }, { 150, 6 },
			{ 151, 7 }, { 14, 8 }, { 100, 9 } };

	public static void showMainMenu(Canvas canvas) {
		String[] rows = new String[MAIN_MENU.length];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = tr(MAIN_MENU[i]);
		}
		int row = pick(canvas, tr("菜单"), null, rows, -1, tr("返回"));
		if (row >= 0) {
			openMenu(canvas, row);
		}
	}

	private static void openMenu(Canvas canvas, int row) {
		if (row < 5) {
			showListPanel(canvas, (byte) row, (byte) 1, true);
		} else if (row < 7) {
			showTabPanel(canvas, row - 4);
		} else if (row == 7) {
			showGiftPanel(canvas);
		} else if (row == 8) {
			showMainMenu(canvas);
		} else {
			showShortcutMenu();
		}
	}

	/** A child button of the panel's menus opens its screen and closes the menu; other ids are left alone. */
	public static void handleMenuClick(Canvas canvas, Screen screen, int id) {
		for (int[] button : MENU_BUTTONS) {
			if (button[0] == id) {
				BitmapLoader.openMenuId = -1;
				openMenu(canvas, button[1]);
			}
		}
	}

	/** Tab 1: the heroes; tab 2: the lord. */
	public static void showTabPanel(Canvas canvas, int tab) {
		if (tab == 1) {
			showHeroes(canvas);
		} else {
			showLord(canvas);
		}
	}

	/** List 0: the bag; 1: the shop; 2: the tasks; 3: the rankings (from page, one-based); 4: the buffs. */
	public static void showListPanel(Canvas canvas, byte list, byte page, boolean unused) {
		switch (list) {
			case 0:
				showBag(canvas);
				break;
			case 1:
				showShop(canvas);
				break;
			case 2:
				showTasks(canvas);
				break;
			case 3:
				showRankings(canvas, Math.max(0, page - 1));
				break;
			default:
				showBuffs(canvas, -1);
		}
	}

	public static void showShortcutMenu() {
		Canvas canvas = GameView.backCanvas;
		int row = pick(canvas, tr("快捷菜单"), null, new String[] { tr("全部治疗"), tr("背包"), tr("商城"), tr("任务"),
				tr("礼包") }, -1, tr("返回"));
		if (row == 0) {
			RecoverInjureAllAction.doRecoverInjureAllAction();
		} else if (row > 0) {
			openMenu(canvas, row == 4 ? 7 : row - 1);
		}
	}

	/** The newbie protection's time left, and its removal. */
	public static void showProtectionInfo(Canvas canvas) {
		showBuffs(canvas, 4);
	}

	public static void showLevelUpgrade(Canvas canvas, boolean island, int level) {
		choose(canvas, tr(island ? "岛屿升级" : "等级提升"), tr(island ? "岛屿等级提升到[1]级" : "领主等级提升到[1]级", "" + level),
				null, new String[] { tr("确定") });
	}

	/** The heroes: equipment, training up, healing and dismissal. */
	static void showHeroes(Canvas canvas) {
		int selected = 0;
		while (true) {
			PlayerHero[] heroes = FightReportUtil.getInstance().getHerosSortedByLevel();
			if (heroes.length == 0) {
				showMessage(canvas, tr("没有英雄"));
				return;
			}
			selected = Math.min(selected, heroes.length - 1);
			PlayerHero hero = heroes[selected];
			String info = tr("攻") + hero.getBaseAtk() + " " + tr("防") + hero.getBaseDef() + " " + tr("敏")
					+ hero.getBaseAgile() + " " + tr("力") + hero.getBaseForce() + "  " + tr("成长") + hero.getGrowth()
					+ "  " + tr("强化") + hero.getStrengthTimes();
			int choice = pick(canvas, tr("英雄"), info, heroRows(heroes), selected, tr("装备"), tr("升级"), tr("成长"),
					tr("强化"), tr("治疗"), tr("全部治疗"), tr("解雇"), tr("返回"));
			if (choice >= 0) {
				selected = choice;
			} else if (choice == -2) {
				showEquips(canvas, hero);
			} else if (choice == -3) {
				HeroUpgradeAction.doHeroUpgradeAction(hero.getUid());
			} else if (choice == -4) {
				HeroGrowthUpAction.doHeroGrowthUpAction(hero.getUid());
			} else if (choice == -5) {
				HeroStrengthAction.doHeroStrengthAction(hero.getUid());
			} else if (choice == -6) {
				if (hero.getHealth() >= 100) {
					showMessage(canvas, tr("该英雄没有受伤"));
				} else {
					RecoverInjureAction.doRecoverInjureAction(hero.getUid());
				}
			} else if (choice == -7) {
				RecoverInjureAllAction.doRecoverInjureAllAction();
			} else if (choice == -8) {
				if (FightReportUtil.isHeroBusy(hero)) {
					showMessage(canvas, tr("该英雄正忙"));
				} else if (showTwoLineConfirm(canvas, tr("是否解雇[1]?", hero.getName()), tr("确定"), tr("取消"), 0, false)) {
					HeroRemoveAction.doHeroRemoveAction(hero.getUid());
				}
			} else {
				return;
			}
		}
	}

	/** A hero's six places: put on an equipment of the bag, take it off, or set and take out its stones. */
	static void showEquips(Canvas canvas, PlayerHero hero) {
		int selected = 0;
		while (true) {
			String[] equips = hero.getEquips() == null ? new String[6] : hero.getEquips();
			String[] rows = new String[6];
			PlayerItem[] worn = new PlayerItem[6];
			for (int i = 0; i < rows.length; i++) {
				worn[i] = i < equips.length && !StringUtil.isEmpty(equips[i])
						? FightReportUtil.getInstance().getItemByUid(equips[i]) : null;
				rows[i] = (i + 1) + ". " + (worn[i] == null ? "--" : itemName(worn[i]));
			}
			int choice = pick(canvas, hero.getName(), null, rows, selected, tr("装备"), tr("卸下"), tr("镶嵌"), tr("拆卸"),
					tr("返回"));
			if (choice >= 0) {
				selected = choice;
			} else if (choice == -6) {
				return;
			} else if (choice == -2) {
				List<PlayerItem> items = itemsOf(Equipment.class);
				int row = items.isEmpty() ? -1 : pick(canvas, tr("装备"), null, itemRows(items), -1, tr("返回"));
				if (items.isEmpty()) {
					showMessage(canvas, tr("没有装备"));
				} else if (row >= 0) {
					EquipItemAction.doEquipItemAction(items.get(row).getUid(), selected, hero.getUid());
				}
			} else if (worn[selected] == null) {
				showMessage(canvas, tr("该位置没有装备"));
			} else if (choice == -3) {
				UnEquipItemAction.doUnEquipItemAction(selected, hero.getUid());
			} else {
				inlay(canvas, worn[selected], hero.getUid(), choice == -4);
			}
		}
	}

	/** The lord: the points to assign to power and polity, a lord item to set (AssignPointAndInlayAction), the name. */
	static void showLord(Canvas canvas) {
		RequestAttributeAction.doRequestAttributeAction();
		while (true) {
			UserProfile profile = GameLoop.getInstance().userProfile;
			String[] rows = { tr("名字") + " " + profile.getName(), tr("等级") + " " + profile.getLevel(),
					tr("武力") + " " + profile.getRuntimePower(), tr("内政") + " " + profile.getRuntimePolity() };
			int choice = buttonOf(canvas, tr("领主"), tr("可分配点数") + " " + profile.getAttrPoint(), rows, tr("武力") + "+1",
					tr("内政") + "+1", tr("镶嵌"), tr("改名"), tr("返回"));
			if (choice == 4) {
				return;
			} else if (choice == 3) {
				String name = enterText(profile.getName(), false, 8);
				if (!StringUtil.isEmpty(name) && !name.equals(profile.getName())) {
					PlayerRenameAction.doPlayerRenameAction(name, profile.getGender());
				}
			} else if (choice == 2) {
				List<PlayerItem> items = itemsOf(LordItem.class);
				int row = items.isEmpty() ? -1 : pick(canvas, tr("镶嵌"), null, itemRows(items), -1, tr("返回"));
				if (items.isEmpty()) {
					showMessage(canvas, tr("没有领主道具"));
				} else if (row >= 0) {
					List<String> uids = new ArrayList<String>();
					uids.add(items.get(row).getUid());
					AssignPointAndInlayAction.doAssignPointAndInlayAction(0, 0, uids);
				}
			} else if (profile.getAttrPoint() <= 0) {
				showMessage(canvas, tr("没有可分配的点数"));
			} else {
				AssignPointAndInlayAction.doAssignPointAndInlayAction(choice == 0 ? 1 : 0, choice == 1 ? 1 : 0,
						new ArrayList<String>());
			}
		}
	}

	/** The bag: use, sell, mix, or exchange a collected item for its suit's prize. */
	static void showBag(Canvas canvas) {
		int selected = 0;
		while (true) {
			List<PlayerItem> items = bagItems();
			if (items.isEmpty()) {
				showMessage(canvas, tr("背包是空的"));
				return;
			}
			selected = Math.min(selected, items.size() - 1);
			PlayerItem item = items.get(selected);
			ItemSpec spec = FightReportUtil.getItemSpec2(item.getItemId());
			String info = spec == null ? "" : TextUtil.translateItemSet(spec.getDescription());
			int choice = pick(canvas, tr("背包"), info, itemRows(items), selected, tr("使用"), tr("出售"), tr("合成"),
					tr("兑换"), tr("返回"));
			if (choice >= 0) {
				selected = choice;
			} else if (choice == -6) {
				return;
			} else if (choice == -2) {
				if (spec instanceof Item && !((Item) spec).getUseable()) {
					showMessage(canvas, tr("该物品不能使用"));
				} else if (spec instanceof Box && FightReportUtil.isBagFull(null, 1)) {
					showMessage(canvas, tr(bagFullMsg));
				} else {
					UseItemAction.doUseItemAction(item.getUid());
				}
			} else if (choice == -3) {
				if (spec instanceof Item && !((Item) spec).getSellable()) {
					showMessage(canvas, tr("该物品不能出售"));
				} else if (showTwoLineConfirm(canvas, tr("是否出售[1]?", itemName(item)), tr("确定"), tr("取消"), 0, false)) {
					SellItemAction.doSellItemAction(item.getUid(), 1);
				}
			} else if (choice == -4) {
				MixItemAction.doMixItemAction(item.getUid());
			} else {
				String prize = suitPrize(item.getItemId());
				if (prize == null) {
					showMessage(canvas, tr("该物品不能兑换"));
				} else if (FightReportUtil.isBagFull(prize, 1)) {
					showMessage(canvas, tr(bagFullMsg));
				} else {
					ExchangeItemAction.doExchangeItemAction(item.getUid(), prize);
				}
			}
		}
	}

	/** The prize of the collect suit that holds the item, or null. */
	private static String suitPrize(String itemId) {
		for (Object o : ItemSpecManager.getInstance().getItemsInGroup("CollectSuit")) {
			CollectSuit suit = (CollectSuit) o;
			for (String[] part : suit.getCollect()) {
				if (part[0].equals(itemId) && suit.getPrize() != null && suit.getPrize().length > 0) {
					return suit.getPrize()[0][0];
				}
			}
		}
		return null;
	}

	/**
	 * The shop: the yuanbao shop the server sends (RequestShopAction, BuyShopItemAction) and the item
	 * shop of the Shop specs (BuyItemAction).
	 */
	static void showShop(Canvas canvas) {
		if (FightReportUtil.cachedItems.isEmpty()) {
			RequestShopAction.doRequestShopAction(ShopType.RMBShop);
			waitWhile(() -> RequestShopAction.isWaiting, "");
		}
		boolean gold = false;
		int selected = 0;
		while (true) {
			Shop[] shops = FightReportUtil.getInstance().getShops();
			List shopItems = FightReportUtil.cachedItems;
			int count = gold ? shops.length : shopItems.size();
			String[] rows = new String[count];
			for (int i = 0; i < count; i++) {
				String itemId = gold ? shops[i].getItemId() : ((ShopItem) shopItems.get(i)).getItemId();
				int[] price = gold ? goldPrice(shops[i]) : rmbPrice((ShopItem) shopItems.get(i));
				rows[i] = itemName(itemId) + "  " + tr(MONEY[price[0]]) + " " + price[1];
			}
			UserProfile profile = GameLoop.getInstance().userProfile;
			selected = Math.min(selected, Math.max(0, count - 1));
			int choice = pick(canvas, tr(gold ? "道具商店" : "元宝商城"), tr("金币") + " " + profile.getGold() + "  " + tr("元宝")
					+ " " + profile.getYuanbao() + "  " + tr("礼券") + " " + profile.getCoupon(), rows, selected, tr("购买"),
					tr(gold ? "元宝商城" : "道具商店"), tr("返回"));
			if (choice >= 0) {
				selected = choice;
			} else if (choice == -3) {
				gold = !gold;
				selected = 0;
			} else if (choice == -4) {
				return;
			} else if (count > 0) {
				String itemId = gold ? shops[selected].getItemId() : ((ShopItem) shopItems.get(selected)).getItemId();
				int[] price = gold ? goldPrice(shops[selected]) : rmbPrice((ShopItem) shopItems.get(selected));
				int[] money = { profile.getGold(), profile.getYuanbao(), profile.getCoupon() };
				if (money[price[0]] < price[1]) {
					showMessage(canvas, tr(MONEY[price[0]] + "不足"));
				} else if (FightReportUtil.isBagFull(itemId, 1)) {
					showMessage(canvas, tr(bagFullMsg));
				} else if (gold) {
					BuyItemAction.doBuyItemAction(itemId, 1, MoneyType.values()[price[0]]);
				} else {
					BuyShopItemAction.doBuyShopItemAction(itemId, 1, MoneyType.values()[price[0]], ShopType.RMBShop, price[1]);
				}
			}
		}
	}

	/** The words of MoneyType's constants, by ordinal. */
	private static final String[] MONEY = { "金币", "元宝", "礼券" };

	/** A shop item's first price: {MoneyType ordinal, amount}. */
	private static int[] rmbPrice(ShopItem item) {
		int[][] money = item.getMoney();
		return money != null && money.length > 0 ? money[0] : new int[] { 1, 0 };
	}

	/** An item-shop spec's first price: {MoneyType ordinal, amount}. */
	private static int[] goldPrice(Shop shop) {
		Map money = shop.getMoney();
		if (money != null) {
			for (Object key : money.keySet()) {
				return new int[] { Integer.parseInt(key.toString()), Integer.parseInt(money.get(key).toString()) };
			}
		}
		return new int[] { 0, 0 };
	}

	/** The tasks of each kind: take one, speed it up, claim it once complete, drop it; and close the task tip. */
	static void showTasks(Canvas canvas) {
		int type = 1;
		int selected = 0;
		String[] states = { "可接", "进行中", "已完成", "未开启" };
		while (true) {
			PlayerTask[] tasks = FightReportUtil.getInstance().getTasksByType(type);
			String[] rows = new String[tasks.length];
			for (int i = 0; i < rows.length; i++) {
				int status = tasks[i].getStatus();
				rows[i] = itemName(tasks[i].getItemId()) + "  " + tr(status >= 0 && status < states.length ? states[status] : "");
			}
			selected = Math.min(selected, Math.max(0, rows.length - 1));
			String info = rows.length == 0 ? tr("没有任务") : taskInfo(tasks[selected]);
			int choice = pick(canvas, tr(type == 1 ? "日常任务" : "领主任务"), info, rows, selected, tr("执行"), tr("加速"),
					tr("完成"), tr("放弃"), tr(type == 1 ? "领主任务" : "日常任务"), tr("关闭提示"), tr("返回"));
			PlayerTask task = rows.length == 0 ? null : tasks[selected];
			if (choice >= 0) {
				selected = choice;
			} else if (choice == -6) {
				type = 3 - type;
				selected = 0;
			} else if (choice == -7) {
				CloseTaskAction.doCloseTaskAction();
			} else if (choice == -8) {
				return;
			} else if (task == null) {
				showMessage(canvas, tr("没有任务"));
			} else if (choice == -2) {
				TaskExeAction.doTaskExeAction(task);
			} else if (task.getStatus() != (choice == -3 ? 1 : 2) && choice != -5) {
				showMessage(canvas, tr(choice == -3 ? "该任务没有在进行" : "任务未完成"));
			} else if (choice == -3) {
				if (GameLoop.getInstance().userProfile.getYuanbao() < 1) {
					showMessage(canvas, tr("元宝不足"));
				} else {
					TaskUpSpeedAction.doTaskUpSpeedAction(task, MoneyType.Yuanbao, 1);
				}
			} else if (choice == -4) {
				TaskCompleteAction.doTaskCompleteAction(task);
			} else if (showTwoLineConfirm(canvas, tr("是否放弃该任务?"), tr("确定"), tr("取消"), 0, false)) {
				TaskRemoveAction.doTaskRemoveAction(task.getUid());
			}
		}
	}

	private static String taskInfo(PlayerTask task) {
		ItemSpec spec = FightReportUtil.getItemSpec2(task.getItemId());
		if (!(spec instanceof Task)) {
			return "";
		}
		Task t = (Task) spec;
		return TextUtil.translateItemSet(t.getTaskInfo()) + "  " + tr("金币") + " " + t.getTaskGold() + "  " + tr("经验")
				+ " " + t.getTaskExp();
	}

	/** The ranking kinds (GameConstants' command codes) and their words. */
	private static final String[] RANKINGS = { cn.belranex.common.island.GameConstants.cmdCodeOne,
			cn.belranex.common.island.GameConstants.cmdCodeTwo, cn.belranex.common.island.GameConstants.cmdCodeThree,
			cn.belranex.common.island.GameConstants.cmdCodeFour };
	private static final String[] RANKING_WORDS = { "等级排行", "战力排行", "繁荣排行", "财富排行" };
	private static final int RANKING_PAGE = 10;

	/** One kind's ranking page by page (RequestRankingAction), a page already fetched from the cache. */
	static void showRankings(Canvas canvas, int page) {
		int kind = 0;
		while (true) {
			String typeId = RANKINGS[kind];
			if (!FightReportUtil.containsRanking(typeId, page)) {
				RequestRankingAction.doRequestRankingAction(typeId, page, RANKING_PAGE);
			}
			Ranking[] ranks = rankingPage(typeId, page);
			String[] rows = new String[ranks.length];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = (page * RANKING_PAGE + i + 1) + ". " + ranks[i].getName() + "  " + ranks[i].getVal();
			}
			int choice = pick(canvas, tr(RANKING_WORDS[kind]), tr("第[1]页", "" + (page + 1)), rows, -1, tr("上一页"),
					tr("下一页"), tr("切换"), tr("返回"));
			if (choice == -2 && page > 0) {
				page--;
			} else if (choice == -3 && ranks.length == RANKING_PAGE) {
				page++;
			} else if (choice == -4) {
				kind = (kind + 1) % RANKINGS.length;
				page = 0;
			} else if (choice == -5) {
				return;
			}
		}
	}

	/** A page of FightReportUtil's ranking caches, of the kind asked for. */
	private static Ranking[] rankingPage(String typeId, int page) {
		for (HashMap cache : FightReportUtil.caches) {
			Ranking[] ranks = (Ranking[]) cache.get(page);
			if (ranks != null && ranks.length > 0 && typeId.equals(ranks[0].getTypeId())) {
				return ranks;
			}
		}
		return new Ranking[0];
	}

	/** The player's buffs (of one type, or all when type is -1) with their time left, and their removal. */
	static void showBuffs(Canvas canvas, int type) {
		while (true) {
			List<PlayerBuff> buffs = new ArrayList<PlayerBuff>();
			ItemsCollection all = GameLoop.getInstance().userProfile.playerBuffs;
			for (int i = 0; i < all.size(); i++) {
				PlayerBuff buff = (PlayerBuff) all.getItemAt(i);
				ItemSpec spec = FightReportUtil.getItemSpec2(buff.getItemId());
				if (type < 0 || spec instanceof BuffItem && ((BuffItem) spec).getBuffTypeId() == type) {
					buffs.add(buff);
				}
			}
			String[] rows = new String[buffs.size()];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = itemName(buffs.get(i).getItemId()) + "  "
						+ MathUtil.formatDuration(Math.max(0L, buffs.get(i).getEndTime() - GameLoop.serverNow()));
			}
			int row = pick(canvas, tr(type < 0 ? "增益" : "免战保护"), rows.length == 0 ? tr("没有增益") : null, rows, -1,
					tr("返回"));
			if (row < 0) {
				return;
			}
			if (showTwoLineConfirm(canvas, tr("是否移除[1]?", rows[row]), tr("确定"), tr("取消"), 0, false)) {
				RemoveBuffAction.sendAction(buffs.get(row).getUid());
			}
		}
	}

	/**
	 * The prizes: the daily and login prizes, the three online-time prizes of LoginPrizeManager (the
	 * level of each is claimed once), the collection sync, the online-time boxes and the activity code.
	 */
	public static void showGiftPanel(Canvas canvas) {
		while (true) {
			LoginPrizeManager online = GameLoop.sceneCache;
			if (online != null) {
				online.update();
			}
			String[] rows = new String[7];
			rows[0] = tr("每日奖励");
			rows[1] = tr("登录奖励");
			for (int i = 0; i < 3; i++) {
				boolean claimed = online == null || online.prizeClaimed[i] || online.prizeUnlocked[i];
				rows[2 + i] = tr("在线奖励") + " " + LoginPrizeManager.REWARD_DELAYS[i] + "'  " + (claimed ? tr("已领取")
						: online.prizeReady[i] ? tr("可领取") : online.state == i && online.statusText != null ? online.statusText : "--");
			}
			rows[5] = tr("同步收藏");
			rows[6] = tr("在线宝箱");
			int row = pick(canvas, tr("礼包"), null, rows, -1, tr("活动码"), tr("返回"));
			if (row == -3) {
				return;
			} else if (row == -2) {
				GetCodeAction.getActivityCode();
			} else if (row == 0) {
				DailyPrizeAction.doDailyPrizeAction();
			} else if (row == 1) {
				if (FightReportUtil.isBagFull("Box-34", 1)) {
					showMessage(canvas, boxLimitText);
				} else {
					LoginPrizeAction.doLoginPrizeAction();
				}
			} else if (row == 5) {
				SyncCollectionAction.doSyncCollectionAction();
			} else if (row == 6) {
				showPrizeBoxes(canvas);
			} else if (online == null || online.prizeClaimed[row - 2] || online.prizeUnlocked[row - 2]) {
				showMessage(canvas, tr("该奖励已领取"));
			} else if (!online.prizeReady[row - 2] || online.state != row - 2) {
				showMessage(canvas, online.statusText == null ? tr("还不能领取") : online.statusText);
			} else if (LoginTimePrizeAction.doLoginTimePrizeAction(row - 1)) {
				online.onPrizeClaimed();
			}
		}
	}

	/** The online-time boxes of PrizeBoxes (while Sys.levelPrize offers them): minutes, box and contents. */
	static void showPrizeBoxes(Canvas canvas) {
		PrizeBoxes boxes = GameLoop.worldScene;
		if (boxes != null) {
			boxes.checkPrize();
		}
		if (boxes == null || !boxes.hasPrize) {
			showMessage(canvas, tr("暂无在线宝箱"));
			return;
		}
		String[] rows = new String[PrizeBoxes.BOX_COUNT];
		for (int i = 0; i < rows.length; i++) {
			StringBuilder row = new StringBuilder(PrizeBoxes.THRESHOLD_MINUTES[i] + "'  " + itemName(PrizeBoxes.BOX_NAMES[i]));
			for (int k = 0; PrizeBoxes.boxItems[i] != null && k < PrizeBoxes.boxItems[i].length; k++) {
				row.append("  ").append(PrizeBoxes.boxItems[i][k] == null ? "" : specName(PrizeBoxes.boxItems[i][k]));
			}
			rows[i] = row.toString();
		}
		buttonOf(canvas, tr("在线宝箱"), null, rows, tr("返回"));
	}

	// ---- data the scenes, reports and battles read ----

	/** The name of the player's hero of that uid, or the uid when there is none. */
	public static String getHeroName(String heroId) {
		PlayerHero hero = FightReportUtil.getInstance().getHeroByUid(heroId);
		return hero == null ? heroId : hero.getName();
	}

	/** Career 1 rides, 2 shoots arrows, 3 muskets (FightReportUtil.getSoldierTypeName). */
	public static UnitType getSoldierType(int careerId) {
		return careerId == 2 ? UnitType.TYPE_ARCHER : careerId == 3 ? UnitType.TYPE_MUSKETEER : UnitType.TYPE_RIDER;
	}

	/** The lord tasks (specs of group LordTask) by show order; built again after a task changes. */
	private static List taskList = null;

	public static List getTaskList() {
		List tasks = taskList;
		if (tasks == null) {
			tasks = new ArrayList(ItemSpecManager.getInstance().getItemsInGroup("LordTask"));
			tasks.sort((a, b) -> ((Task) a).getShowOrder() - ((Task) b).getShowOrder());
			taskList = tasks;
		}
		return tasks;
	}

	/** The first lord task not yet completed; -1 when all are. */
	public static int getCurrentTaskIndex() {
		List tasks = getTaskList();
		List done = FightReportUtil.getCompletedTaskIds();
		for (int i = 0; i < tasks.size(); i++) {
			if (!done.contains(((Task) tasks.get(i)).getId())) {
				return i;
			}
		}
		return -1;
	}

	public static void refreshTaskView() {
		taskList = null;
	}

	// ---- helpers of the screens ----

	static String tr(String... args) {
		return TextUtil.translateCode(args);
	}

	private static String specName(ItemSpec spec) {
		return TextUtil.translateItemSet(spec.getName());
	}

	private static String itemName(String itemId) {
		ItemSpec spec = FightReportUtil.getItemSpec2(itemId);
		return spec == null ? itemId : specName(spec);
	}

	private static String itemName(PlayerItem item) {
		return itemName(item.getItemId());
	}

	private static String buildingTitle(PlayerBuilding building) {
		return itemName(building.getItemId()) + "  Lv" + building.getLevel();
	}

	/** The level, and the upgrade's time left or the inlay. */
	private static String buildingState(PlayerBuilding building) {
		String state = tr("等级") + " " + building.getLevel();
		if (building.getStatus() == 2) {
			state += "  " + tr("升级中") + " "
					+ MathUtil.formatDuration(Math.max(0L, building.getUpFinishTime() - GameLoop.serverNow()));
		}
		BuildingInlay inlay = FightReportUtil.getInstance().getBuildingInlay(building);
		return inlay == null ? state : state + "  " + tr("镶嵌") + " " + specName(inlay);
	}

	/** The player's soldiers of a career, or of all when careerId is -1. */
	private static int soldierCount(int careerId) {
		ItemsCollection soldiers = GameLoop.getInstance().userProfile.playerSoldiers;
		int count = 0;
		for (int i = 0; i < soldiers.size(); i++) {
			PlayerSoldier soldier = (PlayerSoldier) soldiers.getItemAt(i);
			ItemSpec spec = FightReportUtil.getItemSpec2(soldier.getItemId());
			if (careerId < 0 || spec instanceof Soldier && ((Soldier) spec).getCareerId() == careerId) {
				count += soldier.getNumber();
			}
		}
		return count;
	}

	private static String[] heroRows(PlayerHero[] heroes) {
		String[] rows = new String[heroes.length];
		for (int i = 0; i < rows.length; i++) {
			PlayerHero hero = heroes[i];
			String state = hero.getStatus() == 5
					? tr("修炼") + " " + MathUtil.formatDuration(Math.max(0L, hero.getTrainFinishTime() - GameLoop.serverNow()))
					: FightReportUtil.getStatusLabel(hero.getStatus());
			rows[i] = hero.getName() + "  Lv" + hero.getLevel() + "  HP " + hero.getHealth() + "  " + tr("带兵") + " "
					+ hero.getSoldierNum() + "  " + state;
		}
		return rows;
	}

	private static List<PlayerItem> bagItems() {
		return itemsOf(ItemSpec.class);
	}

	/** The bag's items whose spec is of the kind. */
	private static List<PlayerItem> itemsOf(Class<?> kind) {
		ItemsCollection items = GameLoop.getInstance().userProfile.playerItems;
		List<PlayerItem> result = new ArrayList<PlayerItem>();
		for (int i = 0; i < items.size(); i++) {
			PlayerItem item = (PlayerItem) items.getItemAt(i);
			if (kind.isInstance(FightReportUtil.getItemSpec2(item.getItemId()))) {
				result.add(item);
			}
		}
		return result;
	}

	private static String[] itemRows(List<PlayerItem> items) {
		String[] rows = new String[items.size()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = itemName(items.get(i)) + "  x" + items.get(i).getNumber();
		}
		return rows;
	}

	// ---- the screens of the later GameDialogs issues: for now a panel with the title and OK ----

	public static void showFightMessages(Canvas canvas) {
		FightReportUtil data = FightReportUtil.getInstance();
		OwnedItem[] fights = data.getSortedFightItems();
		FightNotice[] notices = getFightNotices();
		String[] rows = new String[fights.length + notices.length];
		for (int i = 0; i < fights.length; i++) {
			rows[i] = fightRow(fights[i]);
		}
		for (int i = 0; i < notices.length; i++) {
			rows[fights.length + i] = TextUtil.translateCode(notices[i].getIsSponsor() ? "你正在进攻[1]" : "[1]正在进攻你",
					notices[i].getTargetName());
		}
		Panel panel = new Panel(canvas, TextUtil.translateCode("战报"), rows.length == 0 ? TextUtil.translateCode("暂无战报") : null, 6);
		int first = 0;
		while (true) {
			panel.frame();
			int row = panel.list(rows, first, -1);
			if (row >= 0 && row < fights.length) {
				if (getItemStatus(fights[row]) < 2) {
					showMessage(canvas, TextUtil.translateCode("战斗尚未结束"));
				} else {
					BattleScene scene = new BattleScene(fights[row]);
					scene.setPlayerWon(data.isFightWon(fights[row]));
					scene.init();
					BattleScene.running = true;
					scene.start();
				}
			}
			int button = panel.buttons(TextUtil.translateCode("上一页"), TextUtil.translateCode("下一页"),
					TextUtil.translateCode("返回"));
			first = page(button, first, panel.fit(), rows.length);
			if (button == 2) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/** A report's line: its kind, the enemy, its state and, once fought, its result. */
	private static String fightRow(OwnedItem fight) {
		String enemy;
		if (fight instanceof FightPVP) {
			enemy = ((FightPVP) fight).getTargetName();
		} else {
			ItemSpec group = FightReportUtil.getItemSpec2(((FightPVE) fight).getNpcGroupId());
			enemy = group == null ? "" : TextUtil.translateItemSet(group.getName());
		}
		int status = getItemStatus(fight);
		String state = status < 2 ? "行军中" : FightReportUtil.getInstance().isFightWon(fight) ? "胜利" : "失败";
		return TextUtil.translateCode(fight instanceof FightPVP ? "战斗" : "挑战") + " " + enemy + "  "
				+ TextUtil.translateCode(state);
	}

	/** The first row of the page that the pager button (0 back, 1 on) turns to. */
	private static int page(int button, int first, int size, int count) {
		if (button == 0 && first > 0) {
			return Math.max(0, first - size);
		}
		return button == 1 && first + size < count ? first + size : first;
	}

	public static void showFightMsg(Canvas canvas) {
		showFightMessages(canvas);
	}

	/** The activity notices (FightReportUtil.fightHistory), each opened by a tap, and a world notice to send. */
	public static void showNoticeList(Canvas canvas) {
		Panel panel = new Panel(canvas, TextUtil.translateCode("公告"), null, 6);
		int first = 0;
		while (true) {
			panel.frame();
			List notices = FightReportUtil.fightHistory;
			String[] rows = new String[notices.size()];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = StringUtil.normalize(((Notice) notices.get(i)).getTitle());
			}
			int row = panel.list(rows, first, -1);
			if (row >= 0) {
				Notice notice = (Notice) notices.get(row);
				choose(canvas, rows[row], StringUtil.normalize(notice.getContent()), null,
						new String[] { TextUtil.translateCode("确定") });
			}
			int button = panel.buttons(TextUtil.translateCode("上一页"), TextUtil.translateCode("下一页"),
					TextUtil.translateCode("发公告"), TextUtil.translateCode("返回"));
			first = page(button, first, panel.fit(), rows.length);
			if (button == 2) {
				String text = enterText("", false, 40);
				if (!StringUtil.isEmpty(text) && SendNoticeAction.doSendNoticeAction(text)) {
					showMessage(canvas, TextUtil.translateCode("公告已发送"));
				}
			} else if (button == 3) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/**
	 * The mailbox: box 0 holds the system's mails, box 1 the players' (type 1). A tap reads a mail;
	 * the buttons turn pages, switch boxes, write a mail and delete the read mails without attachment.
	 */
	public static void showMailBox(Canvas canvas, int box) {
		Panel panel = new Panel(canvas, TextUtil.translateCode("邮件"), null, 6);
		int first = 0;
		while (true) {
			panel.frame();
			PlayerMail[] mails = FightReportUtil.getInstance().getSortedMails(box == 1);
			String[] rows = new String[mails.length];
			for (int i = 0; i < rows.length; i++) {
				String[] text = mailText(mails[i]);
				rows[i] = (mails[i].getHasRead() ? "" : "● ") + text[0] + "  " + text[1];
			}
			int row = panel.list(rows, first, -1);
			if (row >= 0) {
				showMail(canvas, mails[row]);
			}
			int button = panel.buttons(TextUtil.translateCode("上一页"), TextUtil.translateCode("下一页"),
					TextUtil.translateCode(box == 1 ? "系统邮件" : "玩家邮件"), TextUtil.translateCode("写信"),
					TextUtil.translateCode("删除已读"), TextUtil.translateCode("返回"));
			first = page(button, first, panel.fit(), rows.length);
			if (button == 2) {
				box = 1 - box;
				first = 0;
			} else if (button == 3) {
				writeMail(canvas, "");
			} else if (button == 4) {
				Vector read = new Vector();
				for (PlayerMail mail : mails) {
					if (mail.getHasRead() && StringUtil.isEmpty(mail.getItemId())) {
						read.add(mail);
					}
				}
				if (read.size() > 0) {
					RemoveMailAction.doRemoveMailAction(read);
				}
			} else if (button == 5) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	public static void showMailScreen(Canvas canvas, int box) {
		showMailBox(canvas, box);
	}

	/** A mail's sender, title, body and id (FightReportUtil.formatMail); a player's mail names its sender. */
	static String[] mailText(PlayerMail mail) {
		String[] text = FightReportUtil.formatMail(mail);
		if (mail.getTypeId() == 1) {
			text[0] = mail.getSenderName();
		}
		return text;
	}

	/** One mail, marked read: take its attachment, answer a friend request (type 8), reply or delete it. */
	static void showMail(Canvas canvas, PlayerMail mail) {
		if (!mail.getHasRead()) {
			ReadMailAction.doReadMailAction(mail);
		}
		String[] text = mailText(mail);
		boolean attachment = !StringUtil.isEmpty(mail.getItemId());
		ItemSpec item = attachment ? FightReportUtil.getItemSpec2(mail.getItemId()) : null;
		String body = TextUtil.translateCode("发件人") + ": " + text[0] + "\n" + text[2] + (attachment
				? "\n" + TextUtil.translateCode("附件") + ": " + (item == null ? mail.getItemId() : TextUtil.translateItemSet(item.getName()))
				: "");
		int button = choose(canvas, text[1], body, null, new String[] {
				attachment ? TextUtil.translateCode("收取附件") : null,
				mail.getTypeId() == 8 ? TextUtil.translateCode("加为好友") : null,
				mail.getTypeId() == 1 ? TextUtil.translateCode("回复") : null,
				TextUtil.translateCode("删除"), TextUtil.translateCode("返回") });
		if (button == 0 && AcceAttachmentAction.doAcceAttachmentAction(mail)) {
			showMessage(canvas, TextUtil.translateCode("附件已收取"));
		} else if (button == 1 && AddFriendAction.doAddFriendAction(text[3])) {
			showMessage(canvas, TextUtil.translateCode("添加好友成功"));
		} else if (button == 2) {
			writeMail(canvas, mail.getSenderName());
		} else if (button == 3) {
			Vector mails = new Vector();
			mails.add(mail);
			RemoveMailAction.doRemoveMailAction(mails);
		}
	}

	/**
	 * A mail to a player by name, with an item of the bag attached when one is chosen (a tap on the
	 * field steps through the bag), or to the game master. An empty title or body is refused.
	 */
	static void writeMail(Canvas canvas, String receiver) {
		String[] values = { receiver, "", "" };
		String[] labels = { "收件人", "标题", "内容" };
		int[] limits = { 12, 12, 100 };
		ItemsCollection bag = FightReportUtil.getInstance().profile.playerItems;
		int attached = -1;
		Panel panel = new Panel(canvas, TextUtil.translateCode("写信"), null, 4);
		while (true) {
			panel.frame();
			for (int i = 0; i < values.length; i++) {
				if (panel.field(i, TextUtil.translateCode(labels[i]), values[i])) {
					values[i] = enterText(values[i], false, limits[i]);
				}
			}
			PlayerItem item = attached >= 0 && attached < bag.size() ? (PlayerItem) bag.getItemAt(attached) : null;
			ItemSpec spec = item == null ? null : item.getItemSpec();
			if (panel.field(3, TextUtil.translateCode("附件"),
					item == null ? "" : spec == null ? item.getItemId() : TextUtil.translateItemSet(spec.getName()))) {
				attached = attached + 1 < bag.size() ? attached + 1 : -1;
			}
			int button = panel.buttons(TextUtil.translateCode("发送"), TextUtil.translateCode("发给GM"),
					TextUtil.translateCode("返回"));
			if (button == 2) {
				break;
			} else if (button >= 0 && (StringUtil.isEmpty(values[1]) || StringUtil.isEmpty(values[2]))) {
				showMessage(canvas, TextUtil.translateCode("标题和内容不能为空"));
			} else if (button == 0 && StringUtil.isEmpty(values[0])) {
				showMessage(canvas, TextUtil.translateCode("请输入收件人"));
			} else if (button == 0 ? SendMailAction.doSendMailAction(item, values[1], values[2], values[0])
					: button == 1 && SendGMailAction.doSendGMailAction(values[1], values[2])) {
				showMessage(canvas, TextUtil.translateCode("邮件已发送"));
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/**
	 * A private chat message to a player (SendPersonalMessageAction keeps the pause between two);
	 * once sent, its line shows in the island's chat.
	 */
	static void sendPersonalMessage(Canvas canvas, String uid, String name, String sqq) {
		if (System.currentTimeMillis() - SendPersonalMessageAction.lastSendSingleTime_me < SendPersonalMessageAction.sendSingleInterval) {
			showMessage(canvas, TextUtil.translateCode("发言太快，请稍候"));
			return;
		}
		String text = enterText("", false, 40);
		if (StringUtil.isEmpty(text)) {
			return;
		}
		GameState.lastSingleTag = uid;
		GameState.lastSingleName = name;
		GameState.lastSingleValue = sqq;
		if (SendPersonalMessageAction.doSendPersonalMessageAction(uid, text)) {
			IslandScene.addChat("[" + TextUtil.translateCode("私聊") + "]" + FightReportUtil.getInstance().profile.getName()
					+ TextUtil.translateCode("对") + name + TextUtil.translateCode("说：") + text);
		}
	}

	// ---- friends, search and visiting ----

	/**
	 * Player search: by name and sex (SearchAction), the owners of an item (SearchItemAction) or the
	 * recommended players (PushPlayerAction), whose rows then open. With a name, the search runs at once.
	 */
	public static void searchPlayer(Canvas canvas, String name) {
		String[] values = { name == null ? "" : name, "" };
		String[] sexes = { "全部", "男", "女" };
		int[] sex = { 0 };
		Panel panel = new Panel(canvas, TextUtil.translateCode("查找玩家"), null, 3);
		while (true) {
			panel.frame();
			if (panel.field(0, TextUtil.translateCode("昵称"), values[0])) {
				values[0] = enterText(values[0], false, 12);
			}
			if (panel.field(1, TextUtil.translateCode("性别"), TextUtil.translateCode(sexes[sex[0]]))) {
				sex[0] = (sex[0] + 1) % sexes.length;
			}
			if (panel.field(2, TextUtil.translateCode("道具"), values[1])) {
				values[1] = enterText(values[1], false, 20);
			}
			int button = name != null ? 0 : panel.buttons(TextUtil.translateCode("搜索"), TextUtil.translateCode("搜道具"),
					TextUtil.translateCode("推荐"), TextUtil.translateCode("返回"));
			name = null;
			if (button == 0 && StringUtil.isEmpty(values[0])) {
				showMessage(canvas, TextUtil.translateCode("输入搜索的名字"));
			} else if (button == 1 && StringUtil.isEmpty(values[1])) {
				showMessage(canvas, TextUtil.translateCode("输入道具"));
			} else if (button == 0) {
				showSearchResults(canvas, searchResults, page -> SearchAction.doSearchAction(sex[0], values[0], page));
			} else if (button == 1) {
				showSearchResults(canvas, searchResults2, page -> SearchItemAction.doSearchItemAction(values[1], page));
			} else if (button == 2) {
				showSearchResults(canvas, searchResults, page -> PushPlayerAction.doPushPlayerAction());
			}
			if (button == 3 || leaving()) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/**
	 * The rows (uid@name@level…) of a search, fetched page by page through search; a tap opens the
	 * player's card. No row on the first page is refused with a message.
	 */
	private static void showSearchResults(Canvas canvas, List results, IntPredicate search) {
		int pageNum = 0;
		results.clear();
		if (!search.test(pageNum)) {
			return;
		}
		if (results.isEmpty()) {
			showMessage(canvas, TextUtil.translateCode("没有找到该玩家"));
			return;
		}
		Panel panel = new Panel(canvas, TextUtil.translateCode("搜索结果"), null, 6);
		while (true) {
			panel.frame();
			String[] rows = new String[results.size()];
			for (int i = 0; i < rows.length; i++) {
				String[] row = (String[]) results.get(i);
				rows[i] = row[1] + (row.length > 2 ? "  Lv" + row[2] : "");
			}
			int row = panel.list(rows, 0, -1);
			if (row >= 0) {
				showPlayerInfo(((String[]) results.get(row))[0], false, null);
			}
			int button = panel.buttons(TextUtil.translateCode("上一页"), TextUtil.translateCode("下一页"),
					TextUtil.translateCode("返回"));
			if (button == 0 && pageNum > 0 || button == 1) {
				pageNum += button == 0 ? -1 : 1;
				results.clear();
				search.test(pageNum);
			} else if (button == 2 || leaving()) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/**
	 * A player's card (InfoViewAction: uid@name@level@islandLevel@alliance@XY@sqq): visit the
	 * island, add or remove the friend, a private message, declare war. A platform friend (friend
	 * false) is refreshed first and added through the platform. The own card only shows.
	 */
	public static void showPlayerInfo(String playerId, boolean friend, String friendUid) {
		Canvas canvas = GameView.backCanvas;
		UserProfile profile = FightReportUtil.getInstance().profile;
		PlatformFriend platformFriend = null;
		for (int i = 0; !friend && i < profile.platformFriends.size(); i++) {
			PlatformFriend each = (PlatformFriend) profile.platformFriends.getItemAt(i);
			platformFriend = playerId.equals(each.getFriendId()) ? each : platformFriend;
		}
		if (platformFriend != null) {
			QQFlushPlatformUserInfoAction.doQQFlushPlatformUserInfoAction(platformFriend.getPlatformUid());
		}
		pendingQuery = null;
		if (!InfoViewAction.doInfoViewAction(playerId) || pendingQuery == null) {
			return;
		}
		String[] info = pendingQuery;
		String[] labels = { "昵称", "等级", "岛屿等级", "军团", "坐标" };
		boolean self = playerId.equals(profile.getUid());
		Panel panel = new Panel(canvas, TextUtil.translateCode("玩家信息"), null, labels.length);
		while (true) {
			panel.frame();
			for (int i = 0; i < labels.length; i++) {
				panel.text(TextUtil.translateCode(labels[i]) + ": " + (i + 1 < info.length ? info[i + 1] : ""), i);
			}
			Friend mine = findFriend(playerId);
			int button = panel.buttons(self ? null : TextUtil.translateCode("访问"),
					self ? null : TextUtil.translateCode(mine == null ? "加好友" : "删好友"),
					self ? null : TextUtil.translateCode("私聊"), self ? null : TextUtil.translateCode("宣战"),
					TextUtil.translateCode("返回"));
			if (button == 0 && visitPlayer(canvas, playerId)) {
				break;
			} else if (button == 1 && mine == null && platformFriend != null) {
				QQAddPlatformFriendAction.doQQAddPlatformFriendAction(platformFriend.getPlatformUid());
				showMessage(canvas, TextUtil.translateCode("已发送好友请求"));
			} else if (button == 1 && mine == null && AddFriendAction.doAddFriendAction(playerId)) {
				showMessage(canvas, TextUtil.translateCode("添加好友成功"));
			} else if (button == 1 && mine != null
					&& showTwoLineConfirm(canvas, TextUtil.translateCode("确定删除好友[1]？", info[1]),
							TextUtil.translateCode("确定"), TextUtil.translateCode("取消"), 0, false)
					&& RemoveFriendAction.doRemoveFriendAction(friendUid != null ? friendUid : mine.getUid())) {
				showMessage(canvas, TextUtil.translateCode("已删除好友"));
			} else if (button == 2) {
				sendPersonalMessage(canvas, playerId, info[1], info.length > 6 ? info[6] : "0");
			} else if (button == 3 && showTwoLineConfirm(canvas, TextUtil.translateCode("确定向[1]宣战？", info[1]),
					TextUtil.translateCode("宣战"), TextUtil.translateCode("取消"), 0, false)) {
				DeclareWarAction.doDeclareWarAction(playerId);
			} else if (button == 4) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/** True once a visit has ended the scene: the dialogs it opened close. */
	static boolean leaving() {
		return GameLoop.activeScene != null && !GameLoop.activeScene.running;
	}

	/** The player's friend entry for a player uid, or null. */
	static Friend findFriend(String playerId) {
		ItemsCollection friends = FightReportUtil.getInstance().profile.friends;
		for (int i = 0; i < friends.size(); i++) {
			if (playerId.equals(((Friend) friends.getItemAt(i)).getFriendId())) {
				return (Friend) friends.getItemAt(i);
			}
		}
		return null;
	}

	/** Loads the player's profile and leaves the scene for the friend island (state 4); false when it can't load. */
	static boolean visitPlayer(Canvas canvas, String playerId) {
		UserProfile friendProfile = FriendDataLoader.loadFriendProfile(playerId);
		if (friendProfile == null) {
			showMessage(canvas, TextUtil.translateCode("加载好友信息失败"));
			return false;
		}
		GameLoop.friendProfile = friendProfile;
		GameLoop.activeScene.running = false;
		GameLoop.getInstance().setProgressX(4);
		showWaiting(canvas, TextUtil.translateCode("正在前往好友岛屿"));
		return true;
	}

	/**
	 * Refreshes a page of the friend list, or of the platform friends, from the server
	 * (RefreshFriendAction); false when it fails or the page is empty.
	 */
	public static boolean refreshFriends(boolean platform, int page) {
		UserProfile profile = FightReportUtil.getInstance().profile;
		ItemsCollection list = platform ? profile.platformFriends : profile.friends;
		int size = platform ? gameEngine.GameConstants.CONST_T : gameEngine.GameConstants.CONST_S;
		String[] uids = new String[Math.max(0, Math.min(size, list.size() - page * size))];
		for (int i = 0; i < uids.length; i++) {
			OwnedItem entry = list.getItemAt(page * size + i);
			uids[i] = platform ? ((PlatformFriend) entry).getPlatformUid() : ((Friend) entry).getFriendId();
		}
		return RefreshFriendAction.doRefreshFriendAction(uids, platform);
	}

	/** Refreshes one friend's entry in the background, when the player is a friend. */
	public static void refreshFriend(String playerId) {
		if (findFriend(playerId) != null) {
			RefreshFriendAction.doRefreshFriendActionUnSync(new String[] { playerId }, false);
		}
	}

	/** A world map island's owner (marker.label) and levels: the card, a visit or a war; the own island only shows. */
	public static void runFriendInfo(Canvas canvas, IslandMarkActor marker, int x, int y) {
		boolean self = marker.ownerUid.equals(GameLoop.getInstance().userProfile.getUid());
		String text = TextUtil.translateCode("等级") + ": " + marker.labelWidth + "  " + TextUtil.translateCode("岛屿等级")
				+ ": " + marker.islandLevel;
		int button = choose(canvas, marker.label, text, null, new String[] { self ? null : TextUtil.translateCode("查看"),
				self ? null : TextUtil.translateCode("访问"), self ? null : TextUtil.translateCode("宣战"),
				TextUtil.translateCode("返回") });
		if (button == 0) {
			showPlayerInfo(marker.ownerUid, findFriend(marker.ownerUid) != null, null);
		} else if (button == 1) {
			visitPlayer(canvas, marker.ownerUid);
		} else if (button == 2 && showTwoLineConfirm(canvas, TextUtil.translateCode("确定向[1]宣战？", marker.label),
				TextUtil.translateCode("宣战"), TextUtil.translateCode("取消"), 0, false)) {
			DeclareWarAction.doDeclareWarAction(marker.ownerUid);
		}
	}

	// ---- the other screens ----

	// ---- fights, the world map's actions, codes and questions ----

	/** The activity: the dragon (the first FightDragon spec) speaks a DragonDialog line and can be fought (PVE type 5). */
	public static void showActionOneScreen(Canvas canvas) {
		List dragons = ItemSpecManager.getInstance().getItemsInGroup("FightDragon");
		if (dragons.isEmpty()) {
			showMessage(canvas, TextUtil.translateCode("活动暂未开放"));
			return;
		}
		FightDragon dragon = (FightDragon) dragons.get(0);
		Question words = FightReportUtil.randomDragonQuestion(null);
		String text = TextUtil.translateItemSet(words.getName()) + "  " + TextUtil.translateCode(
				"击败[1]可获得粮食[2]、木材[3]、矿石[4]", TextUtil.translateItemSet(dragon.getName()), "" + dragon.getCrop(),
				"" + dragon.getWood(), "" + dragon.getMine());
		if (choose(canvas, TextUtil.translateCode("活动"), text, null,
				new String[] { TextUtil.translateCode("挑战"), TextUtil.translateCode("返回") }) == 0) {
			beginPveFight(canvas, 5, dragon.getNpcGroupId()[0], 0, 0);
		}
	}

	/**
	 * The ghost ship (PVE type 1): the level reached and the target. Boarding (EnterShipAction)
	 * sends the chosen heroes against the next level's NPC group; while the fights are won the
	 * island's timer sends the next one (IslandScene.autoBoatBattle) up to the target, or until the
	 * player stops the ship (StopShipFightAction).
	 */
	public static void showGhostShipUi(Canvas canvas) {
		int target = 5;
		Panel panel = new Panel(canvas, TextUtil.translateCode("幽灵船"), null, 2);
		while (true) {
			FightPVE fight = FightReportUtil.findActivePve();
			int level = fight == null ? 0 : fight.getShipLevel();
			panel.frame();
			panel.text(TextUtil.translateCode("当前层数") + ": " + level, 0);
			if (panel.field(1, TextUtil.translateCode("目标层数"), "" + target)) {
				target = parseNumber(enterText("" + target, false, 3), target);
			}
			int button = panel.buttons(TextUtil.translateCode("登船"), TextUtil.translateCode("停止"),
					TextUtil.translateCode("返回"));
			if (button == 0) {
				NPCGroup group = FightReportUtil.getInstance().getNPCGroupAt(level + 1);
				if (group == null || level >= target) {
					showMessage(canvas, TextUtil.translateCode("已到达目标层数"));
				} else if (EnterShipAction.doEnterShipAction()) {
					PlayerHero[] heroes = chooseFightHeroes(canvas);
					if (heroes != null && heroes.length == 0) {
						showMessage(canvas, TextUtil.translateCode("请选择出战英雄"));
					} else if (heroes != null
							&& FightBeginPVEAction.doAutoBoatBtlBeginAction(group.getId(), heroes, target, false, false, false)) {
						showMessage(canvas, TextUtil.translateCode("幽灵船已起航"));
					}
				}
			} else if (button == 1 && StopShipFightAction.doStopShipFightAction()) {
				showMessage(canvas, TextUtil.translateCode("幽灵船已停止"));
			} else if (button == 2) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/**
	 * A PVE fight: its target and state; while it sails the heroes can be called back
	 * (FightCancelAction), once fought its replay shows in the battle viewer. The ghost ship's
	 * fight can also be stopped.
	 */
	public static void showPveChallenge(Canvas canvas, FightPVE fight) {
		ItemSpec group = FightReportUtil.getItemSpec2(fight.getNpcGroupId());
		Panel panel = new Panel(canvas, TextUtil.translateCode("挑战"), null, 3);
		while (true) {
			int status = fight.getStatus();
			panel.frame();
			panel.text(TextUtil.translateCode("目标") + ": " + (group == null ? "" : TextUtil.translateItemSet(group.getName())), 0);
			panel.text(TextUtil.translateCode("状态") + ": " + TextUtil.translateCode(status < 2 ? "行军中"
					: FightReportUtil.getInstance().isFightWon(fight) ? "胜利" : "失败"), 1);
			if (fight.getTypeId() == 1) {
				panel.text(TextUtil.translateCode("层数") + ": " + fight.getShipLevel() + "/" + fight.getTargetShipLevel(), 2);
			}
			int button = panel.buttons(TextUtil.translateCode(status < 2 ? "撤退" : "回放"),
					fight.getTypeId() == 1 ? TextUtil.translateCode("停止") : null, TextUtil.translateCode("返回"));
			if (button == 0 && status >= 2) {
				replayFight(fight);
			} else if (button == 0 && FightCancelAction.doFightCancelAction(fight.getUid(), false)) {
				showMessage(canvas, TextUtil.translateCode("英雄已撤回"));
				break;
			} else if (button == 1 && StopShipFightAction.doStopShipFightAction()) {
				showMessage(canvas, TextUtil.translateCode("幽灵船已停止"));
			} else if (button == 2) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/** The epic challenges: the NPC groups, each fought by the chosen heroes (PVE type 2). */
	public static void runEpicTaskScreen(Canvas canvas) {
		List groups = ItemSpecManager.getInstance().getItemsInGroup("NPCGroup");
		String[] rows = new String[groups.size()];
		for (int i = 0; i < rows.length; i++) {
			NPCGroup group = (NPCGroup) groups.get(i);
			rows[i] = TextUtil.translateItemSet(group.getName()) + "  Lv" + group.getLevel() + "  "
					+ TextUtil.translateCode("战力") + " " + group.getFightStrength();
		}
		Panel panel = new Panel(canvas, TextUtil.translateCode("史诗任务"), null, 6);
		int first = 0;
		while (true) {
			panel.frame();
			int row = panel.list(rows, first, -1);
			if (row >= 0 && showTwoLineConfirm(canvas, TextUtil.translateCode("挑战[1]？", rows[row]),
					TextUtil.translateCode("挑战"), TextUtil.translateCode("取消"), 0, false)) {
				beginPveFight(canvas, 2, ((NPCGroup) groups.get(row)).getId(), 0, 0);
			}
			int button = panel.buttons(TextUtil.translateCode("上一页"), TextUtil.translateCode("下一页"),
					TextUtil.translateCode("返回"));
			first = page(button, first, panel.fit(), rows.length);
			if (button == 2) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/**
	 * The daily questions: Sys.questionNumber Question specs, one page each with the player's
	 * answer; after the last, AnswerQuestionAction claims the prize (the QuestionPrize spec).
	 */
	public static void runDailyQuestion(Canvas canvas) {
		int count = Math.min(Sys.questionNumber, ItemSpecManager.getInstance().getItemsInGroup("Question").size());
		Question[] questions = FightReportUtil.randomQuestions(count);
		for (int i = 0; i < questions.length; i++) {
			String answer = "";
			Panel panel = new Panel(canvas, TextUtil.translateCode("每日问答") + " " + (i + 1) + "/" + questions.length, null, 2);
			int button = -1;
			while (button < 0) {
				panel.frame();
				panel.text(TextUtil.translateItemSet(questions[i].getName()), 0);
				if (panel.field(1, TextUtil.translateCode("答案"), answer)) {
					answer = enterText(answer, false, 32);
				}
				button = panel.buttons(TextUtil.translateCode(i + 1 < questions.length ? "下一题" : "交卷"),
						TextUtil.translateCode("放弃"));
				if (button == 0 && StringUtil.isEmpty(answer)) {
					showMessage(canvas, TextUtil.translateCode("请输入答案"));
					button = -1;
				}
				panel.present();
			}
			panel.close();
			if (button == 1) {
				return;
			}
		}
		if (AnswerQuestionAction.doAnswerQuestionAction()) {
			List prizes = ItemSpecManager.getInstance().getItemsInGroup("QuestionPrize");
			QuestionPrize prize = prizes.isEmpty() ? null : (QuestionPrize) prizes.get(0);
			showMessage(canvas, TextUtil.translateCode("答题完成") + (prize == null ? ""
					: "  " + TextUtil.translateCode("获得金币[1]、经验[2]", "" + prize.getGold(), "" + prize.getExp())));
		} else {
			showMessage(canvas, TextUtil.translateCode("答题失败，今天的答题次数已用完"));
		}
	}

	/** The code prize's note: type 2 asks whether to enter a code (true to go on), type 1 only tells. */
	public static boolean runRedeemCode(Canvas canvas, String code, int type) {
		return choose(canvas, TextUtil.translateCode("兑换码"), code, null, new String[] {
				TextUtil.translateCode(type == 2 ? "兑换" : "确定"), type == 2 ? TextUtil.translateCode("取消") : null }) == 0
				&& type == 2;
	}

	/**
	 * The code field: the code is checked (CodeValidateService2), redeemed (ExchangeCodeAction) and
	 * then marked used (CodeValidateService).
	 */
	public static void showExchangeCodeDialog(Canvas canvas, String text, int type) {
		String code = "";
		Panel panel = new Panel(canvas, TextUtil.translateCode("兑换码"), null, 2);
		while (true) {
			panel.frame();
			panel.text(text, 0);
			if (panel.field(1, TextUtil.translateCode("兑换码"), code)) {
				code = enterText(code, false, 32);
			}
			int button = panel.buttons(TextUtil.translateCode("兑换"), TextUtil.translateCode("取消"));
			if (button == 0 && StringUtil.isEmpty(code)) {
				showMessage(canvas, TextUtil.translateCode("请输入兑换码"));
			} else if (button == 0) {
				CodeValidateService2.startCodeValidate(code);
				waitWhile(() -> claimOnlineReward, TextUtil.translateCode("正在验证兑换码"));
				if (!battleRunning) {
					showMessage(canvas, TextUtil.translateCode("兑换码无效"));
				} else if (ExchangeCodeAction.exchangeCodeAction(code)) {
					CodeValidateService.validateCode(code);
					showMessage(canvas, TextUtil.translateCode("兑换成功"));
					break;
				} else {
					showMessage(canvas, TextUtil.translateCode("兑换失败"));
				}
			} else if (button == 1) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/**
	 * The exchange NPC (the NPCExchange spec named itemName): its collect suits with the items held,
	 * a full suit exchanged for its prize (ExchangeItemAction).
	 */
	public static void exchangeCollectSuit(Canvas canvas, String itemName) {
		NPCExchange exchange = (NPCExchange) FightReportUtil.getItemSpec2(itemName);
		List suits = exchange.getSuits();
		FightReportUtil data = FightReportUtil.getInstance();
		Panel panel = new Panel(canvas, TextUtil.translateItemSet(exchange.getName()), null, 6);
		int first = 0;
		while (true) {
			String[] rows = new String[suits.size()];
			boolean[] full = new boolean[rows.length];
			for (int i = 0; i < rows.length; i++) {
				CollectSuit suit = (CollectSuit) FightReportUtil.getItemSpec2((String) suits.get(i));
				StringBuilder row = new StringBuilder(TextUtil.translateItemSet(suit.getName()));
				full[i] = true;
				for (String[] part : suit.getCollect()) {
					int held = data.getItemCount(part[0]);
					full[i] &= held >= Integer.parseInt(part[1]);
					row.append("  ").append(TextUtil.translateItemSet(FightReportUtil.getItemSpec2(part[0]).getName()))
							.append(" ").append(held).append("/").append(part[1]);
				}
				rows[i] = row.toString();
			}
			panel.frame();
			int row = panel.list(rows, first, -1);
			if (row >= 0) {
				CollectSuit suit = (CollectSuit) FightReportUtil.getItemSpec2((String) suits.get(row));
				String prize = suit.getPrize()[0][0];
				if (!full[row]) {
					showMessage(canvas, TextUtil.translateCode("收集的物品不足"));
				} else if (FightReportUtil.isBagFull(prize, 1)) {
					showMessage(canvas, TextUtil.translateCode(bagFullMsg));
				} else if (showTwoLineConfirm(canvas, TextUtil.translateCode("用[1]兑换[2]？", TextUtil.translateItemSet(suit.getName()),
						TextUtil.translateItemSet(FightReportUtil.getItemSpec2(prize).getName())), TextUtil.translateCode("兑换"),
						TextUtil.translateCode("取消"), 0, false) && ExchangeItemAction.doExchangeItemAction(suit.getId(), prize)) {
					showMessage(canvas, TextUtil.translateCode("兑换成功"));
				}
			}
			int button = panel.buttons(TextUtil.translateCode("上一页"), TextUtil.translateCode("下一页"),
					TextUtil.translateCode("返回"));
			first = page(button, first, panel.fit(), rows.length);
			if (button == 2) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/** Whether to move the island to x-y (the caller moves it and spends the scroll). */
	public static boolean confirmIslandMove(Canvas canvas, int x, int y) {
		return showTwoLineConfirm(canvas, TextUtil.translateCode("确定将岛屿迁移到[1]-[2]？将消耗一个迁岛卷轴", "" + x, "" + y),
				TextUtil.translateCode("迁岛"), TextUtil.translateCode("取消"), 0, false);
	}

	/** Whether to move the island to a free place the server picks (the caller moves it). */
	public static boolean runRandomIslandMove(Canvas canvas) {
		return showTwoLineConfirm(canvas, TextUtil.translateCode("确定将岛屿随机迁移到世界地图的其他位置？"),
				TextUtil.translateCode("迁岛"), TextUtil.translateCode("取消"), 0, false);
	}

	/**
	 * A resource point of the world map: its output and owner. Within the island's reach a free
	 * point is taken by beating its guards (PVE type 6), the player's own is collected
	 * (CollectResAction) and another player's is seized (PVP type 6).
	 */
	public static void runResourceCollect(Canvas canvas, ResourceMarker marker) {
		Resource resource = (Resource) FightReportUtil.getItemSpec2(marker.resourceId);
		boolean free = StringUtil.isEmpty(marker.ownerName);
		boolean mine = marker.ownerUid.equals(GameLoop.getInstance().userProfile.getUid());
		String text = TextUtil.translateCode("坐标") + ": " + marker.gridX + "-" + marker.gridY + "  "
				+ TextUtil.translateCode("等级") + ": " + resource.getLevel() + "  " + TextUtil.translateCode("产量") + ": "
				+ resource.getOutputValue() + "  " + TextUtil.translateCode("占领者") + ": "
				+ (free ? TextUtil.translateCode("未占领") : marker.ownerName);
		if (choose(canvas, TextUtil.translateItemSet(resource.getName()), text, null, new String[] {
				TextUtil.translateCode(free ? "占领" : mine ? "采集" : "抢夺"), TextUtil.translateCode("返回") }) != 0) {
			return;
		}
		if (!marker.isWithinRange()) {
			showMessage(canvas, TextUtil.translateCode("资源点不在你所属的范围内"));
		} else if (mine) {
			showMessage(canvas, TextUtil.translateCode(CollectResAction.doCollectResAction(marker.gridX + "-" + marker.gridY)
					? "采集成功" : "采集失败"));
		} else if (free) {
			beginPveFight(canvas, 6, resource.getNpcId(), marker.gridX, marker.gridY);
		} else {
			beginPvpFight(canvas, 6, marker.ownerUid, null, marker.gridX, marker.gridY);
		}
	}

	/**
	 * Sends the chosen heroes to a PVE fight: type 2 a normal one, 5 the dragon, 6 the guards of
	 * the resource point at x-y; true once it has begun. With no hero chosen nothing is sent.
	 */
	static boolean beginPveFight(Canvas canvas, int typeId, String npcGroupId, int x, int y) {
		PlayerHero[] heroes = chooseFightHeroes(canvas);
		if (heroes == null) {
			return false;
		}
		if (heroes.length == 0) {
			showMessage(canvas, TextUtil.translateCode("请选择出战英雄"));
			return false;
		}
		boolean begun = typeId == 5 ? FightBeginPVEAction.doDragonFightBeginAction(npcGroupId, heroes, false)
				: typeId == 6 ? FightBeginPVEAction.doOccupyResFightBeginAction(npcGroupId, heroes, x, y, false)
				: FightBeginPVEAction.doNormalPVEFightBeginAction(npcGroupId, heroes, false);
		if (begun) {
			showMessage(canvas, TextUtil.translateCode("英雄已出征"));
		}
		return begun;
	}

	/**
	 * Sends the chosen heroes against a player: type 4 a normal fight, 3 to seize the item
	 * targetItemId, 6 to seize the resource point at x-y; true once it has begun.
	 */
	static boolean beginPvpFight(Canvas canvas, int typeId, String targetUid, String targetItemId, int x, int y) {
		PlayerHero[] heroes = chooseFightHeroes(canvas);
		if (heroes == null) {
			return false;
		}
		if (heroes.length == 0) {
			showMessage(canvas, TextUtil.translateCode("请选择出战英雄"));
			return false;
		}
		boolean begun = typeId == 3 ? FightBeginPVPAction.doSeizeItemBeginAction(targetUid, targetItemId, heroes)
				: typeId == 6 ? FightBeginPVPAction.doSeizeResBeginAction(targetUid, heroes, x, y)
				: FightBeginPVPAction.doNormalPVPBeginAction(targetUid, heroes);
		if (begun) {
			showMessage(canvas, TextUtil.translateCode("英雄已出征"));
		}
		return begun;
	}

	/** The heroes at home (status 0), tapped on and off for a fight; null when the player goes back. */
	static PlayerHero[] chooseFightHeroes(Canvas canvas) {
		PlayerHero[] heroes = FightReportUtil.getInstance().getHeroesWithStatus(new int[] { 0 });
		boolean[] chosen = new boolean[heroes.length];
		Panel panel = new Panel(canvas, TextUtil.translateCode("选择出战英雄"), null, 6);
		int first = 0;
		while (true) {
			String[] rows = new String[heroes.length];
			for (int i = 0; i < rows.length; i++) {
				rows[i] = (chosen[i] ? "√ " : "") + getHeroName(heroes[i].getUid()) + "  Lv" + heroes[i].getLevel() + "  "
						+ TextUtil.translateCode("兵力") + " " + heroes[i].getSoldierNum();
			}
			panel.frame();
			int row = panel.list(rows, first, -1);
			if (row >= 0) {
				chosen[row] = !chosen[row];
			}
			int button = panel.buttons(TextUtil.translateCode("上一页"), TextUtil.translateCode("下一页"),
					TextUtil.translateCode("出征"), TextUtil.translateCode("返回"));
			first = page(button, first, panel.fit(), rows.length);
			if (button >= 2) {
				panel.close();
				List<PlayerHero> going = new ArrayList<PlayerHero>();
				for (int i = 0; i < heroes.length; i++) {
					if (chosen[i]) {
						going.add(heroes[i]);
					}
				}
				return button == 3 ? null : going.toArray(new PlayerHero[going.size()]);
			}
			panel.present();
		}
	}

	/** A fought report in the battle viewer (GameLoop.battleScene) until the player leaves it. */
	static void replayFight(OwnedItem fight) {
		BattleScene scene = new BattleScene(fight);
		scene.setPlayerWon(FightReportUtil.getInstance().isFightWon(fight));
		scene.init();
		BattleScene.running = true;
		scene.start();
	}

	/** The number in text, or the old value when it is none. */
	private static int parseNumber(String text, int old) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return old;
		}
	}

	// ---- the alliance (elveDor) ----

	/** The names of AllianceMember.position: 1 the leader, 2 the deputy, 3 a member. */
	private static final String[] ALLIANCE_POSITIONS = { "", "军团长", "副军团长", "成员" };

	/**
	 * True when the player belongs to an alliance, which is then loaded (RequestElveDor:
	 * currentAlliance, allianceMembers and the player's own allianceMember) with its log. A
	 * player without one gets the alliance list first, to join or found one.
	 */
	public static boolean checkAllianceMembership() {
		UserProfile profile = GameLoop.getInstance().userProfile;
		if (StringUtil.isEmpty(profile.getAllianceUid())) {
			showAllianceList(GameView.backCanvas);
		}
		return !StringUtil.isEmpty(profile.getAllianceUid()) && loadAlliance();
	}

	/** Loads the player's alliance, its members and its log; false when it can't be loaded. */
	static boolean loadAlliance() {
		allianceMember = null;
		boolean loaded = RequestElveDor.doRequestElveDor(GameLoop.getInstance().userProfile.getAllianceUid())
				&& currentAlliance != null;
		if (loaded) {
			RequestAllianceLogAction.doRequestAllianceLogAction();
		} else {
			showMessage(GameView.backCanvas, TextUtil.translateCode("军团信息加载失败"));
		}
		return loaded;
	}

	/**
	 * The alliances, page by page (AllianceListAction) or found by name (AllianceSearchAction);
	 * one is applied to (AllianceApplyAction), an application is cancelled (CancelApplyAction) or
	 * a new alliance is founded. Returns once the player is in one, or goes back.
	 */
	static void showAllianceList(Canvas canvas) {
		UserProfile profile = GameLoop.getInstance().userProfile;
		int pageNum = 1;
		List rows = loadAlliancePage(pageNum);
		Panel panel = new Panel(canvas, TextUtil.translateCode("军团列表"), null, 6);
		while (StringUtil.isEmpty(profile.getAllianceUid())) {
			String[] shown = new String[rows.size()];
			for (int i = 0; i < shown.length; i++) {
				String[] fields = ((String) rows.get(i)).split("@");
				shown[i] = fields[1] + "  Lv" + fields[2] + "  " + TextUtil.translateCode("成员") + " " + fields[3] + "  "
						+ TextUtil.translateCode("军团长") + " " + fields[4];
			}
			panel.frame();
			int row = panel.list(shown, 0, -1);
			if (row >= 0) {
				String[] fields = ((String) rows.get(row)).split("@");
				if (choose(canvas, fields[1], TextUtil.translateCode("宣言") + ": " + (fields.length > 8 ? fields[8].trim() : ""),
						null, new String[] { TextUtil.translateCode("申请加入"), TextUtil.translateCode("返回") }) == 0) {
					showMessage(canvas, TextUtil.translateCode(AllianceApplyAction.doAllianceApplyAction(fields[0])
							? "申请已发送，请等待军团长审核" : "申请失败"));
				}
			}
			int button = panel.buttons(TextUtil.translateCode("上一页"), TextUtil.translateCode("下一页"),
					TextUtil.translateCode("搜索"), TextUtil.translateCode("创建"), TextUtil.translateCode("取消申请"),
					TextUtil.translateCode("返回"));
			if (button == 0 && pageNum > 1) {
				rows = loadAlliancePage(--pageNum);
			} else if (button == 1 && !rows.isEmpty()) {
				rows = loadAlliancePage(++pageNum);
			} else if (button == 2) {
				String name = enterText("", false, 16);
				searchResults.clear();
				if (!StringUtil.isEmpty(name) && AllianceSearchAction.doAllianceSearchAction(name)) {
					rows = new ArrayList(searchResults);
				}
			} else if (button == 3) {
				createAlliance(canvas);
			} else if (button == 4) {
				showMessage(canvas, TextUtil.translateCode(CancelApplyAction.doCancelApplyAction() ? "已取消申请" : "取消申请失败"));
			} else if (button == 5) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/** One page of the alliance list ("uid@name@level@members@leader@country@icon@honour@declaration" rows). */
	private static List loadAlliancePage(int pageNum) {
		pendingRequests.clear();
		AllianceListAction.doAllianceListAction(pageNum);
		return new ArrayList(pendingRequests);
	}

	/** The founding form: the name, the country and the icon (AllianceCreateAction). */
	static void createAlliance(Canvas canvas) {
		String name = "";
		String country = "";
		int icon = 1;
		Panel panel = new Panel(canvas, TextUtil.translateCode("创建军团"), null, 3);
		while (true) {
			panel.frame();
			if (panel.field(0, TextUtil.translateCode("名称"), name)) {
				name = StringUtil.filterText(enterText(name, false, 12));
			}
			if (panel.field(1, TextUtil.translateCode("国家"), country)) {
				country = StringUtil.filterText(enterText(country, false, 8));
			}
			if (panel.field(2, TextUtil.translateCode("图标"), "" + icon)) {
				icon = icon % 4 + 1;
			}
			int button = panel.buttons(TextUtil.translateCode("创建"), TextUtil.translateCode("返回"));
			if (button == 0 && StringUtil.isEmpty(name)) {
				showMessage(canvas, TextUtil.translateCode("请输入军团名称"));
			} else if (button == 0 && AllianceCreateAction.doAllianceCreateAction(icon, country, name)) {
				showMessage(canvas, TextUtil.translateCode("军团创建成功"));
				break;
			} else if (button == 0) {
				showMessage(canvas, TextUtil.translateCode("创建军团失败，军团名称可能已被使用"));
			} else if (button == 1) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/**
	 * The alliance hall: its name, level, leader, honour and declaration, and the player's rank;
	 * the members, the applications, the log and the chat; the leader edits the declaration and
	 * dissolves the alliance, the others leave it.
	 */
	public static void manageAlliance(Canvas canvas, Alliance alliance, List members, List applications, List logs) {
		UserProfile profile = GameLoop.getInstance().userProfile;
		Panel panel = new Panel(canvas, alliance.getName(), null, 5);
		while (!StringUtil.isEmpty(profile.getAllianceUid()) && currentAlliance != null) {
			alliance = currentAlliance;
			boolean leader = isAllianceLeader();
			panel.frame();
			panel.text(TextUtil.translateCode("等级") + ": " + alliance.getLevel() + "  " + TextUtil.translateCode("荣誉") + ": "
					+ alliance.getHoner() + "  " + TextUtil.translateCode("成员") + ": " + members.size(), 0);
			panel.text(TextUtil.translateCode("军团长") + ": " + alliance.getLeaderName(), 1);
			panel.text(TextUtil.translateCode("我的职位") + ": " + positionName(allianceMember), 2);
			panel.text(TextUtil.translateCode("宣言") + ": " + (alliance.getDeclaration() == null ? "" : alliance.getDeclaration()), 3);
			int button = panel.buttons(TextUtil.translateCode("成员"), TextUtil.translateCode("申请"),
					TextUtil.translateCode("日志"), TextUtil.translateCode("聊天"), TextUtil.translateCode("宣言"),
					TextUtil.translateCode(leader ? "解散" : "退出"), TextUtil.translateCode("返回"));
			if (button == 0) {
				showAllianceMembers(canvas, members);
			} else if (button == 1) {
				showAllianceApplications(canvas, applications);
			} else if (button == 2) {
				showAllianceLog(canvas, logs);
			} else if (button == 3) {
				showAllianceChat(canvas);
			} else if (button == 4 && !leader) {
				showMessage(canvas, TextUtil.translateCode("只有军团长才能修改宣言"));
			} else if (button == 4) {
				String text = enterText(alliance.getDeclaration() == null ? "" : alliance.getDeclaration(), false, 60);
				if (UpdateDeclarationAction.doUpdateDeclarationAction(text)) {
					loadAlliance();
				}
			} else if (button == 5 && showTwoLineConfirm(canvas, TextUtil.translateCode(leader ? "确定解散军团？" : "确定退出军团？"),
					TextUtil.translateCode("确定"), TextUtil.translateCode("取消"), 0, false)) {
				if (leader ? AllianceDissolveAction.doAllianceDissolveAction()
						: LeaveAction.doLeaveAction(profile.getUid(), true)) {
					showMessage(canvas, TextUtil.translateCode(leader ? "军团已解散" : "你已退出军团"));
					currentAlliance = null;
				}
			} else if (button == 6) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/** True when the player leads the alliance. */
	static boolean isAllianceLeader() {
		return allianceMember != null && allianceMember.getPosition() == 1;
	}

	private static String positionName(AllianceMember member) {
		int position = member == null ? 0 : member.getPosition();
		return TextUtil.translateCode(position > 0 && position < ALLIANCE_POSITIONS.length ? ALLIANCE_POSITIONS[position] : "");
	}

	/**
	 * The members (RequestMembersAction) and the player's own rank (RequestSelfMemberAction); the
	 * leader changes a member's rank (ChangePositionAction) or expels one (LeaveAction).
	 */
	static void showAllianceMembers(Canvas canvas, List members) {
		String allianceUid = GameLoop.getInstance().userProfile.getAllianceUid();
		int pageNum = 1;
		RequestMembersAction.doRequestMembersAction(allianceUid, pageNum);
		RequestSelfMemberAction.doRequestSelfMemberAction();
		Panel panel = new Panel(canvas, TextUtil.translateCode("军团成员"), null, 6);
		int first = 0;
		while (true) {
			String[] rows = new String[members.size()];
			for (int i = 0; i < rows.length; i++) {
				AllianceMember member = (AllianceMember) members.get(i);
				rows[i] = member.getName() + "  " + positionName(member) + "  " + TextUtil.translateCode("贡献") + " "
						+ member.getDevoteHoner();
			}
			panel.frame();
			int row = panel.list(rows, first, -1);
			if (row >= 0) {
				AllianceMember member = (AllianceMember) members.get(row);
				int choice = choose(canvas, member.getName(), rows[row], null, new String[] {
						TextUtil.translateCode(member.getPosition() == 2 ? "降为成员" : "升为副军团长"),
						TextUtil.translateCode("开除"), TextUtil.translateCode("返回") });
				if (choice < 2 && !isAllianceLeader()) {
					showMessage(canvas, TextUtil.translateCode("只有军团长才能进行此操作"));
				} else if (choice < 2 && member.getUserUid().equals(GameLoop.getInstance().userProfile.getUid())) {
					showMessage(canvas, TextUtil.translateCode("不能对自己进行此操作"));
				} else if (choice == 0 && ChangePositionAction.doChangePositionAction(member.getUserUid(),
						member.getPosition() == 2 ? 3 : 2)) {
					member.setPosition(member.getPosition() == 2 ? 3 : 2);
				} else if (choice == 1 && LeaveAction.doLeaveAction(member.getUserUid(), false)) {
					members.remove(member);
				}
			}
			int button = panel.buttons(TextUtil.translateCode("上一页"), TextUtil.translateCode("下一页"),
					TextUtil.translateCode("返回"));
			if (button == 1 && first + panel.fit() >= rows.length) {
				RequestMembersAction.doRequestMembersAction(allianceUid, ++pageNum);
			}
			first = page(button, first, panel.fit(), members.size());
			if (button == 2) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/** The applications (RequestApplicationsAction); the leader accepts or refuses each. */
	static void showAllianceApplications(Canvas canvas, List applications) {
		applications.clear();
		RequestApplicationsAction.doRequestApplicationsAction(1);
		Panel panel = new Panel(canvas, TextUtil.translateCode("入团申请"), applications.isEmpty()
				? TextUtil.translateCode("暂无申请") : null, 6);
		int first = 0;
		while (true) {
			String[] rows = new String[applications.size()];
			for (int i = 0; i < rows.length; i++) {
				AllianceApplication application = (AllianceApplication) applications.get(i);
				rows[i] = application.getName() + "  Lv" + application.getLevel();
			}
			panel.frame();
			int row = panel.list(rows, first, -1);
			if (row >= 0) {
				AllianceApplication application = (AllianceApplication) applications.get(row);
				int choice = choose(canvas, application.getName(), rows[row], null, new String[] {
						TextUtil.translateCode("同意"), TextUtil.translateCode("拒绝"), TextUtil.translateCode("返回") });
				if (choice < 2 && !isAllianceLeader()) {
					showMessage(canvas, TextUtil.translateCode("只有军团长才能进行此操作"));
				} else if (choice == 0 ? AllowApplicationAction.doAllowApplicationAction(application.getUserUid())
						: choice == 1 && RefuseApplicationAction.doRefuseApplicationAction(application.getUserUid())) {
					applications.remove(application);
					if (choice == 0) {
						loadAlliance();
					}
				}
			}
			int button = panel.buttons(TextUtil.translateCode("上一页"), TextUtil.translateCode("下一页"),
					TextUtil.translateCode("返回"));
			first = page(button, first, panel.fit(), rows.length);
			if (button == 2) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/** The alliance's log (RequestAllianceLogAction), newest first. */
	static void showAllianceLog(Canvas canvas, List logs) {
		RequestAllianceLogAction.doRequestAllianceLogAction();
		String[] rows = new String[logs.size()];
		for (int i = 0; i < rows.length; i++) {
			AllianceLog log = (AllianceLog) logs.get(i);
			rows[i] = TextUtil2.formatDateTime(log.getTime()) + "  " + (log.getType() == 1
					? TextUtil.translateCode("[1]加入了军团", log.getInfo()) : log.getInfo());
		}
		Panel panel = new Panel(canvas, TextUtil.translateCode("军团日志"), null, 6);
		int first = 0;
		while (true) {
			panel.frame();
			panel.list(rows, first, -1);
			int button = panel.buttons(TextUtil.translateCode("上一页"), TextUtil.translateCode("下一页"),
					TextUtil.translateCode("返回"));
			first = page(button, first, panel.fit(), rows.length);
			if (button == 2) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/**
	 * The alliance channel (GameState.listE, which CheckAllianceMsgAction fills on the island's
	 * timer, or at once when the player refreshes); a message is sent with SendAllianceMsgAction,
	 * at most one each SendAllianceMsgAction.sendAllianceInterval.
	 */
	static void showAllianceChat(Canvas canvas) {
		CheckAllianceMsgAction.doCheckAllianceMsgAction();
		Panel panel = new Panel(canvas, TextUtil.translateCode("军团聊天"), null, 6);
		while (true) {
			Vector entries = GameState.listE;
			int size = entries.size();
			int shown = Math.min(size, panel.fit());
			String[] rows = new String[shown];
			for (int i = 0; i < shown; i++) {
				String[] entry = (String[]) entries.get(size - shown + i);
				rows[i] = entry[2] + entry[6];
			}
			panel.frame();
			panel.list(rows, 0, -1);
			int button = panel.buttons(TextUtil.translateCode("发言"), TextUtil.translateCode("刷新"),
					TextUtil.translateCode("返回"));
			if (button == 0 && System.currentTimeMillis() - SendAllianceMsgAction.lastSendAllianceTime_me
					< SendAllianceMsgAction.sendAllianceInterval) {
				showMessage(canvas, TextUtil.translateCode("发言太快了，请稍后再试"));
			} else if (button == 0) {
				String text = StringUtil.filterText(enterText("", false, 40));
				if (!StringUtil.isEmpty(text) && SendAllianceMsgAction.doSendAllianceMsgAction(text)) {
					CheckAllianceMsgAction.doCheckAllianceMsgAction();
				}
			} else if (button == 1) {
				CheckAllianceMsgAction.doCheckAllianceMsgAction();
			} else if (button == 2) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/**
	 * The treasury: the alliance's honour and the player's share; the player donates honour items
	 * of the bag (DevoteHonerAction) and takes gold (GetAllianceGoldAction).
	 */
	public static void showAllianceTreasury(Canvas canvas) {
		Panel panel = new Panel(canvas, TextUtil.translateCode("军团金库"), null, 3);
		while (true) {
			panel.frame();
			panel.text(TextUtil.translateCode("军团荣誉") + ": " + (currentAlliance == null ? 0 : currentAlliance.getHoner()), 0);
			panel.text(TextUtil.translateCode("我的贡献") + ": " + (allianceMember == null ? 0 : allianceMember.getDevoteHoner()), 1);
			panel.text(TextUtil.translateCode("已领金币") + ": " + (allianceMember == null ? 0 : allianceMember.getReceiveGold()), 2);
			int button = panel.buttons(TextUtil.translateCode("捐献"), TextUtil.translateCode("领取金币"),
					TextUtil.translateCode("返回"));
			if (button == 0) {
				PlayerItem item = chooseBagItem(canvas, TextUtil.translateCode("选择捐献的物品"));
				int num = item == null ? 0 : parseNumber(enterText("1", false, 4), 0);
				if (num > 0 && DevoteHonerAction.doDevoteHonerAction(item.getUid(), num)) {
					RequestSelfMemberAction.doRequestSelfMemberAction();
					showMessage(canvas, TextUtil.translateCode("捐献成功"));
				} else if (num > 0) {
					showMessage(canvas, TextUtil.translateCode("捐献失败"));
				}
			} else if (button == 1) {
				int num = parseNumber(enterText("", false, 6), 0);
				if (num > 0 && GetAllianceGoldAction.doGetAllianceGoldAction(num)) {
					RequestSelfMemberAction.doRequestSelfMemberAction();
					showMessage(canvas, TextUtil.translateCode("领取成功"));
				} else if (num > 0) {
					showMessage(canvas, TextUtil.translateCode("领取失败"));
				}
			} else if (button == 2) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/** The wishing well: the player's wishes so far; an item of the bag goes in with a wish (WishAction). */
	public static void showWishHall(Canvas canvas) {
		Panel panel = new Panel(canvas, TextUtil.translateCode("许愿池"), null, 2);
		while (true) {
			panel.frame();
			panel.text(TextUtil.translateCode("许愿次数") + ": " + (allianceMember == null ? 0 : allianceMember.getWishingTimes()), 0);
			if (allianceMember != null && allianceMember.getWishingDate() > 0) {
				panel.text(TextUtil.translateCode("上次许愿") + ": " + TextUtil2.formatDateTime(allianceMember.getWishingDate()), 1);
			}
			int button = panel.buttons(TextUtil.translateCode("许愿"), TextUtil.translateCode("返回"));
			if (button == 0) {
				PlayerItem item = chooseBagItem(canvas, TextUtil.translateCode("选择许愿的物品"));
				if (item != null && WishAction.doWishAction(item.getUid())) {
					RequestSelfMemberAction.doRequestSelfMemberAction();
					showMessage(canvas, TextUtil.translateCode("许愿成功"));
				} else if (item != null) {
					showMessage(canvas, TextUtil.translateCode("许愿失败"));
				}
			} else if (button == 1) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/** An item of the player's bag, or null when the player goes back. */
	static PlayerItem chooseBagItem(Canvas canvas, String title) {
		ItemsCollection items = GameLoop.getInstance().userProfile.playerItems;
		String[] rows = new String[items.size()];
		for (int i = 0; i < rows.length; i++) {
			PlayerItem item = (PlayerItem) items.getItemAt(i);
			ItemSpec spec = FightReportUtil.getItemSpec2(item.getItemId());
			rows[i] = (spec == null ? item.getItemId() : TextUtil.translateItemSet(spec.getName())) + " x" + item.getNumber();
		}
		Panel panel = new Panel(canvas, title, null, 6);
		int first = 0;
		while (true) {
			panel.frame();
			int row = panel.list(rows, first, -1);
			int button = panel.buttons(TextUtil.translateCode("上一页"), TextUtil.translateCode("下一页"),
					TextUtil.translateCode("返回"));
			first = page(button, first, panel.fit(), rows.length);
			if (row >= 0 || button == 2) {
				panel.close();
				return row >= 0 ? (PlayerItem) items.getItemAt(row) : null;
			}
			panel.present();
		}
	}

	// ---- recharge, platform privileges and pay ----

	/** The QQ recharge's way to pay (PayManager): Q coins (payTypeQb) or a Shenzhoufu card; payTypeNone when none. */
	public static int buyDragonCoinsWithSqq() {
		int choice = choose(GameView.backCanvas, TextUtil.translateCode("QQ充值"), TextUtil.translateCode("请选择充值方式"),
				null, new String[] { TextUtil.translateCode("Q币"), TextUtil.translateCode("神州付"), TextUtil.translateCode("取消") });
		return choice == 0 ? PayManager.payTypeQb : choice == 1 ? PayManager.payTypeShenzhoufu : PayManager.payTypeNone;
	}

	/** The Q coins to pay (the amounts of a Q-coin card, RechargeConfig); 0 when none. */
	public static int buyDragonCoinsWithQCoin() {
		int[] amounts = RechargeConfig.denominationTable[RechargeConfig.RECHARGE_TYPE_4];
		return chooseAmount(GameView.backCanvas, TextUtil.translateCode("Q币充值"), amounts, "Q币");
	}

	/**
	 * One of the amounts, each with the dragon coins it gives (RechargeConfig.RECHARGE_RATE each);
	 * 0 when the player goes back.
	 */
	private static int chooseAmount(Canvas canvas, String title, int[] amounts, String unit) {
		String[] labels = new String[amounts.length + 1];
		for (int i = 0; i < amounts.length; i++) {
			labels[i] = amounts[i] + TextUtil.translateCode(unit) + " = " + amounts[i] * RechargeConfig.RECHARGE_RATE
					+ TextUtil.translateCode("龙币");
		}
		labels[amounts.length] = TextUtil.translateCode("返回");
		Panel panel = new Panel(canvas, title, null, labels.length);
		while (true) {
			panel.frame();
			int row = panel.list(labels, 0, -1);
			panel.present();
			if (row >= 0) {
				panel.close();
				return row < amounts.length ? amounts[row] : 0;
			}
		}
	}

	/** The Super QQ privilege: the level the server reads (CheckSQQAction) and the member's daily prize (SqqDailyPrizeAction). */
	public static void showSqqPrivilegeUi() {
		Canvas canvas = GameView.backCanvas;
		uploadPlatformSession();
		String text = !CheckSQQAction.doCheckSQQAction() ? TextUtil.translateCode("超级QQ信息获取失败")
				: CheckSQQAction.sqqLevel > 0 ? TextUtil.translateCode("超级QQ等级: [1]", "" + CheckSQQAction.sqqLevel)
				: TextUtil.translateCode("您还不是超级QQ会员");
		if (choose(canvas, TextUtil.translateCode("超级QQ特权"), text, "u_270.png", new String[] {
				TextUtil.translateCode("领取每日礼包"), TextUtil.translateCode("返回") }) == 0) {
			showMessage(canvas, TextUtil.translateCode(SqqDailyPrizeAction.doSqqDailyPrizeAction() ? "领取成功"
					: "领取失败，今天已领取或不是超级QQ会员"));
		}
	}

	/** The mobile QQ privilege: the level the server reads (CheckMQQAction) and the member's daily prize (MqqDailyPrizeAction). */
	public static void showMqqPrivilegeDialog() {
		Canvas canvas = GameView.backCanvas;
		uploadPlatformSession();
		String text = !CheckMQQAction.doCheckMQQAction(true) ? TextUtil.translateCode("手机QQ信息获取失败")
				: CheckMQQAction.mqqLevel > 0 ? TextUtil.translateCode("手机QQ等级: [1]", "" + CheckMQQAction.mqqLevel)
				: TextUtil.translateCode("您还不是手机QQ会员");
		if (choose(canvas, TextUtil.translateCode("手机QQ特权"), text, "u_301.png", new String[] {
				TextUtil.translateCode("领取每日礼包"), TextUtil.translateCode("返回") }) == 0) {
			showMessage(canvas, TextUtil.translateCode(MqqDailyPrizeAction.doMqqDailyPrizeAction() ? "领取成功"
					: "领取失败，今天已领取或不是手机QQ会员"));
		}
	}

	/** Hands the Tencent login's session (LoginManager) to the game server, which reads the privileges with it. */
	private static void uploadPlatformSession() {
		if (!StringUtil.isEmpty(LoginManager.uid)) {
			QQUploadSessionAction.doQQUploadSessionAction(LoginManager.uid, LoginManager.sid);
		}
	}

	/**
	 * The recharge centre: the QQ recharge (PayManager), the phone card (PayAction) and the store's
	 * billing (PlayPayStartAction). The pay services answer whether it was paid; the player is
	 * told their answer.
	 */
	public static void openShop2() {
		Canvas canvas = GameView.backCanvas;
		while (true) {
			int choice = choose(canvas, TextUtil.translateCode("充值中心"), TextUtil.translateCode("当前龙币: [1]",
					"" + GameLoop.getInstance().userProfile.getYuanbao()), null, new String[] {
					TextUtil.translateCode("QQ充值"), TextUtil.translateCode("充值卡"), TextUtil.translateCode("商店支付"),
					TextUtil.translateCode("返回") });
			if (choice == 0) {
				PayManager.recharge();
			} else if (choice == 1) {
				rechargeWithCard(canvas);
			} else if (choice == 2) {
				payInStore(canvas);
			} else {
				return;
			}
		}
	}

	/**
	 * The phone card recharge (RechargeConfig's card types, amounts and notes): the card's number and
	 * password go to PayAction, whose answer the PaySuccessListener tells.
	 */
	static void rechargeWithCard(Canvas canvas) {
		String[] names = new String[RechargeConfig.cardDescriptions.length];
		for (int page = 0; page < RechargeConfig.cardTypeNames.length; page++) {
			for (int i = 0; i < RechargeConfig.cardTypeNames[page].length; i++) {
				int type = RechargeConfig.defaultDenominations[page][i];
				if (type < names.length) {
					names[type] = TextUtil.translateCode(RechargeConfig.cardTypeNames[page][i]);
				}
			}
		}
		String[] values = { RechargeConfig.lastCardNumber, RechargeConfig.lastCardPassword };
		int type = Math.max(0, Math.min(names.length - 1, parseNumber(RechargeConfig.lastCardType, 0)));
		int amount = 0;
		Panel panel = new Panel(canvas, TextUtil.translateCode("充值卡充值"), null, 5);
		while (true) {
			int[] amounts = RechargeConfig.denominationTable[type];
			panel.frame();
			if (panel.field(0, TextUtil.translateCode("卡类型"), names[type])) {
				type = (type + 1) % names.length;
				amount = 0;
			}
			if (panel.field(1, TextUtil.translateCode("面额"), RechargeConfig.buildDenominationLabels(amounts, type)[amount])) {
				amount = (amount + 1) % amounts.length;
			}
			if (panel.field(2, TextUtil.translateCode("卡号"), values[0])) {
				values[0] = enterText(values[0], false, 20);
			}
			if (panel.field(3, TextUtil.translateCode("密码"), values[1])) {
				values[1] = enterText(values[1], false, 20);
			}
			panel.text(TextUtil.translateCode(RechargeConfig.cardDescriptions[type]), 4);
			int button = panel.buttons(TextUtil.translateCode("充值"), TextUtil.translateCode("说明"), TextUtil.translateCode("返回"));
			if (button == 0 && (StringUtil.isEmpty(values[0]) || StringUtil.isEmpty(values[1]))) {
				showMessage(canvas, TextUtil.translateCode("请输入卡号和密码"));
			} else if (button == 0) {
				RechargeConfig.lastCardNumber = values[0];
				RechargeConfig.lastCardPassword = values[1];
				RechargeConfig.lastCardType = "" + type;
				if (!PayAction.doPayAction(type, RechargeConfig.RECHARGE_MODE_0, values[0], values[1], amounts[amount])) {
					showMessage(canvas, TextUtil.translateCode("充值失败，请检查卡号和密码后重试"));
				}
			} else if (button == 1) {
				showMessage(canvas, TextUtil.translateCode(RechargeConfig.cardDescriptions[type])
						+ TextUtil.translateCode(RechargeConfig.RECHARGE_NOTICE).replace('|', ' '));
			} else if (button == 2) {
				break;
			}
			panel.present();
		}
		panel.close();
	}

	/**
	 * The store's billing: an order for the dragon coins is opened with the game server
	 * (PlayPayStartAction); the store then takes the payment, whose receipt the server checks
	 * (PlayPayAction).
	 */
	static void payInStore(Canvas canvas) {
		int amount = chooseAmount(canvas, TextUtil.translateCode("商店支付"), RechargeConfig.denominationTable[0], "元");
		if (amount <= 0) {
			return;
		}
		showMessage(canvas, TextUtil.translateCode(PlayPayStartAction.doPlayPayStartAction("yuanbao", amount,
				amount * RechargeConfig.RECHARGE_RATE, "CNY") ? "订单已创建，请在商店完成支付" : "支付未完成"));
	}

	private static void placeholder(Canvas canvas, String title) {
		choose(canvas, TextUtil.translateCode(title), null, null, new String[] { TextUtil.translateCode("确定") });
	}

	// ---- the toolkit ----

	/**
	 * A panel with an optional image (ui/name), text and buttons (null labels are left out);
	 * returns the index of the button tapped.
	 */
	static int choose(Canvas canvas, String title, String text, String image, String[] labels) {
		Panel panel = new Panel(canvas, title, text, 0);
		panel.picture = image == null ? null : ImageLoader.loadBitmap("ui/" + image);
		while (true) {
			panel.frame();
			int button = panel.buttons(labels);
			if (button >= 0) {
				panel.close();
				return button;
			}
			panel.present();
		}
	}

	/**
	 * A list screen: an info line, the rows (paged when they are more than fit) with the selected one
	 * marked, and the buttons; returns the row tapped (0 and up), or -2 minus the button tapped.
	 */
	static int pick(Canvas canvas, String title, String info, String[] rows, int selected, String... labels) {
		Panel panel = new Panel(canvas, title, null, 7);
		int top = info == null ? 0 : 1;
		int page = Math.max(1, panel.fit() - top);
		int first = selected > 0 ? selected - selected % page : 0;
		String[] all = Arrays.copyOf(labels, labels.length + 2);
		while (true) {
			panel.frame();
			if (info != null) {
				panel.text(info, 0);
			}
			int row = panel.list(rows, first, selected, top, page);
			all[labels.length] = rows.length > page ? "<" : null;
			all[labels.length + 1] = rows.length > page ? ">" : null;
			int button = panel.buttons(all);
			if (row >= 0 || button >= 0 && button < labels.length) {
				panel.close();
				return row >= 0 ? row : -2 - button;
			} else if (button == labels.length && first > 0) {
				first -= page;
			} else if (button == labels.length + 1 && first + page < rows.length) {
				first += page;
			}
			panel.present();
		}
	}

	/** A screen of lines to read and buttons; the index of the button tapped. */
	static int buttonOf(Canvas canvas, String title, String info, String[] rows, String... labels) {
		int choice;
		do {
			choice = pick(canvas, title, info, rows, -1, labels);
		} while (choice >= 0);
		return -2 - choice;
	}

	/** Spins while the condition holds, showing text and the seconds waited over the picture. */
	static void waitWhile(BooleanSupplier condition, String text) {
		Canvas canvas = GameView.backCanvas;
		Bitmap behind = Panel.snapshot();
		long start = System.currentTimeMillis();
		while (condition.getAsBoolean()) {
			canvas.drawBitmap(behind, 0, 0, null);
			long seconds = (System.currentTimeMillis() - start) / 1000L;
			drawPlate(canvas, (StringUtil.isEmpty(text) ? TextUtil.translateCode("请稍候") : text) + " " + seconds);
			GameView.renderFrame();
		}
		canvas.drawBitmap(behind, 0, 0, null);
	}

	/** The player's text for a field, through the text input view. */
	static String enterText(String value, boolean password, int maxLength) {
		InputDialog.setInputResult(value);
		InputDialog.showInputFull(password ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
				: InputType.TYPE_CLASS_TEXT, value, true, maxLength, 1, "");
		String result = InputDialog.getInputResult();
		GameView.lastTouchHandled = true;
		return result == null ? value : result.trim();
	}

	/** A dark plate with one line of text in the middle of the canvas. */
	static void drawPlate(Canvas canvas, String text) {
		int cx = canvas.getWidth() / 2;
		int cy = canvas.getHeight() / 2;
		Panel.paint.setTextSize(16);
		int half = Math.min(cx - 10, (int) Panel.paint.measureText(text == null ? "" : text) / 2 + 16);
		Panel.fill(canvas, new Rect(cx - half, cy - 20, cx + half, cy + 20), 0xE0202838);
		BitmapLoader.drawText(canvas, text, 16, Color.WHITE, cx, cy + 6, Paint.Align.CENTER);
	}

	/** One open dialog: the picture behind it, its panel, and the tap of the current frame. */
	static class Panel {
		static final int PANEL = 0xF0283048;
		static final int BORDER = 0xFFC8A040;
		static final int TITLE_BAR = 0xFF1C2438;
		static final int BUTTON = 0xFF3C5A8C;
		static final int BUTTON_PRESSED = 0xFFE0A030;
		static final int FIELD = 0xFFF0F0F0;
		static final int ROW = 0xFF34405C;
		static final int ROW_SELECTED = 0xFF4A78B8;
		static final int LINE = 44;
		static final Paint paint = new Paint();
		static boolean messageOpen = false;
		/** Where the frame's tap was released, or -1. */
		static int tapX = -1;
		static int tapY = -1;

		final Canvas canvas;
		final Bitmap behind;
		final String title;
		final String text;
		final Rect box;
		/** An image at the left of the text, or null. */
		Bitmap picture;

		/** A panel for the text, or for rows lines of fields and list rows. */
		Panel(Canvas canvas, String title, String text, int rows) {
			this.canvas = canvas;
			this.title = title;
			this.text = text;
			GameLoop.waitEngineIdle();
			GameView.lastTouchHandled = true;
			behind = snapshot();
			int width = Math.min(canvas.getWidth() - 20, 560);
			int textLines = 0;
			if (text != null) {
				paint.setTextSize(16);
				for (int start = 0; start < text.length(); textLines++) {
					start += Math.max(1, paint.breakText(text, start, text.length(), true, width - 40, null));
				}
			}
			int height = Math.min(canvas.getHeight() - 10, 100 + (title != null ? 36 : 0) + rows * LINE + textLines * 18);
			int left = (canvas.getWidth() - width) / 2;
			int top = (canvas.getHeight() - height) / 2;
			box = new Rect(left, top, left + width, top + height);
		}

		static Bitmap snapshot() {
			return GameView.backBitmap.copy(GameView.backBitmap.getConfig(), false);
		}

		/** Takes the tap released since the last frame, if any; true when there was one. */
		static boolean pollTap() {
			tapX = tapY = -1;
			if (!uiLocked && !GameView.touchDown && !GameView.lastTouchHandled && GameView.releaseX >= 0) {
				GameView.lastTouchHandled = true;
				tapX = GameView.releaseX;
				tapY = GameView.releaseY;
			}
			return tapX >= 0;
		}

		static void fill(Canvas canvas, Rect rect, int color) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(color);
			canvas.drawRect(rect, paint);
		}

		static boolean tapped(Rect rect) {
			return tapX >= 0 && rect.contains(tapX, tapY);
		}

		static boolean pressed(Rect rect) {
			return GameView.touchDown && rect.contains(GameView.dragX, GameView.dragY);
		}

		/** Draws the picture behind, the panel, its title and text; true when the frame has a tap. */
		boolean frame() {
			boolean tap = pollTap();
			canvas.drawBitmap(behind, 0, 0, null);
			canvas.drawColor(0x80000000);
			fill(canvas, new Rect(box.left - 2, box.top - 2, box.right + 2, box.bottom + 2), BORDER);
			fill(canvas, box, PANEL);
			if (title != null) {
				fill(canvas, new Rect(box.left, box.top, box.right, box.top + 36), TITLE_BAR);
				BitmapLoader.drawText(canvas, title, 20, Color.WHITE, box.centerX(), box.top + 26, Paint.Align.CENTER);
			}
			int textLeft = box.left + 20;
			if (picture != null) {
				canvas.drawBitmap(picture, textLeft, contentTop(), null);
				textLeft += picture.getWidth() + 10;
			}
			if (text != null) {
				BitmapLoader.drawWrappedText(canvas, text, 16, textLeft, contentTop(), box.right - 20,
						box.bottom - 60, Color.WHITE, false);
			}
			return tap;
		}

		int contentTop() {
			return box.top + (title != null ? 46 : 12);
		}

		Rect line(int row) {
			int top = contentTop() + row * LINE;
			return new Rect(box.left + 20, top, box.right - 20, top + LINE - 6);
		}

		/** One line of text in row. */
		void text(String line, int row) {
			Rect r = line(row);
			BitmapLoader.drawText(canvas, line, 16, Color.WHITE, r.left, r.centerY() + 6, Paint.Align.LEFT);
		}

		/** A labelled text field in row; true when it is tapped. */
		boolean field(int row, String label, String value) {
			Rect r = line(row);
			BitmapLoader.drawText(canvas, label, 16, Color.WHITE, r.left, r.centerY() + 6, Paint.Align.LEFT);
			Rect input = new Rect(r.left + 100, r.top, r.right, r.bottom);
			fill(canvas, input, pressed(input) ? BUTTON_PRESSED : FIELD);
			BitmapLoader.drawText(canvas, value, 16, Color.BLACK, input.left + 8, input.centerY() + 6, Paint.Align.LEFT);
			return tapped(input);
		}

		/** How many lines fit above the buttons. */
		int fit() {
			return Math.max(1, (box.bottom - 50 - contentTop()) / LINE);
		}

		/** The rows that fit from first on, with the selected one marked; the row tapped, or -1. */
		int list(String[] rows, int first, int selected) {
			return list(rows, first, selected, 0, fit());
		}

		/** As list, from the line top on, page rows at most. */
		int list(String[] rows, int first, int selected, int top, int page) {
			int tappedRow = -1;
			for (int i = first; i < rows.length && i < first + page; i++) {
				Rect r = line(i - first + top);
				fill(canvas, r, i == selected || pressed(r) ? ROW_SELECTED : ROW);
				BitmapLoader.drawText(canvas, rows[i], 16, Color.WHITE, r.left + 10, r.centerY() + 6, Paint.Align.LEFT);
				if (tapped(r)) {
					tappedRow = i;
				}
			}
			return tappedRow;
		}

		/** A row of buttons along the bottom (null labels are left out); the index tapped, or -1. */
		int buttons(String... labels) {
			int count = 0;
			for (String label : labels) {
				count += label != null ? 1 : 0;
			}
			int width = Math.min(130, (box.width() - 20) / Math.max(1, count) - 10);
			int left = box.centerX() - (count * (width + 10) - 10) / 2;
			int result = -1;
			for (int i = 0; i < labels.length; i++) {
				if (labels[i] == null) {
					continue;
				}
				Rect r = new Rect(left, box.bottom - 48, left + width, box.bottom - 12);
				fill(canvas, r, pressed(r) ? BUTTON_PRESSED : BUTTON);
				BitmapLoader.drawText(canvas, labels[i], 16, Color.WHITE, r.centerX(), r.centerY() + 6, Paint.Align.CENTER);
				if (tapped(r)) {
					result = i;
				}
				left += width + 10;
			}
			return result;
		}

		void present() {
			refreshScreen();
		}

		/** Puts the picture behind back. */
		void close() {
			canvas.drawBitmap(behind, 0, 0, null);
		}
	}
}
