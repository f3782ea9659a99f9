package gameEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;

import com.dorrano.items.owned.ItemsCollection;
import com.dorrano.items.owned.OwnedItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.account.FindPasswordService;
import app.account.PlayerNameValidateService;
import app.account.RequestQuestionService;
import app.account.UpdatePasswordService;
import app.account.UsernameAvailableService;
import app.common.DownloadManager;
import app.common.ImageLoader;
import app.common.InputDialog;
import app.common.PreferenceStore;
import app.common.TextUtil;
import battle.UnitType;
import cn.belranex.common.util.StringUtil;
import galdaVan.Alliance;
import galdaVan.AllianceApplication;
import galdaVan.AllianceLog;
import galdaVan.AllianceMember;
import jaldeLio.BuildingActor;
import jaldeLio.IslandMarkActor;
import jaldeLio.ResourceMarker;
import masteraction.RequestAttributeAction;
import model.item.cn.x6game.business.battlefield.FightNotice;
import model.item.cn.x6game.business.battlefield.FightPVE;
import model.item.cn.x6game.business.battlefield.FightPVP;
import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.item.PlayerItem;
import system.PlayerRenameAction;
import ui.Screen;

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

	// ---- the screens of the later GameDialogs issues: for now a panel with the title and OK ----

	public static String getHeroName(String heroId) {
		return heroId;
	}

	public static UnitType getSoldierType(int careerId) {
		return UnitType.TYPE_RIDER;
	}

	public static List getTaskList() {
		return new ArrayList();
	}

	public static int getCurrentTaskIndex() {
		return -1;
	}

	public static void refreshTaskView() {
	}

	public static void showMainMenu(Canvas canvas) {
		placeholder(canvas, "菜单");
	}

	public static void showTabPanel(Canvas canvas, int tab) {
		placeholder(canvas, "英雄");
	}

	public static void showListPanel(Canvas canvas, byte list, byte page, boolean unused) {
		placeholder(canvas, "背包");
	}

	public static void showShortcutMenu() {
		placeholder(GameView.backCanvas, "快捷菜单");
	}

	public static void showGiftPanel(Canvas canvas) {
		placeholder(canvas, "礼包");
	}

	public static void showProtectionInfo(Canvas canvas) {
		placeholder(canvas, "免战保护");
	}

	public static void showLevelUpgrade(Canvas canvas, boolean island, int level) {
		placeholder(canvas, island ? "岛屿升级" : "等级提升");
	}

	public static void handleMenuClick(Canvas canvas, Screen screen, int id) {
		placeholder(canvas, "菜单");
	}

	public static void showFightMessages(Canvas canvas) {
		placeholder(canvas, "战报");
	}

	public static void showFightMsg(Canvas canvas) {
		placeholder(canvas, "战报");
	}

	public static void showNoticeList(Canvas canvas) {
		placeholder(canvas, "公告");
	}

	public static void showMailBox(Canvas canvas, int box) {
		placeholder(canvas, "邮件");
	}

	public static void showMailScreen(Canvas canvas, int box) {
		placeholder(canvas, "邮件");
	}

	public static void searchPlayer(Canvas canvas, String name) {
		placeholder(canvas, "查找玩家");
	}

	public static void showPlayerInfo(String playerId, boolean friend, String friendUid) {
		placeholder(GameView.backCanvas, "玩家信息");
	}

	public static boolean refreshFriends(boolean platform, int page) {
		return false;
	}

	public static void refreshFriend(String playerId) {
	}

	public static void runFriendInfo(Canvas canvas, IslandMarkActor marker, int x, int y) {
		placeholder(canvas, "岛屿信息");
	}

	public static void showBuildingMenu(Canvas canvas, PlayerBuilding building, BuildingActor actor) {
		placeholder(canvas, "建筑");
	}

	public static void showBarracks(Canvas canvas, PlayerBuilding building, BuildingActor actor) {
		placeholder(canvas, "兵营");
	}

	public static void showTrainingSelection(Canvas canvas, PlayerBuilding building, BuildingActor actor) {
		placeholder(canvas, "训练");
	}

	public static void showTeachingPanel(Canvas canvas, PlayerBuilding building, BuildingActor actor) {
		placeholder(canvas, "修炼");
	}

	public static void showTowerScreen(Canvas canvas, PlayerBuilding building, BuildingActor actor) {
		placeholder(canvas, "哨塔");
	}

	public static void showSpeedUpDialog(Canvas canvas, PlayerBuilding building, BuildingActor actor) {
		placeholder(canvas, "加速");
	}

	public static void showTavernDialog(Canvas canvas, PlayerBuilding building) {
		placeholder(canvas, "酒馆");
	}

	public static void runBlacksmithShop(Canvas canvas, BuildingActor actor) {
		placeholder(canvas, "铁匠铺");
	}

	public static void showMiningPanel(Canvas canvas, BuildingActor actor) {
		placeholder(canvas, "矿场");
	}

	/** The building's menu; -1 when nothing is chosen. */
	public static int selectBuildingInlay(Canvas canvas, PlayerBuilding building, int x, int y) {
		placeholder(canvas, "建筑");
		return -1;
	}

	public static int showBuildingSelect(Canvas canvas, PlayerBuilding building, int x, int y) {
		placeholder(canvas, "作物");
		return -1;
	}

	public static PlayerItem pickBuildingInlay(Canvas canvas, PlayerBuilding building) {
		placeholder(canvas, "镶嵌");
		return null;
	}

	public static int pickBuildingFromGroup(Canvas canvas, int[] buildingTypes, int count) {
		placeholder(canvas, "建造");
		return -1;
	}

	public static void showActionOneScreen(Canvas canvas) {
		placeholder(canvas, "活动");
	}

	public static void showGhostShipUi(Canvas canvas) {
		placeholder(canvas, "幽灵船");
	}

	public static void showPveChallenge(Canvas canvas, FightPVE fight) {
		placeholder(canvas, "挑战");
	}

	public static void runEpicTaskScreen(Canvas canvas) {
		placeholder(canvas, "史诗任务");
	}

	public static void runDailyQuestion(Canvas canvas) {
		placeholder(canvas, "每日问答");
	}

	public static boolean runRedeemCode(Canvas canvas, String code, int type) {
		placeholder(canvas, "兑换码");
		return false;
	}

	public static void showExchangeCodeDialog(Canvas canvas, String text, int type) {
		placeholder(canvas, "兑换码");
	}

	public static void exchangeCollectSuit(Canvas canvas, String itemName) {
		placeholder(canvas, "兑换");
	}

	public static boolean confirmIslandMove(Canvas canvas, int x, int y) {
		placeholder(canvas, "迁岛");
		return false;
	}

	public static boolean runRandomIslandMove(Canvas canvas) {
		placeholder(canvas, "随机迁岛");
		return false;
	}

	public static void runResourceCollect(Canvas canvas, ResourceMarker marker) {
		placeholder(canvas, "资源点");
	}

	public static boolean checkAllianceMembership() {
		placeholder(GameView.backCanvas, "军团");
		return false;
	}

	public static void manageAlliance(Canvas canvas, Alliance alliance, List members, List applications, List logs) {
		placeholder(canvas, "军团");
	}

	public static void showAllianceTreasury(Canvas canvas) {
		placeholder(canvas, "军团宝库");
	}

	public static void showWishHall(Canvas canvas) {
		placeholder(canvas, "许愿");
	}

	/** The pay type chosen; -1 when none. */
	public static int buyDragonCoinsWithSqq() {
		placeholder(GameView.backCanvas, "充值");
		return -1;
	}

	public static int buyDragonCoinsWithQCoin() {
		placeholder(GameView.backCanvas, "充值");
		return -1;
	}

	public static void showSqqPrivilegeUi() {
		placeholder(GameView.backCanvas, "特权");
	}

	public static void showMqqPrivilegeDialog() {
		placeholder(GameView.backCanvas, "特权");
	}

	public static void openShop2() {
		placeholder(GameView.backCanvas, "商城");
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
			int tappedRow = -1;
			for (int i = first; i < rows.length && i < first + fit(); i++) {
				Rect r = line(i - first);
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
