package gameEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import animation.Animation;
import animation.DrawUtil;

import app.common.ImageLoader;
import app.common.TextUtil;

import java.util.Arrays;

import jaldeLio.BuildingActor;

import cn.belranex.common.util.StringUtil;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.cn.x6game.business.friend.Friend;
import model.item.cn.x6game.business.friend.PlatformFriend;
import model.item.itemspec.cn.x6game.gamedesign.item.Item;
import model.user.UserProfile;

import ui.Button2;
import ui.Screen;

/**
 * Static drawing helpers of the game's screens: loading screen, toast, the island's main panel and
 * its buttons, labels, numbers and building marks. Images come from the asset folder through
 * ImageLoader's cache; everything else is drawn with Paint. The low-resolution and friend-panel
 * renderers are this same class.
 */
public class BitmapLoader {
	/** The menu button (a first entry of GameConstants.CONST_N) whose child buttons show, or -1. */
	public static int openMenuId = -1;

	private static final int PANEL_COLOR = 0xC0202840;
	private static final int BUTTON_COLOR = 0xFF3C5A8C;
	private static final int BUTTON_PRESSED_COLOR = 0xFFE0A030;
	private static final int PLATE_COLOR = 0xA0000000;
	private static final int BUTTON_WIDTH = 52;
	private static final int BUTTON_HEIGHT = 30;
	private static final int DIGIT_WIDTH = 10;

	/** Main-panel buttons: ids handled by IslandScene.handleClick, and their words. */
	private static final int[] PANEL_IDS = { 3, 4, 5, 6, 7, 8, 9, 10, 15, 34, 33 };
	private static final String[] PANEL_WORDS = { "海图", "主岛", "岛屿2", "岛屿3", "英雄", "物品", "任务", "领主", "系统", "邮件", "音乐" };

	/** The main panel's second row on the own island (44 opens the friend panel page). */
	private static final int[] ISLAND_IDS = { 44, 26, 27, 28, 113, 63, 62, 68, 30, 71, 70, 2, 115 };
	private static final String[] ISLAND_WORDS = { "好友", "主菜单", "英雄", "领主", "快捷", "礼包", "登录奖", "背包", "战报", "公告",
			"自动治疗", "翻转", "军团岛" };

	/** The main panel's second row on the sea map: ids handled by WorldMapView.handleClick. */
	private static final int[] MAP_IDS = { 26, 30, 110, 111, 112 };
	private static final String[] MAP_WORDS = { "帮助", "战报", "随机迁岛", "空位", "回到本岛" };

	/** Words of the menu buttons' children (the rest of each GameConstants.CONST_N row). */
	private static final int[] CHILD_IDS = { 19, 22, 23, 24, 25, 150, 151, 14, 100 };
	private static final String[] CHILD_WORDS = { "英雄", "背包", "商城", "任务", "排行", "领主", "礼包", "菜单", "快捷" };

	/**
	 * The friend panel page (IslandScene.panelState 3, IslandScene.handleFriendButton): page back
	 * (35), the list's entries (37 on), page forward (36), then this row; 60, the visited
	 * player's (GameLoop.activeProfile) information, only on a friend's island.
	 */
	private static final int[] FRIEND_PAGE_IDS = { 44, 21, 46, 47, 45, 48, 60 };
	private static final String[] FRIEND_PAGE_WORDS = { "返回", "切换列表", "输入昵称", "搜索", "推荐", "刷新", "好友信息" };
	private static final int CHAT_LINES = 5;
	private static final int CHAT_WIDTH = 200;

	/** Friend-panel buttons: ids handled by FriendIslandScene, and their words. */
	private static final int[] FRIEND_IDS = { 3, 4, 5, 6, 61 };
	private static final String[] FRIEND_WORDS = { "海图", "主岛", "岛屿2", "岛屿3", "领奖" };

	private static Paint paint = new Paint();

	private static Animation loadingSpinner;

	public static void init() {
		paint = new Paint();
		paint.setAntiAlias(true);
		openMenuId = -1;
	}

	/**
	 * Caches the images the battle and the panels draw every frame, then shows the loading spinner
	 * in the middle of the canvas.
	 */
	public static void preload(Canvas canvas) {
		ImageLoader.getCachedBitmap("ui/u_58.png");
		ImageLoader.getCachedBitmap("ui/u_35.png");
		if (loadingSpinner == null) {
			loadingSpinner = new Animation("a_loading", 0, true);
		}
		drawAnimation(canvas, loadingSpinner, DisplayConfig.width / 2, DisplayConfig.height / 2);
	}

	/** Dims the canvas, so that a dialog drawn next stands out from the screen behind it. */
	public static void prepare(Canvas canvas) {
		canvas.drawColor(0x99000000);
	}

	/** The start's loading screen: an island picture, the progress bar and a tip. */
	public static void drawLoading(Canvas canvas, long timeMillis) {
		canvas.drawColor(Color.BLACK);
		Bitmap island = GameLoop.getIslandBitmap(timeMillis);
		if (island != null) {
			canvas.drawBitmap(island, (DisplayConfig.width - island.getWidth()) / 2,
					(DisplayConfig.height - island.getHeight()) / 2 - 20, null);
		}
		int barLeft = DisplayConfig.width / 6;
		int barRight = DisplayConfig.width - barLeft;
		int barTop = DisplayConfig.height - 60;
		fillRect(canvas, barLeft, barTop, barRight, barTop + 12, 0xFF404040);
		fillRect(canvas, barLeft, barTop, barLeft + (barRight - barLeft) * GameLoop.progressPercent / 100, barTop + 12,
				0xFF40C040);
		drawText(canvas, GameLoop.progressPercent + "%", 12, Color.WHITE, DisplayConfig.width / 2, barTop + 11,
				Paint.Align.CENTER);
		drawText(canvas, GameLoop.randomTip(timeMillis), 14, Color.WHITE, DisplayConfig.width / 2, barTop + 36,
				Paint.Align.CENTER);
	}

	/** A waiting screen over the current picture: the spinner and the seconds waited. */
	public static void drawLoading(Canvas canvas, Animation spinner, long seconds) {
		canvas.drawColor(0x80000000);
		if (spinner != null) {
			drawAnimation(canvas, spinner, DisplayConfig.width / 2, DisplayConfig.height / 2);
		}
		drawText(canvas, TextUtil.translateCode("正在加载") + " " + seconds, 16, Color.WHITE, DisplayConfig.width / 2,
				DisplayConfig.height / 2 + 40, Paint.Align.CENTER);
	}

	public static void drawToast(Canvas canvas, String message) {
		int size = 16;
		paint.setTextSize(size);
		int w = (int) paint.measureText(message) + 24;
		int cx = DisplayConfig.width / 2;
		int top = DisplayConfig.height / 2 - 20;
		fillRoundRect(canvas, cx - w / 2, top, cx + w / 2, top + size + 16, PLATE_COLOR);
		drawText(canvas, message, size, Color.WHITE, cx, top + size + 5, Paint.Align.CENTER);
	}

	/**
	 * The own island's panel: the player's resources along the top, and two rows of buttons at
	 * panelY that are registered on the screen under the ids its scene handles (the second row the
	 * sea map's own on the sea map). The open menu's child buttons (the rest of its
	 * GameConstants.CONST_N row) stand above its button. The lower panel (upperPanel false) is the
	 * friend panel page. The chat box stands above either.
	 */
	public static void drawMainPanel(Canvas canvas, Screen screen, UserProfile profile, boolean upperPanel,
			int panelY) {
		if (profile != null) {
			drawResourceBar(canvas, profile);
		}
		fillRect(canvas, 0, panelY, DisplayConfig.width, DisplayConfig.height, PANEL_COLOR);
		drawChat(canvas, screen, panelY - 4);
		int top = panelY + 4;
		if (!upperPanel) {
			removeButtons(screen, PANEL_IDS);
			removeButtons(screen, Arrays.copyOfRange(ISLAND_IDS, 1, ISLAND_IDS.length)); // 44 is on both pages
			drawFriendPage(canvas, screen, top);
			return;
		}
		removeButtons(screen, Arrays.copyOfRange(FRIEND_PAGE_IDS, 1, FRIEND_PAGE_IDS.length));
		for (int id = 35; id < 37 + GameConstants.CONST_T; id++) {
			screen.removeItem(id);
		}
		int step = Math.max(BUTTON_WIDTH + 2, DisplayConfig.width / PANEL_IDS.length);
		for (int i = 0; i < PANEL_IDS.length; i++) {
			int left = 2 + i * step;
			drawPanelButton(canvas, screen, PANEL_IDS[i], TextUtil.translateCode(PANEL_WORDS[i]), left, top);
			if (PANEL_IDS[i] == openMenuId) {
				drawMenuChildren(canvas, screen, left, top);
			}
		}
		boolean seaMap = GameLoop.getInstance().stateIndex == 5;
		drawRow(canvas, screen, seaMap ? MAP_IDS : ISLAND_IDS, seaMap ? MAP_WORDS : ISLAND_WORDS, 2,
				top + BUTTON_HEIGHT + 4);
	}

	/** The friend island's panel: the friend's name along the top and the visit buttons. */
	public static void drawFriendScene(Canvas canvas, Screen screen, UserProfile self, UserProfile friend,
			int panelY) {
		fillRect(canvas, 0, 0, DisplayConfig.width, 22, PLATE_COLOR);
		if (friend != null && friend.getName() != null) {
			drawText(canvas, friend.getName(), 14, Color.WHITE, 6, 16, Paint.Align.LEFT);
		}
		fillRect(canvas, 0, panelY, DisplayConfig.width, DisplayConfig.height, PANEL_COLOR);
		drawChat(canvas, screen, panelY - 4);
		int top = panelY + 6;
		if (IslandScene.panelState == IslandScene.PANEL_THREE) {
			drawFriendPage(canvas, screen, top);
			top += BUTTON_HEIGHT + 4;
		}
		drawRow(canvas, screen, FRIEND_IDS, FRIEND_WORDS, 2 + FRIEND_PAGE_IDS.length * (BUTTON_WIDTH + 4), top);
	}

	/** The tutorial arrows of a screen's buttons. */
	public static void drawScreenLayer(Canvas canvas, Screen screen) {
		screen.drawItems(canvas);
	}

	/** A resource popup: the type's icon from ui/u_35.png (24 px each) and "+amount". */
	public static void drawResourceReward(Canvas canvas, int type, int amount, int x, int y) {
		Bitmap icons = ImageLoader.getCachedBitmap("ui/u_35.png");
		int count = Math.max(1, icons.getWidth() / 24);
		int index = Math.max(0, Math.min(type, count - 1));
		DrawUtil.drawBitmapRegion(canvas, icons, index * 24, 0, 24, icons.getHeight(), 0, x - 40, y - 24, 9);
		drawText(canvas, "+" + amount, 16, Color.YELLOW, x - 12, y - 6, Paint.Align.LEFT);
	}

	/** An item popup centred on the screen: its name and count; frame is the popup's age. */
	public static void drawItemReward(Canvas canvas, Item item, int count, int frame, int y) {
		String text = TextUtil.translateItemSet(item.getName()) + " x" + count;
		paint.setTextSize(16);
		int w = (int) paint.measureText(text) + 20;
		int cx = DisplayConfig.width / 2;
		fillRoundRect(canvas, cx - w / 2, y - 22, cx + w / 2, y + 2, PLATE_COLOR);
		drawText(canvas, text, 16, Color.YELLOW, cx, y - 4, Paint.Align.CENTER);
	}

	/** Text with its baseline at y. */
	public static void drawText(Canvas canvas, String text, int size, int color, int x, int y, Paint.Align align) {
		if (text == null) {
			return;
		}
		paint.setTextSize(size);
		paint.setColor(color);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y, paint);
		paint.setTextAlign(Paint.Align.LEFT);
	}

	/** A speech bubble width pixels wide, centred at x with its bottom at y. */
	public static void drawText(Canvas canvas, String text, int x, int y, int width, int size) {
		int left = x - width / 2;
		int top = y - size - 10;
		fillRoundRect(canvas, left, top, left + width, y, Color.WHITE);
		canvas.save();
		canvas.clipRect(left, top, left + width, y);
		drawText(canvas, text, size, Color.BLACK, left + 2, y - 6, Paint.Align.LEFT);
		canvas.restore();
	}

	/** Text wrapped inside left..right from top down; centred lines when center is set. */
	public static void drawWrappedText(Canvas canvas, String text, int size, int left, int top, int right,
			int bottom, int color, boolean center) {
		if (text == null) {
			return;
		}
		paint.setTextSize(size);
		int width = Math.max(1, right - left);
		int y = top + size;
		int start = 0;
		while (start < text.length() && y <= bottom + size) {
			int n = Math.max(1, paint.breakText(text, start, text.length(), true, width, null));
			String line = text.substring(start, start + n);
			if (center) {
				drawText(canvas, line, size, color, (left + right) / 2, y, Paint.Align.CENTER);
			} else {
				drawText(canvas, line, size, color, left, y, Paint.Align.LEFT);
			}
			start += n;
			y += size + 2;
		}
	}

	/** Underlined text centred at x on baseline y that answers taps as button id of the screen. */
	public static void drawTapLabel(Canvas canvas, String text, int size, int x, int y, int width, int height,
			Screen screen, int id) {
		Button2 button = addButton(screen, id, x - width / 2, y - size - height, x + width / 2, y + height);
		int color = (button != null && button.highlighted) ? Color.YELLOW : Color.WHITE;
		drawText(canvas, text, size, color, x, y, Paint.Align.CENTER);
		fillRect(canvas, x - width / 2, y + 2, x + width / 2, y + 3, color);
	}

	/** The image ui/name with its top-left corner at (x, y). */
	public static void drawLabel(Canvas canvas, String name, int x, int y, Object unused, int frame, int frames,
			boolean flip) {
		Bitmap image = ImageLoader.getCachedBitmap("ui/" + name);
		DrawUtil.drawBitmap(canvas, image, DrawUtil.flipCode(flip, false), x, y, 9);
	}

	/** A short label on a dark plate centred at (x, y). */
	public static void drawLabel(Canvas canvas, String text, int x, int y) {
		drawPlate(canvas, text, 12, Color.WHITE, x, y);
	}

	/** A caption on a dark plate centred above (x, y). */
	public static void drawCaption(Canvas canvas, String text, int x, int y) {
		drawPlate(canvas, text, 14, Color.WHITE, x, y);
	}

	/** An island's name plate under (x, y), with its owner's level when above 0. */
	public static void drawIslandLabel(Canvas canvas, int x, int y, int level, String name, int color) {
		drawPlate(canvas, level > 0 ? "Lv" + level + " " + name : name, 12, color, x, y + 16);
	}

	/** A resource point's plate: its level and owner. */
	public static void drawNameLabel(Canvas canvas, int x, int y, int level, String name, int color) {
		drawPlate(canvas, "Lv" + level + " " + name, 12, color, x, y + 16);
	}

	/** A number in the digits of ui/u_58.png (0 to 9 in a row), placed by anchor. */
	public static void drawNumber(Canvas canvas, int number, int x, int y, int anchor) {
		Bitmap digits = ImageLoader.getCachedBitmap("ui/u_58.png");
		String text = "" + number;
		int w = digits.getWidth() / 10;
		int left = alignX(x, text.length() * DIGIT_WIDTH, anchor);
		int top = alignY(y, digits.getHeight(), anchor);
		for (int i = 0; i < text.length(); i++) {
			int digit = text.charAt(i) - '0';
			DrawUtil.drawBitmapRegion(canvas, digits, digit * w, 0, w, digits.getHeight(), 0, left + i * DIGIT_WIDTH,
					top, 9);
		}
	}

	/** The miss mark: a "MISS" word placed by anchor. */
	public static void drawMark(Canvas canvas, int x, int y, int anchor) {
		int size = 14;
		paint.setTextSize(size);
		String text = "MISS";
		int left = alignX(x, (int) paint.measureText(text), anchor);
		int top = alignY(y, size, anchor);
		drawText(canvas, text, size, Color.WHITE, left, top + size, Paint.Align.LEFT);
	}

	/** A button's tutorial arrow, pointing down at its top edge. */
	public static void drawArrow(Canvas canvas, Button2 button) {
		if (button.arrowSprite == null || button.arrowSprite.data == null) {
			return;
		}
		int scrollX = button.owner == null ? 0 : button.owner.scrollX;
		int scrollY = button.owner == null ? 0 : button.owner.scrollY;
		button.arrowSprite.draw(canvas, (button.left + button.right) / 2 - scrollX,
				button.top - scrollY - (button.arrowFrame < 8 ? button.arrowFrame : 15 - button.arrowFrame));
	}

	/** Draws an animation at (x, y) and advances it by its own clock. */
	public static void drawAnimation(Canvas canvas, Animation animation, int x, int y) {
		if (animation == null || animation.data == null) {
			return;
		}
		animation.draw(canvas, x, y);
		animation.update();
	}

	/**
	 * The marks over a building: its level, the time left while it is upgrading, and the harvest
	 * and pending effects. offsets are the building type's {level x, level y, effect x, effect y}
	 * from (x, y); a type without offsets shows the effects at (x, y).
	 */
	public static void drawBuilding(Canvas canvas, BuildingActor actor, PlayerBuilding building, int x, int y,
			int[] offsets, int type, Animation harvest, Animation pending) {
		int labelX = offsets.length >= 4 ? x + offsets[0] : x;
		int labelY = offsets.length >= 4 ? y - offsets[1] : y;
		int effectX = offsets.length >= 4 ? x + offsets[2] : x;
		int effectY = offsets.length >= 4 ? y - offsets[3] : y;
		if (building != null) {
			drawPlate(canvas, "Lv" + building.getLevel(), 11, Color.WHITE, labelX, labelY);
			if (building.getStatus() == 2) {
				drawPlate(canvas, GameLoop.formatCountdown(building.getUpFinishTime()), 11, Color.YELLOW, labelX,
						labelY + 16);
			}
		}
		if (harvest != null) {
			drawAnimation(canvas, harvest, effectX, effectY);
		}
		if (pending != null) {
			drawAnimation(canvas, pending, effectX, effectY);
		}
	}

	public static void drawBuildingActor(Canvas canvas, BuildingActor actor, PlayerBuilding building, int x, int y,
			int[] offsets, int type, Animation harvest, Animation pending) {
		drawBuilding(canvas, actor, building, x, y, offsets, type, harvest, pending);
	}

	/** Registers button id of the screen at these bounds, moving it when it already exists. */
	public static Button2 addButton(Screen screen, int id, int left, int top, int right, int bottom) {
		Button2 button = screen.ensureItem(id, left, top, right, bottom);
		if (button != null) {
			button.setBounds(left, top, right, bottom);
		}
		return button;
	}

	/** The left edge of a box w wide at x: anchor bit 4 puts x at its right edge, bit 2 at its centre. */
	public static int alignX(int x, int w, int anchor) {
		if ((anchor & 0x4) != 0) {
			return x - w;
		}
		if ((anchor & 0x2) != 0) {
			return x - w / 2;
		}
		return x;
	}

	/** The top edge of a box h high at y: anchor bit 32 puts y at its bottom, bit 16 at its middle. */
	public static int alignY(int y, int h, int anchor) {
		if ((anchor & 0x20) != 0) {
			return y - h;
		}
		if ((anchor & 0x10) != 0) {
			return y - h / 2;
		}
		return y;
	}

	/** The percent that the player's polity adds to a building's output. */
	public static int getPolityBonus() {
		return GameLoop.getInstance().userProfile.getRuntimePolity();
	}

	private static void drawResourceBar(Canvas canvas, UserProfile profile) {
		fillRect(canvas, 0, 0, DisplayConfig.width, 22, PLATE_COLOR);
		String name = profile.getName() == null ? "" : profile.getName();
		drawText(canvas, name, 13, Color.WHITE, 6, 16, Paint.Align.LEFT);
		int[] values = { profile.getGold(), profile.getWood(), profile.getMine(), profile.getCrop(),
				profile.getPeople() };
		String[] words = { "金币", "木材", "矿物", "食物", "人口" };
		int step = (DisplayConfig.width - 110) / values.length;
		for (int i = 0; i < values.length; i++) {
			drawText(canvas, TextUtil.translateCode(words[i]) + " " + values[i], 12, 0xFFFFE080, 110 + i * step, 16,
					Paint.Align.LEFT);
		}
	}

	private static void drawMenuChildren(Canvas canvas, Screen screen, int left, int panelTop) {
		for (int[] row : GameConstants.CONST_N) {
			if (row[0] != openMenuId) {
				continue;
			}
			for (int i = 1; i < row.length; i++) {
				String word = "" + row[i];
				for (int j = 0; j < CHILD_IDS.length; j++) {
					if (CHILD_IDS[j] == row[i]) {
						word = TextUtil.translateCode(CHILD_WORDS[j]);
					}
				}
				drawPanelButton(canvas, screen, row[i], word, left, panelTop - i * (BUTTON_HEIGHT + 4) - 4);
			}
		}
	}

	/** A row of buttons from left, BUTTON_WIDTH + 4 apart. */
	private static void drawRow(Canvas canvas, Screen screen, int[] ids, String[] words, int left, int top) {
		for (int i = 0; i < ids.length; i++) {
			drawPanelButton(canvas, screen, ids[i], TextUtil.translateCode(words[i]), left + i * (BUTTON_WIDTH + 4), top);
		}
	}

	/**
	 * The friend panel page: page back, the shown page of the friend list (IslandScene.friendListMode
	 * 2 and 3 list the platform friends), page forward; under it the page's other buttons.
	 */
	private static void drawFriendPage(Canvas canvas, Screen screen, int top) {
		boolean platform = IslandScene.friendListMode == 2 || IslandScene.friendListMode == 3;
		int pageSize = platform ? GameConstants.CONST_T : GameConstants.CONST_S;
		UserProfile self = GameLoop.getInstance().userProfile;
		int step = DisplayConfig.width / (GameConstants.CONST_T + 2);
		drawPanelButton(canvas, screen, 35, TextUtil.translateCode("上页"), 2, top);
		for (int i = 0; i < GameConstants.CONST_T; i++) {
			int index = IslandScene.friendListOffset + i;
			String name = null;
			if (i < pageSize && !platform && index < self.friends.size()) {
				name = ((Friend) self.friends.getItemAt(index)).getName();
			} else if (i < pageSize && platform && index < self.platformFriends.size()) {
				name = ((PlatformFriend) self.platformFriends.getItemAt(index)).getNickName();
			}
			if (name == null) {
				screen.removeItem(37 + i);
			} else {
				drawPanelButton(canvas, screen, 37 + i, name, 2 + (i + 1) * step, top);
			}
		}
		drawPanelButton(canvas, screen, 36, TextUtil.translateCode("下页"), 2 + (pageSize + 1) * step, top);
		String[] words = FRIEND_PAGE_WORDS.clone();
		if (!StringUtil.isEmpty(IslandScene.searchName)) {
			words[2] = IslandScene.searchName;
		}
		int count = FRIEND_PAGE_IDS.length;
		if (GameLoop.getInstance().stateIndex != 4) {
			screen.removeItem(FRIEND_PAGE_IDS[--count]);
		}
		drawRow(canvas, screen, Arrays.copyOf(FRIEND_PAGE_IDS, count), words, 2, top + BUTTON_HEIGHT + 4);
	}

	/**
	 * The island's chat box above the panel (bottom at y): CHAT_LINES of IslandScene.chatLines from
	 * chatScroll, the newest lowest, as button 50; beside it 51 (older), 52 (newer) and 54 (hide).
	 * While IslandScene.noticeHidden only 51 and 52 show, and either shows the box.
	 */
	private static void drawChat(Canvas canvas, Screen screen, int y) {
		int height = 3 * (BUTTON_HEIGHT + 4);
		int top = y - height;
		drawPanelButton(canvas, screen, 51, TextUtil.translateCode("上翻"), CHAT_WIDTH + 6, top);
		drawPanelButton(canvas, screen, 52, TextUtil.translateCode("下翻"), CHAT_WIDTH + 6,
				top + BUTTON_HEIGHT + 4);
		if (IslandScene.noticeHidden) {
			screen.removeItem(50);
			screen.removeItem(54);
			return;
		}
		addButton(screen, 50, 2, top, 2 + CHAT_WIDTH, y);
		fillRoundRect(canvas, 2, top, 2 + CHAT_WIDTH, y, PLATE_COLOR);
		for (int i = 0; i < CHAT_LINES && IslandScene.chatScroll + i < IslandScene.chatLines.size(); i++) {
			drawText(canvas, (String) IslandScene.chatLines.get(IslandScene.chatScroll + i), 13, Color.WHITE, 6,
					y - 6 - i * 19, Paint.Align.LEFT);
		}
		drawPanelButton(canvas, screen, 54, TextUtil.translateCode("隐藏"), CHAT_WIDTH + 6,
				top + 2 * (BUTTON_HEIGHT + 4));
	}

	private static void removeButtons(Screen screen, int[] ids) {
		for (int id : ids) {
			screen.removeItem(id);
		}
	}

	private static void drawPanelButton(Canvas canvas, Screen screen, int id, String word, int left, int top) {
		Button2 button = addButton(screen, id, left, top, left + BUTTON_WIDTH, top + BUTTON_HEIGHT);
		boolean down = button != null && (button.highlighted || button.pressed || id == openMenuId
				|| (id == 70 && GameDialogs.autoRecover));
		fillRoundRect(canvas, left, top, left + BUTTON_WIDTH, top + BUTTON_HEIGHT,
				down ? BUTTON_PRESSED_COLOR : BUTTON_COLOR);
		drawWrappedText(canvas, word, 11, left + 2, top + 3, left + BUTTON_WIDTH - 2, top + BUTTON_HEIGHT, Color.WHITE,
				true);
	}

	private static void drawPlate(Canvas canvas, String text, int size, int color, int x, int y) {
		if (text == null) {
			return;
		}
		paint.setTextSize(size);
		int w = (int) paint.measureText(text) + 8;
		fillRoundRect(canvas, x - w / 2, y - size - 4, x + w / 2, y + 2, PLATE_COLOR);
		drawText(canvas, text, size, color, x, y - 2, Paint.Align.CENTER);
	}

	private static void fillRect(Canvas canvas, int left, int top, int right, int bottom, int color) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(left, top, right, bottom, paint);
	}

	private static void fillRoundRect(Canvas canvas, int left, int top, int right, int bottom, int color) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(new RectF(left, top, right, bottom), 5, 5, paint);
	}
}
