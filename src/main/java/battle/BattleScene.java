/*
 * Runs a battle-report replay: it loads one fight report into two troops, animates and draws them
 * on a centred map, and then shows a victory or defeat banner and a result panel. The call order
 * matters. setPlayerWon must be called before init, because the parsing and retreat setup read
 * playerWon. init loads data, map bounds and units in that order, and start or playLoop then runs
 * frames until the static running flag turns false. Each frame updates both troops, re-sorts all
 * units by Y for drawing order, and advances the post-battle counter that decides when the banner
 * and panels appear. Input is handled through Screen button ids: 0 exits, 2 and 3 switch to the
 * resource/item panel, and 4 switches back to the hero panel.
 */
package battle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.dorrano.items.owned.OwnedItem;

import animation.DrawUtil;
import app.common.ImageLoader;
import app.common.MathUtil;
import app.common.SoundManager;
import app.common.TextUtil;

import cn.belranex.common.util.StringUtil;

import gameEngine.BitmapLoader;
import gameEngine.DisplayConfig;
import gameEngine.FightReportUtil;
import gameEngine.GameDialogs;
import gameEngine.GameLoop;
import gameEngine.GameView;

import ui.Button2;
import ui.Screen;

import java.util.List;

import model.item.cn.x6game.business.battlefield.FightPVE;
import model.item.cn.x6game.business.battlefield.FightPVP;
import model.item.itemspec.cn.x6game.gamedesign.hero.Hero;
import model.item.itemspec.cn.x6game.gamedesign.item.Item;
import model.item.itemspec.cn.x6game.gamedesign.npc.NPCGroup;
import model.user.UserProfile;

/*
 * 战场主控
 * 管理战斗画面、双方部队、结果面板
 */
public class BattleScene {

	private Troop sideA = null;// 我方军队
	private Troop sideB = null;// 敌方军队
	private Bitmap mapBitmap = null;
	private Canvas canvas = null;
	private int screenWidth = DisplayConfig.width;
	private int screenHeight = DisplayConfig.height;
	private int mapLeft = 0;
	private int mapRight = 0;
	private int mapTop = 0;
	private int mapWidth = 0;
	private int mapHeight = 0;
	public static boolean running = false;// 是否运行
	/**
	 * Units of both sides in one array, side A first. sortUnits reorders it by Y every frame, and
	 * drawUnits paints it in that order.
	 */
	private Soldier2[] allUnits = null;
	private int mapBottom = 0;
	/**
	 * Y coordinate of each shared row slot, built by layoutUnits. Its length is the larger side's
	 * unit count.
	 */
	private int[] unitY = null;
	/**
	 * Per-unit type, level and starting soldier count for side A, filled by loadFightData from the
	 * report rows. The three arrays and unitCountA always share one length.
	 */
	public UnitType[] heroTypesA = null;
	public int[] levelsA = null;
	public int[] soldiersA = null;
	public int unitCountA = 0;
	/**
	 * Per-unit scale passed with the unit's level into UnitHealth, indexed by unit position. Its
	 * four entries cap each side at four units in createUnits.
	 */
	private float[] scaleTableA = { 0.8F, 0.9F, 1.0F, 1.1F };

	/**
	 * Four integers passed unchanged as the first four HeroStats arguments, with the four rates
	 * below and the base scale and delay. Every unit on the side gets the same values.
	 */
	private int[] widthTable = { 1155, 100, 876, 1200 };

	private float[] scaleTableB = { 1.0F, 0.5F, 1.5F, 2.0F };

	private float baseScale = 0.6F;

	private int baseDelay = 500;

	private int strengthA = 0;

	private String skillTextA = "";

	/**
	 * Parsed item rewards, one row per "|"-separated entry, each row holding {name, count}.
	 * Entries that could not be parsed stay null or half-filled, and drawLosePanel skips those.
	 */
	private String[][] itemRows = null;

	/**
	 * Four resource amounts as display strings. On a loss, each non-zero amount carries a leading
	 * minus sign.
	 */
	private String[] resultRows = null;
	public UnitType[] heroTypesB = null;
	public int[] levelsB = null;
	public int[] soldiersB = null;
	public int unitCountB = 0;
	/**
	 * Side B copies of the side A tables, consumed by the second half of createUnits.
	 */
	private float[] scaleTableB2 = { 0.8F, 0.9F, 1.0F, 1.1F };

	private int[] widthTable2 = { 1155, 100, 876, 1200 };

	private float[] scaleTableC = { 1.0F, 0.5F, 1.5F, 2.0F };

	private float baseScale2 = baseScale;

	private int baseDelay2 = baseDelay;

	private int strengthB = 0;// 敌方战力（用于上方显示）

	private String skillTextB = "";// 敌方技能标识

	private Sprite pager = null;// 翻页标识
	public OwnedItem item = null;// 战斗报告数据
	private UserProfile profile = null;
	FightReportUtil dataSource = null;
	private String targetName = null;// 敌方名字（PvP的玩家名 / PvE的NPC组名）
	public String[][] rowsA = null;
	public String[][] rowsB = null;
	public boolean finished = false;// 战斗已结束（一方无部队）
	public boolean showTurnBanner = false;// 显示胜负横幅
	public int turnCounter = 0;// 结束后的帧计数
	public boolean showResult = false;// 显示结果面板
	public boolean showDetail = true;// true=英雄面板 false=资源道具面板
	private boolean playerWon = false;// 我方胜利
	/**
	 * Banner stage, clamped to 1..4 once the banner shows. drawTurnBanner receives it.
	 */
	int turnBannerLevel = 10;
	public static final int MODE_IDLE = 0;
	public static final int MODE_ATTACK = 1;
	public static final int MODE_DEFEND = 2;
	public static final int MODE_SKILL = 3;
	public static final int MODE_MOVE = 4;
	public static final int MODE_HIT = 5;
	public static final int MODE_DOWN = 6;
	public static final int TURN_LIMIT = 50;// 达到此计数显示结果面板
	private static final int ROW_HEIGHT = 16;// 行高
	private static final int ROW_GAP = 10;// 行间距
	public static final int STEP_COUNT = 5;
	public static final int FULL_TURN = 20;
	public static final int SHOW_DETAIL_TURN = 40;// 达到此计数显示胜负横幅
	/**
	 * Shared skill sprites, in the same order as the ids checked in getSkillIndex, so a skill
	 * index selects one of them.
	 */
	public static final Sprite SKILL_01_TYPE = new Sprite("b_skill01", 0, true);
	public static final Sprite SKILL_02_TYPE = new Sprite("b_skill02", 0, true);
	public static final Sprite SKILL_03_TYPE = new Sprite("b_skill03", 0, true);
	public static final Sprite[] SKILL_TYPES = { SKILL_01_TYPE, SKILL_02_TYPE, SKILL_03_TYPE };
	public static int skillCounter = 0;
	public static int skillIndexA = 0;// 我方当前技能索引
	public static int skillIndexB = 0;// 敌方当前技能索引
	Matrix matrix = new Matrix();
	Paint paint = new Paint();

	/**
	 * Registers this scene in GameLoop.battleScene as soon as it is built. Nothing is loaded until
	 * init.
	 */
	public BattleScene(OwnedItem item) {
		this.item = item;
		GameLoop.battleScene = this;
	}

	/** 战斗循环 */
	private void runBattleLoop() {
		// Screen id 40 with "UI_BATTLE". Buttons are re-registered on it by the draw methods every
		// frame, so a pressed id refers to whatever was drawn last frame.
		Screen sc = new Screen(40, "UI_BATTLE");
		// running is static and is never set to true in this class, so a caller must set it before
		// start, or the loop ends at once.
		while (running) {
			sc.update(false);
			// Called for its effect on the screen's selection state; the result is not used.
			sc.hasSelection();
			if (sc.hasPressed()) {
				switch (sc.getPressedId()) {
				case 0:// 退出
					running = false;
					break;
				case 2:
				case 3:
					showDetail = false;// 切换到资源道具面板
					// Drops the buttons registered by the previous panel so they do not linger
					// after the switch; the new panel adds its own on the next draw.
					sc.clearItems();
					break;
				case 4:
					showDetail = true;// 切换回英雄面板
					sc.clearItems();
					break;
				default:
					break;
				}
				// Clears the press so the same click is not handled again on the next frame.
				sc.releasePressed();
			}
			updateFrame();
			drawFrame(canvas, sc);
		}
	}

	/** 更新一帧 */
	public void updateFrame() {
		// Troops update before sorting, so the sort sees this frame's positions.
		sideA.update();
		sideB.update();
		sortUnits();
		if (finished) {
			// The counter advances only after the fight is marked finished. init sets finished
			// when either side has no units.
			advanceTurn();
		}
	}

	/** 结束后计数推进 */
	private void advanceTurn() {
		if (finished)
			turnCounter++;
		// At 40 frames after finishing the banner appears, and at 50 the result panel appears.
		// Example: turnCounter 45 gives banner on and panel off.
		showTurnBanner = (turnCounter >= SHOW_DETAIL_TURN);
		showResult = (turnCounter >= TURN_LIMIT) ? true : false;
		if (showTurnBanner) {
			// Example: at 45, (45-40)/10 = 0, clamped up to 1. At 80, (80-40)/10 = 4, and any
			// later frame stays at 4.
			turnBannerLevel = (turnCounter - SHOW_DETAIL_TURN) / 10;
			turnBannerLevel = MathUtil.clampInt(turnBannerLevel, 1, 4);
		}
	}

	/** 部队分组绘制 */
	private void drawSides(Canvas canvas) {
		// Commanders are drawn before the soldiers, so soldiers overlap them.
		if (sideA.getCommander() != null)
			sideA.getCommander().draw(canvas);
		if (sideB.getCommander() != null)
			sideB.getCommander().draw(canvas);
		drawUnits(canvas);
	}

	/** 胜负横幅 */
	private void drawTurnBanner(Canvas canvas, int level) {
		// 背景
		int hcwth = DisplayConfig.width / 2;
		// The banner is centred on the whole display, not on the map area.
		int hchth = DisplayConfig.height / 2;
		Bitmap bgImg = ImageLoader.getCachedBitmap("ui/u_156.png");
		DrawUtil.drawBitmap(canvas, bgImg, DrawUtil.flipCode(false, false), hcwth, hchth, 18);

		// 战斗状态
		Bitmap statusImg = null;
		if (TextUtil.currentLanguage == "en")
			statusImg = ImageLoader.getCachedBitmap("ui/u_157_en.png");
		else
			statusImg = ImageLoader.getCachedBitmap("ui/u_157.png");
		// The status image stacks two halves vertically: the top half is drawn when the player
		// won, the bottom half otherwise.
		int statusHgt = statusImg.getHeight() / 2;
		int statusWth = statusImg.getWidth();
		DrawUtil.drawBitmapRegion(canvas, statusImg, 0, playerWon ? 0 : statusHgt, statusWth, statusHgt, DrawUtil.flipCode(false, false), hcwth, hchth, 18);
	}

	/** 数字绘制 */
	private void drawNumber(Canvas canvas, int num, int x, int y) {
		// 用数字图片绘制
		Bitmap lvlImg = ImageLoader.getCachedBitmap("ui/u_58.png");// 数字图片（横排0-9）
		// The digit strip holds ten equal glyphs, 0 through 9, left to right.
		int numWth = lvlImg.getWidth() / 10;
		int numHgt = lvlImg.getHeight();
		String numStr = num + "";
		for (int i = 0; i < numStr.length(); i++) {
			// Maps each character to its glyph column, so num must be non-negative. Example: 305
			// draws glyphs 3, 0 and 5 at x, x+10 and x+20.
			int idx = numStr.charAt(i) - '0';
			DrawUtil.drawBitmapRegion(canvas, lvlImg, idx * numWth, 0, numWth, numHgt, DrawUtil.flipCode(false, false), x + i * 10, y, 9);
		}
	}

	/** 数字绘制（带对齐） */
	private void drawNumberAt(Canvas canvas, int num, int x, int y, int anchor) {
		// Width assumes 10 px per digit, matching drawNumber's spacing; height is fixed at 16.
		// Example: 1234 is 40 px wide before alignment.
		int numWth = ("" + num).length() * 10;
		int finalX = BitmapLoader.alignX(x, numWth, anchor);
		int finalY = BitmapLoader.alignY(y, 16, anchor);
		drawNumber(canvas, num, finalX, finalY);
	}

	/** 英雄数据 */
	private void drawHeroCard(Canvas canvas, int x, int y, UnitType type, int hp) {
		Bitmap heroImg = ImageLoader.getCachedBitmap("ui/u_57.png");// 英雄小图标
		// The icon strip has three frames: index 1 for archer, 2 for musketeer, and 0 for rider
		// and any other type.
		int heroWth = heroImg.getWidth() / 3;
		int heroHgt = heroImg.getHeight();
		int heroIdx = type == UnitType.TYPE_ARCHER ? 1 : type == UnitType.TYPE_MUSKETEER ? 2 : type == UnitType.TYPE_RIDER ? 0 : 0;
		DrawUtil.drawBitmapRegion(canvas, heroImg, heroIdx * heroWth, 0, heroWth, heroHgt, DrawUtil.flipCode(false, false), x, y, 9);
		// 数量文字
		BitmapLoader.drawText(canvas, hp + "", 10, -1, x + heroWth + 2, y + (heroHgt + 10) / 2, Paint.Align.LEFT);
	}

	/** 画面绘制 */
	private void drawFrame(Canvas canvas, Screen screen) {
		// save/restore pairs with the clip so map drawing stays inside the map rectangle. The
		// banner and result panels are drawn after restore, without the clip.
		canvas.save();
		canvas.clipRect(mapLeft, mapTop, mapRight, mapBottom);
		drawBackground(canvas);// 背景
		drawSides(canvas); // 部队
		// Only one banner is drawn: if side A is disabled, side B's is skipped even if it is also
		// disabled. Only the left half of the banner bitmap is used.
		if (sideA.disabled) {
			DrawUtil.drawBitmapRegion(canvas, sideA.banner, 0, 0, sideA.banner.getWidth() / 2, sideA.banner.getHeight(), DrawUtil.flipCode(false, false), sideA.bannerX, sideA.bannerY,
					20);
		} else if (sideB.disabled) {
			DrawUtil.drawBitmapRegion(canvas, sideB.banner, 0, 0, sideB.banner.getWidth() / 2, sideB.banner.getHeight(), DrawUtil.flipCode(false, false), sideB.bannerX, sideB.bannerY, 
					17);
		}
		drawTopFrame(canvas, screen);// 顶部信息框
		drawHeader(canvas);// 标题行
		drawUnitBars(canvas);// 数字显示
		canvas.restore();
		if (showTurnBanner) {
			drawTurnBanner(canvas, turnBannerLevel);
		}
		if (showResult) {
			// showDetail chooses the panel: true shows the hero table (drawWinPanel), false shows
			// the resource and item tables (drawLosePanel). Each panel titles itself from
			// playerWon.
			if (showDetail)
				drawWinPanel(canvas, screen);
			else
				drawLosePanel(canvas, screen);
		}
		GameView.renderFrame();
	}

	/** 按钮 */
	private void drawButton(Canvas canvas, Screen screen, int iconIndex, int x, int y, int anchor) {
		Bitmap btnImg = ImageLoader.getCachedBitmap("ui/u_56.png");
		// The button sheet has two frames side by side; frame 1 is drawn when the registered
		// button reports highlighted.
		int btnWth = btnImg.getWidth() / 2;
		int btnHgt = btnImg.getHeight();
		int sx = BitmapLoader.alignX(x, btnWth, anchor);
		int sy = BitmapLoader.alignY(y, btnHgt, anchor);
		// Registers the hit area under id iconIndex each time it is drawn. The exit button uses id
		// 0, which the loops treat as exit.
		Button2 btn = BitmapLoader.addButton(screen, iconIndex, sx, sy, sx + btnWth, sy + btnHgt);
		int tempIdx = (btn != null && btn.highlighted) ? 1 : 0;
		DrawUtil.drawBitmapRegion(canvas, btnImg, tempIdx * btnWth, 0, btnWth, btnHgt, DrawUtil.flipCode(false, false), sx, sy, 9);
	}

	/** 解析额外奖励 */
	private void parseItemRewards(OwnedItem item) {
		// Entries are separated by "|" and fields by "@". Example for a PvE report:
		// "1001@5|1002@0" gives two rows, with item specs 1001 and 1002 and counts "5" and "0".
		String itemStr = item.getItemId();
		if (itemStr == null)
			return;
		String[] data = itemStr.split("\\|");
		if (data == null)
			return;
		// Rows are indexed by entry position, so skipped entries leave gaps rather than shifting
		// later items up.
		itemRows = new String[data.length][];
		for (int i = 0; i < data.length; i++) {
			if (data[i] == null || data[i].length() <= 0)
				continue;
			String[] tmp = data[i].split("\\@");
			// PvP entries carry the item id in field 1 and the count in field 2, so they need at
			// least three fields. Other reports use fields 0 and 1.
			if (item instanceof FightPVP) {
				if (tmp == null || tmp.length < 3)
					continue;
				// The row is allocated before the id lookup, so a failed lookup leaves a row with
				// null name and count.
				itemRows[i] = new String[2];
				String itemId = tmp[1];
				if (itemId == null)
					continue;
				Item item2 = (Item) FightReportUtil.getItemSpec2(itemId);// 道具模板
				if (item2 == null)
					continue;
				itemRows[i][0] = item2.getName();// 道具名称
				String number = tmp[2];// 道具数量
				itemRows[i][1] = number;
			} else {
				if (tmp == null || tmp.length < 2)
					continue;
				itemRows[i] = new String[2];
				String itemId = tmp[0];
				if (itemId == null)
					continue;
				Item item2 = (Item) FightReportUtil.getItemSpec2(itemId);// 道具模板
				if (item2 == null)
					continue;
				itemRows[i][0] = item2.getName();// 道具名称
				String number = tmp[1];// 道具数量
				itemRows[i][1] = number;
			}
		}
	}

	/** 部队绘制 */
	private void drawUnits(Canvas canvas) {
		// Draws in the current sorted order, so units lower on screen (larger Y) are painted later
		// and overlap those above.
		for (int i = 0; i < allUnits.length; i++) {
			allUnits[i].draw(canvas);
		}
	}

	/** 英雄面板 */
	private void drawWinPanel(Canvas canvas, Screen sc) {
		final int wwth = 443;
		// The panel is 443 px wide and centred in the map. Example: mapLeft 0 and mapRight 800
		// give wlft 178 and wrgt 621.
		final int wlft = (mapLeft + mapRight - wwth) / 2;
		final int wtop = mapTop + 70;
		final int wbtm = wtop + 213;
		final int wrgt = wlft + wwth;
		int wcx = (wlft + wrgt) / 2;

		// 背景
		DrawUtil.drawRect(canvas, wlft, wtop, wrgt, wbtm, -1977413, true);
		Bitmap winTop = ImageLoader.getCachedBitmap("ui/u_137.png");
		DrawUtil.drawBitmap(canvas, winTop, DrawUtil.flipCode(false, false), wlft, wtop, 9);
		// Each frame piece is drawn twice, once plain at the left edge and once horizontally
		// flipped at the right edge, to form a symmetric border.
		DrawUtil.drawBitmap(canvas, winTop, DrawUtil.flipCode(true, false), wrgt, wtop, 12);
		Bitmap winMid = ImageLoader.getCachedBitmap("ui/u_138.png");
		DrawUtil.drawBitmap(canvas, winMid, DrawUtil.flipCode(false, false), wlft, wtop + winTop.getHeight(), 9);
		DrawUtil.drawBitmap(canvas, winMid, DrawUtil.flipCode(true, false), wrgt, wtop + winTop.getHeight(), 12);
		Bitmap winBtm = ImageLoader.getCachedBitmap("ui/u_139.png");
		DrawUtil.drawBitmap(canvas, winBtm, DrawUtil.flipCode(false, false), wlft, wbtm, 33);
		DrawUtil.drawBitmap(canvas, winBtm, DrawUtil.flipCode(true, false), wrgt, wbtm, 36);

		// 标题文本
		String title = playerWon ? "战斗胜利" : "战斗失败";
		BitmapLoader.drawText(canvas, TextUtil.translateCode(new String[] { title }), 20, -13822455, wcx, wtop + 34, Paint.Align.CENTER);

		// 表格
		Bitmap tabImg = ImageLoader.getCachedBitmap("ui/u_140.png");
		final int tabWth = 415;
		final int tabTop = wtop + 51;
		final int tabBtm = tabTop + ROW_HEIGHT + 10;
		final int tabLft = (wlft + wrgt - tabWth) / 2;
		final int tabRgt = tabLft + tabWth;

		int[] grad = { -8033439, -5531266, -16777216 };
		DrawUtil.drawNestedRects(canvas, tabLft + 35, tabTop - 1, tabRgt - 35, tabBtm - 1, grad, true);
		DrawUtil.drawBitmap(canvas, tabImg, DrawUtil.flipCode(false, false), tabLft, tabTop, 9);
		DrawUtil.drawBitmap(canvas, tabImg, DrawUtil.flipCode(true, false), tabRgt, tabTop, 12);
		int[] colWidths = { 51, 85, 48, 50, 56, 78 };
		String[] colHeaders = { "英雄", "兵力", "损失", "恢复", "经验值", "战果" };
		// Headers are centred at running sums of colWidths: 51, 136, 184, 234, 290 and 368 px from
		// tabLeft.
		int rowCY = (tabTop + tabBtm + 16) / 2;
		int colX = tabLft;
		for (int i = 0; i < colHeaders.length; i++) {
			colX += colWidths[i];
			BitmapLoader.drawText(canvas, TextUtil.translateCode(new String[] { colHeaders[i] }), 16, -1, colX, rowCY, Paint.Align.CENTER);
		}

		// 1-4行
		final int cellH = 30;
		final int cellW = 200;
		int rowY = tabTop + 31;
		// Always draws four row backgrounds. Report rows beyond the fourth are not shown, and
		// missing rows leave blank cells.
		for (int r = 0; r < 4; r++) {
			int cellTop = rowY + r * cellH;
			int cellBtm = cellTop + ROW_HEIGHT + 10;
			int cellRgt = tabLft + cellW + 121;
			DrawUtil.drawRect(canvas, tabLft, cellTop, cellRgt, cellBtm, -4874623, true);
			if (rowsA == null || r >= rowsA.length || rowsA[r] == null)
				continue;
			int ltY = (cellTop + cellBtm + 16) / 2;
			String column2 = rowsA[r][4];
			String column = GameDialogs.localizeOrDash(column2);
			// Columns come from the report row: [4] localized name, [1], [1] minus [2], [3], and
			// [5]. Example: [1]="500" and [2]="120" show "380" in the third column. [1] and [2]
			// must be numeric, or parseInt throws.
			final String[] texts = { column == null ? "--" : column, rowsA[r][1],
					"" + (Integer.parseInt(rowsA[r][1]) - Integer.parseInt(rowsA[r][2])), rowsA[r][3], rowsA[r][5] };
			int x = tabLft;
			for (int i = 0; i < texts.length; i++) {
				x += colWidths[i];
				BitmapLoader.drawText(canvas, texts[i], 16, -13822455, x, ltY, Paint.Align.CENTER);
			}
		}

		// 右侧宝箱框
		int itemBoxLeft = wlft + 339;
		int itemBoxTop = wtop + 82;
		int itemBoxRight = itemBoxLeft + 90;
		int itemBoxBottom = itemBoxTop + 116;
		DrawUtil.drawRect(canvas, itemBoxLeft, itemBoxTop, itemBoxRight, itemBoxBottom, -4874623, true);
		String itemImg = playerWon ? "BOX3.png" : "u_211.png";
		BitmapLoader.drawLabel(canvas, itemImg, itemBoxLeft + 6, itemBoxTop + 6, null, -1, -1, false);
		// Registers the "view" label as button id 2, which switches to the resource/item panel.
		BitmapLoader.drawTapLabel(canvas, TextUtil.translateCode(new String[] { "点击查看" }), 16, itemBoxLeft + 6 + 37, itemBoxTop + 6 + 78, 77, 10, sc, 2);

		// 翻页按钮
		int pagBtnX = wrgt - 10;
		int pagBtnY = wtop + 137;
		// In this panel the pager is disabled and drawn without advancing; its hit box, 40 px wide
		// and ending at the pager's Y, is button id 3.
		pager.enabled = false;
		pager.setPos(pagBtnX, pagBtnY);
		pager.drawSprite(canvas);
		pager.setAction(pager.actionIndex, true);
		BitmapLoader.addButton(sc, 3, pagBtnX - 20, pagBtnY - 40, pagBtnX + 20, pagBtnY);
	}

	/** 解析战斗产出 */
	private void parseResources(OwnedItem item) {
		String res = null;
		// Only PvP and PvE reports carry a resource string. Any other report type falls through to
		// four zeros.
		if (item instanceof FightPVP) {
			res = ((FightPVP) item).getRes();
		} else if (item instanceof FightPVE) {
			res = ((FightPVE) item).getRes();
		}
		if (StringUtil.isEmpty(res)) {
			resultRows = new String[] { "0", "0", "0", "0" };
		} else {
			// Fields split on "@" map in order to the four resource rows drawn by drawLosePanel,
			// so at least four fields are needed. On a loss, "100@0@30@5" becomes "-100", "0",
			// "-30", "-5".
			resultRows = res.split("@");
			if (!isPlayerWon()) {
				for (int i = 0; i < resultRows.length; i++) {
					if (!resultRows[i].equals("0"))
						resultRows[i] = "-" + resultRows[i];
				}
			}
		}
	}

	/** 技能索引 */
	private int getSkillIndex(String skill) {
		if (skill == null || skill.length() <= 0)
			return 0;
		String[] skills = { "b_skill01", "b_skill02", "b_skill03" };
		int idx = MathUtil.indexOfString(skills, skill);
		// An empty or null skill, or an id not among the three, yields 0; any negative lookup
		// result is clamped to 0.
		return Math.max(idx, 0);
	}

	/** 绘制背景（只绘制背景框） */
	private void drawBackground(Canvas canvas) {
		Bitmap bgImg = ImageLoader.getCachedBitmap("ui/f_bg.png"); 
		// Drawn at the map's top-left, so it depends on loadMapLayout having run.
		DrawUtil.drawBitmap(canvas, bgImg, DrawUtil.flipCode(false, false), mapLeft, mapTop, 9);
	}

	/** 资源道具面板 */
	private void drawLosePanel(Canvas canvas, Screen sc) {
		final int wwth = 443;
		final int wlft = (mapLeft + mapRight - wwth) / 2;
		final int wtop = mapTop + 70;
		final int wbtm = wtop + 213;
		final int wrgt = wlft + wwth;
		int wcx = (wlft + wrgt) / 2;

		// 背景
		DrawUtil.drawRect(canvas, wlft, wtop, wrgt, wbtm, -1977413, true);
		Bitmap winTop = ImageLoader.getCachedBitmap("ui/u_137.png");
		DrawUtil.drawBitmap(canvas, winTop, DrawUtil.flipCode(false, false), wlft, wtop, 9);
		DrawUtil.drawBitmap(canvas, winTop, DrawUtil.flipCode(true, false), wrgt, wtop, 12);
		Bitmap winMid = ImageLoader.getCachedBitmap("ui/u_138.png");
		DrawUtil.drawBitmap(canvas, winMid, DrawUtil.flipCode(false, false), wlft, wtop + winTop.getHeight(), 9);
		DrawUtil.drawBitmap(canvas, winMid, DrawUtil.flipCode(true, false), wrgt, wtop + winTop.getHeight(), 12);
		Bitmap winBtm = ImageLoader.getCachedBitmap("ui/u_139.png");
		DrawUtil.drawBitmap(canvas, winBtm, DrawUtil.flipCode(false, false), wlft, wbtm, 33);
		DrawUtil.drawBitmap(canvas, winBtm, DrawUtil.flipCode(true, false), wrgt, wbtm, 36);
		// 标题文本
		String title = playerWon ? "战斗胜利" : "战斗失败";
		BitmapLoader.drawText(canvas, TextUtil.translateCode(new String[] { title }), 20, -13822455, wcx, wtop + 34, Paint.Align.CENTER);

		// 左侧表格（资源）
		Bitmap tabImg = ImageLoader.getCachedBitmap("ui/u_140.png");
		final int tabWth = 201;
		final int tabTop = wtop + 51;
		final int tabBtm = tabTop + ROW_HEIGHT + 10;
		// Left table: 201 px wide, 14 px in from the panel edge. The right table starts at wlft +
		// 229, leaving a 14 px gap between them.
		final int tabLft = wlft + 14;
		final int tabRgt = tabLft + tabWth;

		int[] grad = { -8033439, -5531266, -16777216 };
		DrawUtil.drawNestedRects(canvas, tabLft + 35, tabTop - 1, tabRgt - 35, tabBtm - 1, grad, true);
		DrawUtil.drawBitmap(canvas, tabImg, DrawUtil.flipCode(false, false), tabLft, tabTop, 9);
		DrawUtil.drawBitmap(canvas, tabImg, DrawUtil.flipCode(true, false), tabRgt, tabTop, 12);
		int[] colWidths = { 65, 85 };
		String[] colHeaders = new String[] { isPlayerWon() ? "资源奖励" : "资源损失", "数量" };
		int rowCY = (tabTop + tabBtm + 14) / 2;
		int colX = tabLft;
		for (int i = 0; i < colHeaders.length; i++) {
			colX += colWidths[i];
			BitmapLoader.drawText(canvas, TextUtil.translateCode(new String[] { colHeaders[i] }), 14, -1, i == 1 ? colX + 10 : colX, rowCY, Paint.Align.CENTER);
		}

		// 资源图标（横排）
		Bitmap resImg = ImageLoader.getCachedBitmap("ui/u_35.png");
		int resIconW = 24;
		int resIconH = resImg.getHeight();
		// Icon column per row: gold uses icon 3, grain 0, wood 1 and ore 2 from the 24 px-wide
		// strip.
		int[] iconIdx = { 3, 0, 1, 2 };
		int rowY = tabTop + 31;
		final int cellH = 30;
		final int cellW = tabWth; // 和标题栏宽度一致
		final int iconX = tabLft + 25;
		final int textX = tabLft + 52;                 // 文字靠左紧跟图标
		final int numX  = tabLft + colWidths[0] + colWidths[1]; // 数值固定在第二列中线
		String[] resNames = { "金币", "粮食", "木材", "矿石" };
		for (int r = 0; r < 4; r++) {
			int cellTop = rowY + r * cellH;
			DrawUtil.drawRect(canvas, tabLft, cellTop, tabLft + cellW, cellTop + ROW_HEIGHT + 10, -4874623, true);
			DrawUtil.drawBitmapRegion(canvas, resImg, iconIdx[r] * resIconW, 0, resIconW, resIconH, DrawUtil.flipCode(false, false), iconX, cellTop + 13, 17);
			int rowCY2 = cellTop + 20;
			// 资源名称（靠左紧跟图标）
			BitmapLoader.drawText(canvas, TextUtil.translateCode(new String[] { resNames[r] }), 14, -16777216, textX, rowCY2, Paint.Align.LEFT);
			// 资源数值（固定在第二列中线）
			BitmapLoader.drawText(canvas, resultRows[r], 14, -16777216, numX + 10, rowCY2, Paint.Align.CENTER);
		}

		// 右侧表格（道具）
		int rightBoxLeft = wlft + 229;
		int rightBoxTop = wtop + 51;
		int rightBoxRight = rightBoxLeft + tabWth;
		int rightBoxBottom = rightBoxTop + ROW_HEIGHT + 10;
		DrawUtil.drawNestedRects(canvas, rightBoxLeft + 35, rightBoxTop - 1, rightBoxRight - 35, rightBoxBottom - 1, grad, true);
		DrawUtil.drawBitmap(canvas, tabImg, DrawUtil.flipCode(false, false), rightBoxLeft, rightBoxTop, 9);
		DrawUtil.drawBitmap(canvas, tabImg, DrawUtil.flipCode(true, false), rightBoxRight, rightBoxTop, 12);
		// 表头
		int[] itemColWidths = { 65, 85 };
		String[] itemHeaders = new String[] { isPlayerWon() ? "道具奖励" : "道具损失", "数量" };
		int itemHeaderY = (rightBoxTop + rightBoxBottom + 14) / 2;
		int itemHeaderX = rightBoxLeft;
		for (int i = 0; i < itemHeaders.length; i++) {
			itemHeaderX += itemColWidths[i];
			BitmapLoader.drawText(canvas, TextUtil.translateCode(new String[] { itemHeaders[i] }), 14, -1, i == 1 ? itemHeaderX + 10 : itemHeaderX, itemHeaderY, Paint.Align.CENTER);
		}
		// 道具内容
		int cellsY = rightBoxTop + 31;
		int cellW2 = 201;
		final int itemNameX  = rightBoxLeft + itemColWidths[0];
		final int itemCountX = rightBoxLeft + itemColWidths[0] + itemColWidths[1]; // 数值固定在第二列中线
		int currentRow = 0;
		for (int r = 0; r < 4; r++) {
			int cellTop = cellsY + r * cellH;
			DrawUtil.drawRect(canvas, rightBoxLeft, cellTop, rightBoxLeft + cellW2, cellTop + ROW_HEIGHT + 10, -4874623, true);
			// Every row background is drawn first, so the table keeps four visible rows even when
			// items are missing.
			if (itemRows == null || r >= itemRows.length || itemRows[r] == null || itemRows[r].length < 2)
				continue;
			if (itemRows[r][0] == null || itemRows[r][1] == null)
				continue;
			// 数量非零的道具依次排在前面的行
			int rowCY2 = (cellsY + cellH * currentRow) + 20;
			try {
				// A non-numeric count throws here and the empty catch skips that item without
				// advancing currentRow.
				int count = Integer.parseInt(itemRows[r][1]);
				if (count == 0)
					continue;
				// 道具名称显示
				BitmapLoader.drawWrappedText(canvas, TextUtil.translateItemSet(itemRows[r][0]), 14, rightBoxLeft, rowCY2 - 14, rightBoxLeft + 130, rowCY2 + 1, -16777216, true);
				// 道具数量显示
				BitmapLoader.drawText(canvas, itemRows[r][1], 14, -16777216, itemCountX + 20, rowCY2, Paint.Align.CENTER);
				currentRow++;
			} catch (Exception e) {
			}
		}
		// 翻页按钮
		int pagePrevX = wlft + 10;
		int pageBtnY = wtop + 137;
		// In this panel the pager is enabled and advanced each frame; its hit box is button id 4,
		// which returns to the hero panel.
		pager.enabled = true;
		pager.setPos(pagePrevX, pageBtnY);
		pager.drawAndAdvance(canvas);
		BitmapLoader.addButton(sc, 4, pagePrevX - 20, pageBtnY - 40, pagePrevX + 20, pageBtnY);
	}

	/** 标题行 */
	private void drawHeader(Canvas canvas) {
		// 我方
		int hx = mapLeft + 54;
		int hy = mapTop + 29;
		// profile must be set by init before the first draw.
		BitmapLoader.drawText(canvas, profile.getName(), 12, -7148021, hx, hy, Paint.Align.LEFT);
		BitmapLoader.drawText(canvas, TextUtil.translateCode(new String[] { "战斗力 " }), 12, -18688, hx, hy + 19, Paint.Align.LEFT);
		BitmapLoader.drawText(canvas, "" + strengthA, 12, -1, hx + 41, hy + 19, Paint.Align.LEFT);
		// 我方数字
		int numX = (mapLeft + mapRight) / 2 - 52;
		int numY = hy - 10;
		int totalUnitsA = 0;
		// Each header total is the sum of the units' displayed health, which applyUnitCounts seeds
		// from the report soldier counts. The two totals are drawn 52 px either side of the map
		// centre.
		for (int i = 0; i < sideA.getSoldiers().length; i++) {
			totalUnitsA += sideA.getSoldiers()[i].getStats().getDisplayHealth();
		}
		drawNumberAt(canvas, totalUnitsA, numX, numY, 10);
		// 敌方
		int ex = mapRight - 127;
		// targetName is the PvP opponent name or the translated NPC group name, set in
		// loadFightData.
		BitmapLoader.drawText(canvas, targetName, 12, -7148021, ex, hy, Paint.Align.LEFT);
		BitmapLoader.drawText(canvas, TextUtil.translateCode(new String[] { "战斗力 " }), 12, -18688, ex, hy + 19, Paint.Align.LEFT);
		BitmapLoader.drawText(canvas, "" + strengthB, 12, -1, ex + 41, hy + 19, Paint.Align.LEFT);
		// 敌方数字
		int numXB = (mapLeft + mapRight) / 2 + 52;
		int totalUnitsB = 0;
		for (int i = 0; i < sideB.getSoldiers().length; i++) {
			totalUnitsB += sideB.getSoldiers()[i].getStats().getDisplayHealth();
		}
		drawNumberAt(canvas, totalUnitsB, numXB, numY, 10);
	}

	/** 顶部信息框 */
	private void drawTopFrame(Canvas canvas, Screen screen) {
		DrawUtil.drawBitmap(canvas, ImageLoader.getCachedBitmap("ui/u_17951.png"), DrawUtil.flipCode(false, false), mapLeft, mapTop, 9);
		// The exit button is anchored at the map's top-right corner and registered as id 0.
		drawButton(canvas, screen, 0, mapRight, mapTop, 12);// 退出按钮
	}
	
	/** 英雄数据 */
	private void drawUnitBars(Canvas canvas) {
		int ax = mapLeft + 46;
		int ay = mapBottom - 21;
		for (int i = 0; i < sideA.getSoldiers().length; i++) {
			// Cards are 44 px apart: side A starts 46 px from the left edge, side B starts 215 px
			// from the right edge.
			drawHeroCard(canvas, ax + i * (22 * 2), ay, sideA.getSoldiers()[i].getType(), sideA.getSoldiers()[i].getStats().getDisplayHealth());
		}
		int bx = mapRight - 215;
		for (int i = 0; i < sideB.getSoldiers().length; i++) {
			drawHeroCard(canvas, bx + i * (22 * 2), ay, sideB.getSoldiers()[i].getType(), sideB.getSoldiers()[i].getStats().getDisplayHealth());
		}
	}

	/** 数据加载 */
	private void loadFightData() {
		// Hero row fields used here: [6] hero spec id, [1] level and [2] soldier count. A null
		// result becomes an empty side with no units.
		rowsA = dataSource.getFightHeros(item);
		if (rowsA == null)
			rowsA = new String[0][];
		heroTypesA = new UnitType[rowsA.length];
		levelsA = new int[rowsA.length];
		soldiersA = new int[rowsA.length];
		unitCountA = rowsA.length;
		for (int i = 0; i < rowsA.length; i++) {
			Hero temp = (Hero) FightReportUtil.getItemSpec2(rowsA[i][6]);
			heroTypesA[i] = GameDialogs.getSoldierType(temp.getCareerId());
			levelsA[i] = Integer.parseInt(rowsA[i][1]);
			soldiersA[i] = Integer.parseInt(rowsA[i][2]);
		}
		// parseResources reads isPlayerWon, so playerWon must be set before init to sign losses
		// correctly.
		parseItemRewards(item);
		parseResources(item);

		strengthA = dataSource.getFightStrength(item);
		skillTextA = dataSource.getSelfSkillItemId2(item);
		skillIndexA = getSkillIndex(skillTextA);

		if (item instanceof FightPVP) {
			FightPVP report2 = (FightPVP) item;
			targetName = report2.getTargetName();
			String[][] targetHeros = report2.getShowTargetHeros();
			if (targetHeros == null)
				targetHeros = new String[0][];
			heroTypesB = new UnitType[targetHeros.length];
			levelsB = new int[targetHeros.length];
			soldiersB = new int[targetHeros.length];
			unitCountB = targetHeros.length;
			for (int i = 0; i < targetHeros.length; i++) {
				Hero temp = (Hero) FightReportUtil.getItemSpec2(targetHeros[i][6]);
				heroTypesB[i] = GameDialogs.getSoldierType(temp.getCareerId());
				levelsB[i] = Integer.parseInt(targetHeros[i][1]);
				soldiersB[i] = Integer.parseInt(targetHeros[i][2]);
			}
			// Enemy strength for PvP comes from the report; for PvE it comes from the NPC group
			// definition.
			strengthB = dataSource.getFightStrength2(item);
		} else {
			FightPVE report2 = (FightPVE) item;
			String groupId = report2.getNpcGroupId();
			NPCGroup npcGroup = dataSource.getNPCGroup(groupId);
			targetName = TextUtil.translateItemSet(npcGroup.getName());
			// Career ids are stored as strings in a raw List; each is parsed to an int before the
			// type lookup.
			List careerIds = npcGroup.getCareers();

			heroTypesB = new UnitType[careerIds.size()];
			levelsB = new int[careerIds.size()];
			soldiersB = new int[careerIds.size()];
			unitCountB = careerIds.size();

			for (int i = 0; i < careerIds.size(); i++) {
				UnitType temp = GameDialogs.getSoldierType(Integer.parseInt((String) careerIds.get(i)));
				heroTypesB[i] = temp;
				// NPC level is scaled by 50. Example: group level 3 gives 150.
				levelsB[i] = npcGroup.getLevel() * 50;
				// The remaining NPC soldiers depend on the outcome. If the player won, none
				// remain. Otherwise, with no recorded end count, the value is level/10 (150 → 15);
				// otherwise it is the recorded count capped at the level (200 → 150).
				if (report2.getWin()) {
					soldiersB[i] = 0;
				} else {
					if (report2.getNpcEndSoldier() <= 0) {
						soldiersB[i] = levelsB[i] / 10;
					} else {
						soldiersB[i] = report2.getNpcEndSoldier();
						soldiersB[i] = Math.min(soldiersB[i], levelsB[i]);
					}
				}
			}
			strengthB = npcGroup.getFightStrength();
		}

		// The enemy skill id is read for both report types and mapped to 0..2.
		skillTextB = dataSource.getSkillItemId(item);
		skillIndexB = getSkillIndex(skillTextB);
	}

	/** 地图加载 */
	private void loadMapLayout() {
		mapBitmap = ImageLoader.getCachedBitmap("map/f_bg.png"); 
		mapWidth = mapBitmap.getWidth();
		mapHeight = mapBitmap.getHeight();
		// Centres the map in the display. Example: an 800×480 screen with a 760×420 map gives left
		// 20 and top 30.
		mapLeft = (screenWidth - mapWidth) / 2;
		mapTop = (screenHeight - mapHeight) / 2;
		mapRight = mapLeft + mapWidth;
		mapBottom = mapTop + mapHeight;
	}

	/** 加载单位 */
	private void createUnits() {
		UnitType[] soldierKinds = heroTypesA;
		int[] levels = levelsA;
		float[] maxHealths = scaleTableA;
		int[] realHealths = widthTable;
		float[] rates = scaleTableB;
		float baseScale = this.baseScale;
		int baseDelay = this.baseDelay;
		Commander front = null;
		HeroStats[] attribs = new HeroStats[unitCountA];
		// Every unit on a side gets identical HeroStats built from the shared tables; only
		// UnitHealth differs per unit, through level and scale.
		for (int i = 0; i < attribs.length; i++) {
			attribs[i] = new HeroStats(realHealths[0], realHealths[1], realHealths[2], realHealths[3], rates[0], rates[1], rates[2], rates[3], baseScale, baseDelay);
		}
		UnitHealth[] healths = new UnitHealth[attribs.length];
		for (int i = 0; i < healths.length; i++) {
			healths[i] = new UnitHealth(levels[i], maxHealths[i]);
		}
		Soldier2[] soldiers = new Soldier2[unitCountA];
		for (int i = 0; i < soldiers.length; i++) {
			soldiers[i] = new Soldier2(this, i, true, soldierKinds[i], attribs[i], healths[i]);
		}

		// has is true when the side has no units. Then no commander is created and the troop is
		// marked disabled, which also draws its banner and marks the battle finished.
		boolean has = (heroTypesA.length > 0) ? false : true;
		if (!has) {
			front = new Commander(true, 20, 1.0f);
		}
		sideA = new Troop(this, true, front, soldiers);
		sideA.disabled = has;

		// 单位数组B

		soldierKinds = heroTypesB;
		levels = levelsB;
		maxHealths = scaleTableB2;
		realHealths = widthTable2;
		rates = scaleTableC;
		baseScale = baseScale2;
		baseDelay = baseDelay2;

		// 攻防属性
		attribs = new HeroStats[unitCountB];
		for (int i = 0; i < attribs.length; i++) {
			attribs[i] = new HeroStats(realHealths[0], realHealths[1], realHealths[2], realHealths[3], rates[0], rates[1], rates[2], rates[3], baseScale, baseDelay);
		}
		// 等级属性
		healths = new UnitHealth[attribs.length];
		for (int i = 0; i < healths.length; i++) {
			healths[i] = new UnitHealth(levels[i], maxHealths[i]);
		}
		// 单位
		soldiers = new Soldier2[unitCountB];
		for (int i = 0; i < soldiers.length; i++) {
			soldiers[i] = new Soldier2(this, i, false, soldierKinds[i], attribs[i], healths[i]);
		}
		// B 方统帅
		has = (heroTypesB.length > 0) ? false : true;
		front = null;
		if (!has) {
			front = new Commander(false, 20, 1.0f);
		}
		sideB = new Troop(this, false, front, soldiers);
		sideB.disabled = has;

		// 单位位置
		layoutUnits();

		// A、B 各自初始化
		sideA.onBattleStart();
		sideA.setEnemyTroop(sideB);
		sideB.onBattleStart();
		sideB.setEnemyTroop(sideA);

		// 整理单位顺序
		collectUnits();
		// 应用结果
		applyUnitCounts();
		// 设置胜负
		sideA.setRetreating(playerWon);
		sideB.setRetreating(!playerWon);
	}

	/** 单位位置 */
	private void layoutUnits() {
		Commander com = sideA.getCommander();
		Commander com2 = sideB.getCommander();
		int y = mapTop + 210;
		if (com != null) {
			com.setPosition(mapLeft + 44, y);
		}
		if (com2 != null) {
			// Commanders of kinds KIND_MON06 and KIND_MON07 sit 5 px further left and 20 px lower
			// than other enemy commanders.
			if (com2.kind == Commander.KIND_MON06 || com2.kind == Commander.KIND_MON07) {
				com2.setPosition(mapRight - 44 - 5, y + 20);
			} else {
				com2.setPosition(mapRight - 44, y);
			}
		}
		// 计算对齐位置（根据单位数量）
		Soldier2[] friendList = sideA.getSoldiers();
		Soldier2[] foeList = sideB.getSoldiers();
		int maxUnits = Math.max(friendList.length, foeList.length);
		// Rows are 50 px apart and centred on y. Example: with 3 units, startY is y-50 and the
		// slots are y-50, y and y+50.
		int startY = y - (maxUnits - 1) * 50 / 2;
		unitY = new int[maxUnits];
		for (int i = 0; i < unitY.length; i++) {
			unitY[i] = i * 50 + startY;
		}
		// 计算横坐标
		int ax = mapLeft + 127;
		int bx = mapRight - 127;
		// 我方单位位置
		int friendStart = (maxUnits - friendList.length) / 2; // 第一个单位的起始索引
		for (int i = 0; i < friendList.length; i++) {
			friendList[i].setPosition(ax, unitY[friendStart + i]);
			friendList[i].setRowIndex(friendStart + i);
		}
		// 敌方单位位置
		int foeStart = (maxUnits - foeList.length) / 2; // 第一个单位的起始索引
		for (int i = 0; i < foeList.length; i++) {
			foeList[i].setPosition(bx, unitY[foeStart + i]);
			foeList[i].setRowIndex(foeStart + i);
		}
	}

	/** 应用结果 */
	private void applyUnitCounts() {
		// Seeds each unit's display health from the report soldier counts, indexed the same way as
		// the soldier arrays.
		for (int i = 0; i < unitCountA; i++) {
			sideA.getSoldiers()[i].getStats().setDisplayHealth(soldiersA[i]);
		}
		for (int i = 0; i < unitCountB; i++) {
			sideB.getSoldiers()[i].getStats().setDisplayHealth(soldiersB[i]);
		}
		// Attack labels are built after the health values are set.
		sideA.buildAttackLabels();
		sideB.buildAttackLabels();
	}

	/** 收集单位到统一数组 */
	private void collectUnits() {
		int countA = sideA.getSoldiers().length;
		int countB = sideB.getSoldiers().length;
		allUnits = new Soldier2[countA + countB];
		// 复制
		for (int i = 0; i < countA; i++)
			allUnits[i] = sideA.getSoldiers()[i];
		for (int i = countA; i < allUnits.length; i++)
			allUnits[i] = sideB.getSoldiers()[i - countA];
	}

	/** 按纵坐标排序（决定绘制先后） */
	private void sortUnits() {
		// Bubble sort by ascending Y that swaps only on strictly greater values, so units on the
		// same Y keep their order, with side A before side B.
		for (int i = 0; i < allUnits.length - 1; i++) {
			for (int j = allUnits.length - 1; j > i; j--) {
				if (allUnits[j - 1].getPosY() > allUnits[j].getPosY()) {
					Soldier2 temp = allUnits[j - 1];
					allUnits[j - 1] = allUnits[j];
					allUnits[j] = temp;
				}
			}
		}
	}

	public void init() {
		// Profile and data source come from the game loop and must exist before loadFightData uses
		// them.
		profile = GameLoop.getInstance().userProfile;
		dataSource = GameLoop.getInstance().userData;
		loadFightData();
		// Draws into the view's back canvas; GameView.renderFrame presents it each frame.
		canvas = GameView.backCanvas;
		// Map bounds must be known before createUnits lays out the units.
		loadMapLayout();
		createUnits();
		// 检查是否已结束
		finished = sideA.disabled || sideB.disabled;
		// 标识
		pager = new Sprite("/a_fanye", 0, true);
	}

	/** 只绘制界面框架的主循环 */
	public void playLoop() {
		// Same input handling as runBattleLoop, but this loop updates units without drawing them
		// or their banners, and it releases resources itself when it ends.
		Screen sc = new Screen(40, "UI_BATTLE");
		while (running) {
			sc.update(false);
			sc.hasSelection();

			if (sc.hasPressed()) {
				switch (sc.getPressedId()) {
				case 0:// 退出
					running = false;
					break;
				case 2:
				case 3:
					showDetail = false;// 切换到资源道具面板
					sc.clearItems();
					break;
				case 4:
					showDetail = true;// 切换回英雄面板
					sc.clearItems();
					break;
				default:
					break;
				}
				sc.releasePressed();
			}

			// 更新一帧
			updateFrame();

			// 绘制（不含部队）
			canvas.save();
			canvas.clipRect(mapLeft, mapTop, mapRight, mapBottom);
			drawBackground(canvas);
			drawTopFrame(canvas, sc);// 顶部信息框
			drawHeader(canvas);// 标题行
			drawUnitBars(canvas);// 数字显示
			canvas.restore();
			if (showTurnBanner) {
				drawTurnBanner(canvas, turnBannerLevel);
			}
			if (showResult) {
				if (showDetail)
					drawWinPanel(canvas, sc);
				else drawLosePanel(canvas, sc);
			}
			// Presents the back canvas once per iteration after every layer is drawn.
			GameView.renderFrame();
		}
		release();
	}

	/** 释放资源 */
	public void release() {
		// Assumes init has created both troops; bitmaps and canvas references are then dropped
		// before a garbage collection request.
		sideA.dispose();
		sideB.dispose();
		mapBitmap = null;
		canvas = null;
		System.gc();
	}

	public Troop getSideA() {
		return sideA;
	}

	public void setSideA(Troop troop) {
		this.sideA = troop;
	}

	public Troop getSideB() {
		return sideB;
	}

	public void setSideB(Troop troop) {
		this.sideB = troop;
	}

	public int getLeft() {
		return mapLeft;
	}

	public void setLeft(int left) {
		this.mapLeft = left;
	}

	public int getRight() {
		return mapRight;
	}

	public void setRight(int right) {
		this.mapRight = right;
	}

	public int getTop() {
		return mapTop;
	}

	public void setTop(int top) {
		this.mapTop = top;
	}

	public int getWidth() {
		return mapWidth;
	}

	public void setWidth(int width) {
		this.mapWidth = width;
	}

	public int getHeight() {
		return mapHeight;
	}

	public void setHeight(int height) {
		this.mapHeight = height;
	}

	public int[] getSlots() {
		return unitY;
	}

	public void setSlots(int[] slots) {
		this.unitY = slots;
	}

	public boolean isStarted() {
		// Returns the finished flag set by init or setStarted.
		return finished;
	}

	public boolean isPlayerWon() {
		return playerWon;
	}

	public boolean isFinished() {
		// Checks current unit health, separately from the finished flag: the result is true if
		// either troop is null, has no soldiers, or has no soldier with display health above 0.
		Troop[] sides = { sideA, sideB };
		for (int i = 0; i < sides.length; i++) {
			if (sides[i] == null)
				return true;
			Soldier2[] list = sides[i].getSoldiers();
			if (list.length <= 0)
				return true;
			boolean allDead = true;
			for (int k = 0; k < list.length; k++) {
				if (list[k].getStats().getDisplayHealth() > 0) {
					allDead = false;
					break;
				}
			}
			if (allDead)
				return true;
		}
		return false;
	}

	public int getStrengthA() {
		return strengthA;
	}

	public void setStrengthA(int value) {
		this.strengthA = value;
	}

	public int getStrengthB() {
		return strengthB;
	}

	public void setStrengthB(int value) {
		this.strengthB = value;
	}

	public String getSkillTextA() {
		return skillTextA;
	}

	public void setSkillTextA(String text) {
		this.skillTextA = text;
	}

	public String getSkillTextB() {
		return skillTextB;
	}

	public void setSkillTextB(String text) {
		this.skillTextB = text;
	}

	public void setPlayerWon(boolean won) {
		this.playerWon = won;
	}

	public void setStarted(boolean finished) {
		this.finished = finished;
	}

	public void start() {
		// Loops music track 2, runs the battle loop until running turns false, and then releases
		// resources.
		SoundManager.playMusic(2, true);
		runBattleLoop();
		release();
	}

}
