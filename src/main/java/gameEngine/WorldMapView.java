/*
 * Runs the world sea map scene: it draws the map, the actors and a radar, and keeps the map data
 * loaded around the camera and the player's island. The map is split into blocks of 6 by 6 tiles,
 * each keyed "x-y" by its origin tile. checkIslandTip requests blocks that come into view, and
 * addArea turns each block that arrives into island, resource-point and empty-slot markers,
 * replacing the block's old markers first. loadedAreas records which blocks were requested or
 * loaded; unloadArea and onMapRequestFailed drop a key so the block is fetched again, and
 * isGuideOver resyncs nearby blocks on a timer. The static mapLoading flag holds back new requests
 * and some buttons while a request is pending.
 */
package gameEngine;

import jaldeLio.IslandMarkActor;
import jaldeLio.IslandMoveActor;
import jaldeLio.ResourceMarker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import animation.DrawUtil;
import app.common.ImageLoader;
import app.common.MathUtil;
import app.common.SoundManager;
import app.common.TextUtil;

import battle.BattleScene;
import battleaction.SetFightMsgNumAction;

import cn.belranex.common.util.StringUtil;
import cn.belranex.common.util.Sys;

import java.util.HashMap;
import java.util.Vector;

import model.item.itemspec.cn.x6game.gamedesign.island.Resource;

import ui.Button2;
import ui.Screen;

import galbeVo.MoveIslandAction;
import galbeVo.RequestMapAction;
import galbeVo.SyncMapAction;

public class WorldMapView extends IslandScene
{
	/**
	 * World pixels per map tile. addArea, checkIslandTip and centerOnIsland also use the literals
	 * 125 and 86, so a change here must be made there too.
	 */
	public static final int TILE_WIDTH = 125;
	public static final int TILE_HEIGHT = 86;
	public static final int VIEW_MARGIN = 100;

	/**
	 * When isGuideOver last started a sync; it starts at construction, so the first sync comes
	 * about 54 seconds after the view is built.
	 */
	private long lastSyncTime = System.currentTimeMillis();
	
	/**
	 * Set by the constructor to the view built most recently.
	 */
	public static WorldMapView instance;

	/**
	 * Maps a value to a tier: below 4 gives 2 (negatives included), 4 to 7 gives 3, and 8 or more
	 * gives 4; for example 5 returns 3.
	 */
	public static int tierOf(int value)
	{
		if (value < 8)
		{
			if (value >= 4)
			{
				return 3;
			}
			else
			{
				return 2;
			}
		}
		else
		{
			return 4;
		}
	}

	/**
	 * Covers an area about 125*mul by 86*mul world pixels, centred on (px, py), with the map8 tile
	 * in staggered rows; odd rows shift right by half a tile and hold one tile fewer.
	 */
	private void drawBackgroundTiles(Canvas canvas, int px, int py, int mul)
	{
		Bitmap bmp = ImageLoader.getSecondaryBitmap("map/map8.png");
		int tileW = bmp.getWidth();
		int tileH = bmp.getHeight();

		int cols = 125 * mul / tileW;
		// Rows are spaced half a tile apart, so the height is doubled to fill 86*mul pixels; for
		// example a 100-pixel-high tile with mul 10 gives 1720/100 = 17 rows.
		int rows = (86 * 2 * mul) / tileH;

		int totalRowH = rows * tileH / 2;
		int w = cols * tileW;
		int baseX = px - w / 2;
		// Centres the rows vertically and lifts the whole grid by 35 pixels.
		int baseY = py - 35 - totalRowH / 2;

		for (int r = 0; r < rows; ++r)
			for (int c = 0, rc = (r % 2 == 0 ? cols : cols - 1); c < rc; ++c)
			{
				int cx = baseX + c * tileW + (r % 2 == 0 ? 0 : tileW / 2);
				int cy = baseY + r * tileH / 2;
				// Positions are in world pixels, so the camera is subtracted to get screen pixels.
				DrawUtil.drawBitmap(canvas, bmp, 0, cx - cameraX, cy - cameraY, 0);
			}
	}

	/**
	 * Cleared by removeAreaSprites when the island marker it points to is removed.
	 */
	public Actor selectedSprite = null;
	/**
	 * Its offset is set to the camera each loop pass in runScene and in centerOnIsland.
	 */
	MapBackground mapRenderer = null;

	/**
	 * Starts with ten actor slots and none in use, and reads the profile the radar and menus use.
	 */
	WorldMapView()
	{
		profile = GameLoop.getInstance().userProfile;
		actors = new Actor[10];
		actorCount = 0;
		mapRenderer = new MapBackground();
		
		instance = this;
	
	}

	/**
	 * Draws the map tiles, layer 0, then updates and draws each actor in drawList order, then the
	 * touch layer overlay. At zoom 1 it draws straight onto the back canvas; at any other zoom it
	 * draws onto sceneCanvas and then copies that bitmap onto the back canvas, scaled by zoom with
	 * anti-aliasing.
	 */
	private void refreshIslandLevel()
	{
		buildDrawList();
		boolean scaled = zoom != 1.0D;
		Canvas canvas = scaled ? sceneCanvas : GameView.backCanvas;
		mapRenderer.drawTiles(canvas);
		drawLayer(canvas, 0);
		for (int i = 0; i < drawCount; ++i) {
			drawList[i].update();
			drawList[i].drawAfter(canvas, cameraX, cameraY);
		}
		sceneLayer.drawOverlay(canvas);
		if (scaled) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			Matrix matrix = new Matrix();
			matrix.postScale(zoom, zoom);
			GameView.backCanvas.drawBitmap(sceneBitmap, matrix, paint);
		}
	}

	/**
	 * Radar scale in pixels per tile and radar diameter in pixels; drawSmallRadar sets these to 5,
	 * 5 and 74 on each call, and drawRadar uses whatever values they hold.
	 */
	public static int minimapScaleX = 7;
	public static int minimapScaleY = 7;
	public static int minimapRadius = 120;

	/**
	 * Draws the large radar: a translucent disc, a dot for each island or resource-point marker
	 * near the screen centre, then the frame and the centre's tile coordinates. Own islands are
	 * green, other islands blue and resource points orange.
	 */
	private void drawRadar(Canvas canvas, int left, int top)
	{
		Bitmap bg = ImageLoader.getSecondaryBitmap("ui/u_leida.png");

		int centerX = left + bg.getWidth() / 2;
		int centerY = top + bg.getHeight() / 2;
		Paint pt = new Paint();
		pt.setColor(0x7F000000);
		pt.setStyle(Paint.Style.FILL);
		canvas.drawCircle(centerX, centerY, bg.getWidth() / 2 - 2, pt);

		// World pixel at the screen centre; for example cameraX 1100, width 800 and zoom 1 give
		// 1100 + 400 = 1500, which is tile 12.
		int screenX = (int) (cameraX + DisplayConfig.width / zoom / 2);
		int screenY = (int) (cameraY + DisplayConfig.height / zoom / 2);

		// The radar's reach in world pixels: 120 * 125 / 7 = 2142 wide and, below, 120 * 86 / 7 =
		// 1474 high; actors outside this box are skipped before any per-dot maths.
		int fov = minimapRadius * TILE_WIDTH / minimapScaleX;
		int fovLeft = screenX - fov / 2;
		int fovRight = fovLeft + fov;
		fov = minimapRadius * TILE_HEIGHT / minimapScaleY;
		int fovTop = screenY - fov / 2;
		int fovBottom = fovTop + fov;

		for (int i = 0; i < actorCount; ++i) {
			if (actors[i] == null) {
				continue;
			}
			if (actors[i].posX < fovLeft || actors[i].posX > fovRight
					|| actors[i].posY < fovTop || actors[i].posY > fovBottom) {
				continue;
			}
			if (!(actors[i].logic instanceof IslandMarkActor)
					&& !(actors[i].logic instanceof ResourceMarker)) {
				continue;
			}
			// Tile offsets times minimapScale give radar pixels, here 7 per tile. The 14 adds back
			// the upward shift that addArea gives resource markers.
			int ox = (actors[i].posX - screenX) * minimapScaleX / TILE_WIDTH;
			int oy = (actors[i].posY - screenY + (actors[i].logic instanceof ResourceMarker ? 14 : 0)) * minimapScaleY / TILE_HEIGHT;
			// Keeps dots inside the disc: 120 / 2 * 120 / 2 evaluates left to right to 3600, which
			// is 60 squared, so a dot must be within 60 pixels of the centre.
			if (ox * ox + oy * oy > minimapRadius / 2 * minimapRadius / 2)
				continue;
			pt.setColor(actors[i].logic instanceof IslandMarkActor ? (((IslandMarkActor) actors[i].logic).ownerUid.equals(GameLoop.getInstance().userProfile.getUid()) ? 0xFF2AD286 : 0xFF01D7FE) : 0xFFFFC000);
			canvas.drawCircle(ox + centerX, oy + centerY, actors[i].logic instanceof IslandMarkActor ? 3 : 2, pt);
		}

		DrawUtil.drawBitmap(canvas, ImageLoader.getSecondaryBitmap("ui/u_224.png"), 0, left + 8, top + 163, 33);
		DrawUtil.drawBitmap(canvas, bg, 0, left, top, 0);

		BitmapLoader.drawWrappedText(canvas, "X:", 10, left + 8 + 10, top + 138, left + 8 + 26, top + 150, 0xFFFFFFFF, false);
		// Integer division turns the centre pixel into a tile number, so 1500 shows as 12.
		BitmapLoader.drawWrappedText(canvas, (screenX / TILE_WIDTH) + "", 10, left + 8 + 21,  top + 138, left + 8 + 57, top + 150, 0xFFFFFFFF, false);
		BitmapLoader.drawWrappedText(canvas, "Y:", 10, left + 8 + 58, top + 138, left + 8 + 70, top + 150, 0xFFFFFFFF, false);
		BitmapLoader.drawWrappedText(canvas, (screenY / TILE_HEIGHT) + "", 10, left + 8 + 71,  top + 138, left + 8 + 101, top + 150, 0xFFFFFFFF, false);	
	}

	/**
	 * Same as drawRadar at the low-resolution size: it first sets scale 5 and diameter 74, so the
	 * reach is 74 * 125 / 5 = 1850 by 1272 pixels, dots must lie within 37 pixels, and dots are
	 * drawn one pixel smaller.
	 */
	private void drawSmallRadar(Canvas canvas, int left, int top)
	{
		minimapScaleX = 5;
		minimapScaleY = 5;
		minimapRadius = 74;
		Bitmap bg = ImageLoader.getSecondaryBitmap("ui_small/u_leida.png");

		int centerX = left + bg.getWidth() / 2;
		int centerY = top + bg.getHeight() / 2;
		Paint pt = new Paint();
		pt.setColor(0x7F000000);
		pt.setStyle(Paint.Style.FILL);
		canvas.drawCircle(centerX, centerY, bg.getWidth() / 2 - 2, pt);

		int screenX = (int) (cameraX + DisplayConfig.width / zoom / 2);
		int screenY = (int) (cameraY + DisplayConfig.height / zoom / 2);

		int fov = minimapRadius * TILE_WIDTH / minimapScaleX;
		int fovLeft = screenX - fov / 2;
		int fovRight = fovLeft + fov;
		fov = minimapRadius * TILE_HEIGHT / minimapScaleY;
		int fovTop = screenY - fov / 2;
		int fovBottom = fovTop + fov;

		for (int i = 0; i < actorCount; ++i) {
			if (actors[i] == null) {
				continue;
			}
			if (actors[i].posX < fovLeft || actors[i].posX > fovRight
					|| actors[i].posY < fovTop || actors[i].posY > fovBottom) {
				continue;
			}
			if (!(actors[i].logic instanceof IslandMarkActor)
					&& !(actors[i].logic instanceof ResourceMarker)) {
				continue;
			}
			int ox = (actors[i].posX - screenX) * minimapScaleX / TILE_WIDTH;
			int oy = (actors[i].posY - screenY + (actors[i].logic instanceof ResourceMarker ? 14 : 0)) * minimapScaleY / TILE_HEIGHT;
			if (ox * ox + oy * oy > minimapRadius / 2 * minimapRadius / 2)
				continue;
			pt.setColor(actors[i].logic instanceof IslandMarkActor ? (((IslandMarkActor) actors[i].logic).ownerUid.equals(GameLoop.getInstance().userProfile.getUid()) ? 0xFF2AD286 : 0xFF01D7FE) : 0xFFFFC000);
			canvas.drawCircle(ox + centerX, oy + centerY, actors[i].logic instanceof IslandMarkActor ? 2 : 1, pt);
		}

		DrawUtil.drawBitmap(canvas, ImageLoader.getSecondaryBitmap("ui_small/u_224.png"), 0, left + 2, top + 117, 33);
		DrawUtil.drawBitmap(canvas, bg, 0, left, top, 0);

		BitmapLoader.drawWrappedText(canvas, "X:", 8, left + 2 + 8, top + 94, left + 2 + 26, top + 106, 0xFFFFFFFF, false);
		BitmapLoader.drawWrappedText(canvas, (screenX / TILE_WIDTH) + "", 8, left + 2 + 17,  top + 94, left + 2 + 42, top + 106, 0xFFFFFFFF, false);
		BitmapLoader.drawWrappedText(canvas, "Y:", 8, left + 2 + 43, top + 94, left + 2 + 70, top + 106, 0xFFFFFFFF, false);
		BitmapLoader.drawWrappedText(canvas, (screenY / TILE_HEIGHT) + "", 8, left + 2 + 52,  top + 94, left + 2 + 77, top + 106, 0xFFFFFFFF, false);	
	}

	/**
	 * Snaps the coordinates to their block origin, for example (13, 20) to (12, 18), then clears
	 * every actor slot whose island, resource or empty-slot marker lies in that 6 by 6 tile block.
	 * Java division truncates toward zero, so -1 snaps to 0. It scans the whole array rather than
	 * actorCount, and removed slots are set to null, not compacted.
	 */
	private void removeAreaSprites(int areaX, int areaY)
	{
		areaX = areaX / 6 * 6;
		areaY = areaY / 6 * 6;
		String uid = areaX + "-" + areaY;

		System.out.println("remove area " + uid);

		for (int i = 0; i < actors.length; ++i) {
			if (actors[i] == null || actors[i].logic == null) {
				continue;
			}
			if (actors[i].logic instanceof IslandMarkActor || actors[i].logic instanceof ResourceMarker || actors[i].logic instanceof IslandMoveActor) {
				if (actors[i].logic instanceof IslandMarkActor
						&& ((IslandMarkActor) actors[i].logic).tileX - areaX >= 0 && ((IslandMarkActor) actors[i].logic).tileX - areaX < 6
						&& ((IslandMarkActor) actors[i].logic).tileY - areaY >= 0 && ((IslandMarkActor) actors[i].logic).tileY - areaY < 6) {
					if (selectedSprite == actors[i]) {
						selectedSprite = null;
					}
					actors[i] = null;
				}
				else if (actors[i].logic instanceof ResourceMarker
						&& ((ResourceMarker) actors[i].logic).gridX - areaX < 6 && ((ResourceMarker) actors[i].logic).gridX - areaX >= 0
						&& ((ResourceMarker) actors[i].logic).gridY - areaY < 6 && ((ResourceMarker) actors[i].logic).gridY - areaY >= 0) {
					actors[i] = null;
				}
				else if (actors[i].logic instanceof IslandMoveActor
						&& ((IslandMoveActor) actors[i].logic).targetX - areaX < 6 && ((IslandMoveActor) actors[i].logic).targetX - areaX >= 0
						&& ((IslandMoveActor) actors[i].logic).targetY - areaY < 6 && ((IslandMoveActor) actors[i].logic).targetY - areaY >= 0) {
					actors[i] = null;
				}
			}
		}
	}
	/**
	 * Every 54 seconds it resends the stored "uid@changeTime" (or bare uid) values of the loaded
	 * blocks near the player's island, joined with "|", so the server can report changes. If a
	 * request is pending it tries again about 10 seconds later. If no nearby block is loaded, the
	 * timer resets and nothing is sent.
	 */
	private void isGuideOver() {
		if (System.currentTimeMillis() - this.lastSyncTime > 54000L){
			if (!mapLoading){
				this.lastSyncTime = System.currentTimeMillis();
				int curX = Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[0]);
				int curY = Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[1]);
				
				final StringBuffer sb = new StringBuffer("");
				// Tiles from 18 before to 17 after the island; for island 20-30 that is x 2..37
				// and y 12..47, so block origins 6..36 by 12..42, up to 36 blocks.
				for (int i = curX - 18; i < curX + 18; i++) {
					for (int j = curY - 18; j < curY + 18; j++) {
						String area = i + "-" + j;
						if (i % 6 == 0 && j % 6 == 0 && loadedAreas.containsKey(area)) {
							if (sb.length() > 0) {
								sb.append("|");
							}
							sb.append(loadedAreas.get(area));
						}
					}
				}
				if (sb.length() != 0){
					mapLoading = true;
					SyncMapAction.doSyncMapAction(sb.toString());
				}
			}
			else{
				this.lastSyncTime += 10000L;
			}
		}
	}
	/**
	 * Set by centerOnIsland; runScene passes !centered, so it forces a recenter only when this
	 * static is still false.
	 */
	public static boolean centered = false;
	/**
	 * Controls whether empty-slot markers (IslandMoveActor) are shown; readString toggles it and
	 * addArea applies it to new markers.
	 */
	public static boolean showResources = false;
	/**
	 * -1 means the camera was never centred, so the next centerOnIsland call moves it.
	 */
	private int lastViewX = -1;
	private int lastViewY = -1;
	boolean needsRedraw = false;	

	/**
	 * Toggles the empty-slot markers (IslandMoveActor). Markers made later in addArea pick up the
	 * flag.
	 */
	public void readString(){
		showResources = !showResources;
		for (int i = 0; i < actorCount; ++i) {
			if (actors[i] == null || actors[i].logic == null) {
				continue;
			}
			if (actors[i].logic instanceof IslandMoveActor)
			{
				actors[i].enabled = showResources;
			}
		}
	}

	/**
	 * Set to true by hasTask and isGuideOver. While it is true, checkIslandTip requests nothing,
	 * checkLoginData waits, buttons 26 and 110 show a message instead of acting, and drawSceneUi
	 * draws a loading indicator.
	 */
	public static boolean mapLoading = false;
	/**
	 * Key: block uid "x-y". Value: the uid itself once requested, or "uid@changeTime" after
	 * addArea. A present key stops checkIslandTip from requesting the block again.
	 */
	private HashMap loadedAreas = new HashMap();

	/**
	 * Builds the markers for one received block. Actors 213 and 214 of the current scene are
	 * templates: for each entry, their action is set and then the template is cloned. Island
	 * markers come first, then empty-slot markers for the free odd tiles, then resource points.
	 * Any exception drops the block's key so it can be requested again.
	 */
	public void addArea(WorldMapArea area){
        GameLoop.currentScene.actors[213].owner = this;
        GameLoop.currentScene.actors[214].owner = this;
		Actor islandMd = GameLoop.currentScene.actors[213];
		Actor resourceMd = GameLoop.currentScene.actors[214];

        // Stored before parsing, so the catch below can undo it if the block data is malformed.
        loadedAreas.put(area.getUid(), area.getUid() + "@" + area.getChangeTime());

		try {
			area.x = Integer.parseInt(area.getUid().split("-")[0]);
			area.y = Integer.parseInt(area.getUid().split("-")[1]);


			// Removes the block's old markers so a block that is sent again does not leave
			// duplicates.
			removeAreaSprites(area.x, area.y);
			System.out.println("area.getUid()= " + area.getUid());
			Actor islandMdClone;
			HashMap bufMap = new HashMap();
			if (area.getUserUids() != null) {
				for (int index = 0; index < area.getUserUids().length; index++) {
					// Entries for which StringUtil.a returns true are skipped, and their tiles
					// stay free for empty-slot markers.
					if (StringUtil.a(area.getUserUids()[index])){
						continue;
					}
					// Island level picks the template action: 12 or more gives 4, 8 to 11 gives 3,
					// 4 to 7 gives 2, below 4 gives 1. This array is read without a length check,
					// so it must be at least as long as userUids.
					int tKey = area.getIslandLevels()[index];
					if (tKey >= 12){
						islandMd.setAction(4, true);
					}
					else if (tKey >= 8){
						islandMd.setAction(3, true);
					}
					else if (tKey >= 4){
						islandMd.setAction(2, true);
					}
					else{
						islandMd.setAction(1, true);
					}
					islandMdClone = cloneActor(islandMd);
					islandMdClone.needsRefresh = true;
					islandMdClone.enabled = true;
					IslandMarkActor qdm = new IslandMarkActor(islandMdClone);
					qdm.tileX = Integer.parseInt(area.getUserXY()[index].split("-")[0]);
					qdm.tileY = Integer.parseInt(area.getUserXY()[index].split("-")[1]);
					// Records occupied tiles as their "x-y" strings, so the empty-slot loop must
					// build the same format to match.
					bufMap.put(area.getUserXY()[index], area.getUserXY()[index]);
					islandMdClone.posX = qdm.tileX * TILE_WIDTH;
					islandMdClone.posY = qdm.tileY * TILE_HEIGHT;
					islandMdClone.updateBounds();
					// The other arrays may be shorter than userUids; fields without an entry keep
					// their defaults.
					if (index < area.getUserUids().length){
						qdm.ownerUid = area.getUserUids()[index];
					}
					if (index < area.getLevels().length){
						qdm.labelWidth = area.getLevels()[index];
					}
					if (index < area.getIslandLevels().length){
						qdm.islandLevel = area.getIslandLevels()[index];
					}
					if (index < area.getNames().length){
						qdm.label = area.getNames()[index];
					}
					if (index < area.getGanders().length){
						qdm.visible = area.getGanders()[index];
					}
					if (index < area.getIslandNums().length){
						qdm.level = area.getIslandNums()[index];
					}
					if (index < area.getUnfightEnd().length){
						qdm.timestamp = area.getUnfightEnd()[index];
					}
				}
			}
			// Candidate slots are the odd offsets 1, 3 and 5 on each axis, nine per block; for
			// block 12-18 they run from 13-19 to 17-23. area.x + j is summed as ints before the
			// string is built.
			for (int i = 1; i < 6; i += 2) {
				for (int j = 1; j < 6; j += 2) {
					String pos = area.x + j + "-" + (area.y + i);
					if (bufMap.containsKey(pos)){
						continue;
					}
					islandMd.setAction(0, true);
					islandMdClone = cloneActor(islandMd);
					islandMdClone.needsRefresh = true;
					islandMdClone.enabled = showResources;
					IslandMoveActor mvm = new IslandMoveActor(islandMdClone);
					mvm.targetX = area.x + j;
					mvm.targetY = area.y + i;
					islandMdClone.posX = mvm.targetX * TILE_WIDTH;
					islandMdClone.posY = mvm.targetY * TILE_HEIGHT;
					islandMdClone.updateBounds();
				}
			}
			// Resource points are built only when the block carries user data, and the resource
			// arrays are used only in that case.
			if(area.getUserUids() != null) {
				System.out.println("area.getResXY().length= " + area.getResXY().length +
						" area.getResOwnerUid().length= " + area.getResOwnerUid().length
				);
				for (int index = 0; index < area.getResXY().length; index++) {
					// Output type picks the resource template action: 1 gives 3, 2 gives 0, 3
					// gives 1, 4 gives 2, and any other type stays at 0.
					int resId = ((Resource) FightReportUtil.getItemSpec2(area.getResId()[index])).getOutputTypeId();
					int t_fId = 0;
					switch (resId) {
						case 1:
							t_fId = 3;
							break;
						case 2:
							t_fId = 0;
							break;
						case 3:
							t_fId = 1;
							break;
						case 4:
							t_fId = 2;
							break;
					}
					resourceMd.setAction(t_fId, true);
					Actor resourcesClone = cloneActor(resourceMd);
					resourcesClone.needsRefresh = true;
					resourcesClone.enabled = true;
					ResourceMarker trm = new ResourceMarker(resourcesClone);

					trm.gridX = Integer.parseInt(area.getResXY()[index].split("-")[0]);
					trm.gridY = Integer.parseInt(area.getResXY()[index].split("-")[1]);
					resourcesClone.posX = trm.gridX * 125;
					// Resource points sit 14 pixels above their tile origin; the radars add the 14
					// back.
					resourcesClone.posY = trm.gridY * 86 - 14;
					resourcesClone.updateBounds();
					if (index < area.getResOwnerUid().length) {
						trm.ownerUid = area.getResOwnerUid()[index];
					}
					if (index < area.getResOwnerName().length) {
						trm.ownerName = area.getResOwnerName()[index];
					}
					trm.resourceId = area.getResId()[index];
					// Out time and the unfight end are read without length checks, unlike the
					// owner and fight-end arrays.
					trm.lastCollectTime = area.getResOutTime()[index];
					trm.productionEnd = area.getResUnfightEnd()[index];
					if (index < area.getResFightEnd().length) {
						trm.productionStart = area.getResFightEnd()[index];
					}
					// Called after all fields are set, since it selects the output from the stored
					// data.
					trm.selectOutputByType();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (area != null && area.getUid() != null){
				loadedAreas.remove(area.getUid());
			}
		}
	}

	/**
	 * Returns the touch targets of the island, resource and empty-slot markers in drawList,
	 * walking it from last to first. The passed array is returned unchanged only when drawList is
	 * null; otherwise a new array replaces it.
	 */
	@Override
	public Button2[] collectLayerTargets(Button2[] existing)
	{
		if (drawList == null)
			return existing;

		Vector buttons = new Vector();

		for (int i = drawList.length - 1; i >= 0; --i)
		{
			if (drawList[i] == null || drawList[i].logic == null)
				continue;

			if (drawList[i].logic instanceof IslandMarkActor || drawList[i].logic instanceof ResourceMarker || drawList[i].logic instanceof IslandMoveActor)
				buttons.add(drawList[i].collisionGrid);
		}

		existing = new Button2[buttons.size()];

		for (int i = 0; i < existing.length; ++i)
			existing[i] = ((Button2) buttons.elementAt(i));

		return existing;
	}

	/**
	 * One touch layer spans the whole int range; each actor gets a hit box from its position plus
	 * its bounds and keeps the returned item for later hit tests.
	 */
	@Override
	protected void initScene()
	{
		sceneLayer = new Screen(0, "场景原件触摸", 0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);

		for (int i = 0; i < actorCount; ++i)
		{
			if (actors[i] == null)
				continue;

			actors[i].collisionGrid = sceneLayer.appendItem(actors[i], actors[i].frameIndex2, actors[i].posX + actors[i].getLeft(), actors[i].posY + actors[i].getTop(), actors[i].posX + actors[i].getRight(), actors[i].posY + actors[i].getBottom());
		}
	}

	/**
	 * Order matters: the shared scene first, then map and actors, then the UI panel and radar on
	 * top.
	 */
	@Override
	public void drawFrame()
	{
		drawEveryScene();
		refreshIslandLevel();
		drawSceneUi();
	}

	/**
	 * Centres the camera, sets up the scene once, requests visible blocks, then loops: input,
	 * updates, block requests and syncs, camera, then drawing. The loop ends when the input or
	 * actor-layer step stops it (the world map is saved then), when a battle scene is running, or
	 * when Sys.outGame is set, which shows a timed message and sets progress 2.
	 */
	@Override
	public void runScene()
	{
		running = true;
		centerOnIsland(!centered);

		if (!initialized)
		{
			initScene();
			initUi();
			initialized = true;
		}
		checkIslandTip();
		GameLoop.loadWorldMap();
		initAutoBoat();
		refreshFightList();

		while (running)
		{
			heartbeat();
			handleClick();

			if (!running)
			{
				GameLoop.saveWorldMap();
				return;
			}

			initActorLayers();

			if (!running)
			{
				GameLoop.saveWorldMap();
				return;
			}

			runRoutine();
			autoBoatBattle(true);
			checkFightEnd(true);
			checkTasks();
			checkTrade(true);
			updateNotices();
			updateZoom();
			checkIslandTip();
			isGuideOver();
			updateCamera(true);
			mapRenderer.setOffset(cameraX, cameraY);
			sceneLayer.setScroll(cameraX, cameraY);
			// The sea-map intro texts are shown once per slot, then the slot is marked as used.
			if (!GameLoop.slotUsed[GameLoop.activeSlot])
			{
				for (int y = 0; y < GameLoop.seaMapTexts.length; ++y)
				{
					GameDialogs.showPromptDialog(GameLoop.getCanvas(), GameLoop.seaMapTexts[y]);
				}
				GameLoop.slotUsed[GameLoop.activeSlot] = true;
			}

			drawFrame();
			GameDialogs.drawDialogs();
			running = !BattleScene.running;

			if (Sys.outGame)
			{
				GameDialogs.showTimedMessage("服务器离线维护", 5);
				GameDialogs.drawDialogs();
				GameLoop.sleepMillis(2L);
				GameLoop.getInstance().setProgressX(2);
				running = false;
			}
		}
	}

	/**
	 * Splits an "@"-joined list of block uids, marks each as requested and sends one map request
	 * with the full list.
	 */
	public void hasTask(String param)
	{
		String[] arr = param.split("@");
		for (int i = 0; i < arr.length; i++) {
			loadedAreas.put(arr[i], arr[i]);
		}
		mapLoading = true;
		RequestMapAction.doRequestMapAction(param);
	}

	/**
	 * Forgets the listed blocks so checkIslandTip requests them again.
	 */
	public void onMapRequestFailed(String args)
	{
		String[] areas = args.split("@");

		for (int i = 0; i < areas.length; ++i)
			loadedAreas.remove(areas[i]);
	}

	/**
	 * Snaps to the block origin, so (13, 20) unloads "12-18". Only the key is dropped; the old
	 * markers stay until addArea replaces them when the block is fetched again.
	 */
	public void unloadArea(int area1, int area2)
	{
		area1 = area1 / 6 * 6;
		area2 = area2 / 6 * 6;

		String areaId1 = area1 + "-" + area2;

		if (loadedAreas.containsKey(areaId1))
			loadedAreas.remove(areaId1);
	}

	/**
	 * Both panel branches make the same call. The radar size follows DisplayConfig.lowRes: small
	 * at width - 85, large at width - 126.
	 */
	@Override
	public void drawSceneUi()
	{

		if (DisplayConfig.lowRes)
		{
			BitmapLoader.drawMainPanel(GameView.backCanvas, uiLayer, profile, upperPanel, panelY);
		}
		else
		{
			BitmapLoader.drawMainPanel(GameView.backCanvas, uiLayer, profile, upperPanel, panelY);
		}
		if (DisplayConfig.lowRes)
		{
			drawSmallRadar(GameLoop.getCanvas(), DisplayConfig.width - 85, 30);
		}
		else
		{
			drawRadar(GameLoop.getCanvas(), DisplayConfig.width - 178 + 52, 46);
		}
		if (mapLoading){
			BitmapLoader.preload(GameLoop.getCanvas());
		}
	}
	
	/**
	 * Zoom is always reset to 1. The camera moves only on the first call (lastViewX starts at -1)
	 * or when forced. For example, tile 12 with DisplayConfig.width 800 gives cameraX = 1500 - 400 = 1100.
	 * The extra 50 moves the camera up.
	 */
	public void centerOnIsland(boolean forceRecenter)
	{
		// Every call resets zoom to 1 and islandIndex to 0, and syncs the map renderer to the
		// camera.
		centered = true;
		zoom = 1.0F;
		islandIndex = 0;

		if (lastViewX < 0 || forceRecenter)
		{
			int x = Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[0]);
			int y = Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[1]);
			cameraX = x * 125 - DisplayConfig.width / 2;
			cameraY = y * 86 - DisplayConfig.height / 2 - 50;
			lastViewX = cameraX;
			lastViewY = cameraY;
		}

		mapRenderer.setOffset(cameraX, cameraY);
	}

	@Override
	protected void handleClick()
	{
		uiLayer.update(true);

		if (uiLayer.hasSelection())
		{
			GameView.touchActive = false;
		}

		if (uiLayer.hasPressed())
		{
			int scId = uiLayer.getPressedId();

			if (scId >= 3 && scId <= 6)
			{
				GameLoop.getInstance().setProgressX(3);
				running = false;
			}
			else if (scId == 34)
			{
				if (tradeStatus > 0)
					GameDialogs.showMailBox(GameLoop.getCanvas(), tradeStatus == 2 ? 1 : 0);
			}
			else if (scId >= 7 && scId <= 9)
			{
				clearSelection();

				if (scId != BitmapLoader.openMenuId)
					BitmapLoader.openMenuId = scId;
				else
					BitmapLoader.openMenuId = -1;
			}
			else if (scId == 26)
			{
				if (mapLoading){
					GameDialogs.showTimedMessage(TextUtil.translateCode(new String[]{
							"请加载地图数据完毕后再查看",
					}), 4);
				}else {
					if (GameLoop.slotUsed[GameLoop.activeSlot])
					GameDialogs.showPromptDialog(GameLoop.getCanvas(), (String) null);
				}
			}
			else if (scId >= 50 && scId <= 54)
			{
				handleButton(uiLayer, scId);
			}
			else if (scId == 33)
			{
				if (SoundManager.musicEnabled)
				{
					SoundManager.pauseMusic();
				}
				else
				{
					SoundManager.resumeMusic();
				}
			}
			else if (scId == 110)
			{
				if (mapLoading){
					GameDialogs.showTimedMessage(TextUtil.translateCode(new String[]{"请加载地图数据结束再使用本功能"}), 3);
				}
				else{
					if (GameDialogs.runRandomIslandMove(GameLoop.getCanvas()))
					{
						if (FightReportUtil.hasPendingSiegeEvent())
						{
							GameDialogs.showTimedMessage(TextUtil.translateCode(new String[]{"资源点战斗中不能使用本功能"}), 3);
						}
						else
						{
							// The old home tile is read before the move; after a successful move
							// the profile is read again for the new tile. Both blocks and the
							// resource blocks are then unloaded so they are fetched again, and the
							// camera recenters.
							int lastX = Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[0]);
							int lastY = Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[1]);
							checkLoginData();
							if (MoveIslandAction.doMoveIslandAction())
							{
								unloadArea(lastX, lastY);
								unloadArea(Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[0]), Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[1]));
								checkLoginData();
								centerOnIsland(true);
							}
						}
					}
				}
			}
			else if (scId == 112)
			{
				centerOnIsland(true);
			}
			else if(scId == 111){
				readString();
			}
			else if (scId == 30)
			{
				GameLoop.getInstance().userProfile.setFightMsgNum(0);
				SetFightMsgNumAction.doSetFightMsgNumAction(0);
				GameDialogs.showFightMessages(GameLoop.getCanvas());
			}
		}

		if (uiLayer.isIdle())
		{
			clearSelection();
			BitmapLoader.openMenuId = -1;
		}

		uiLayer.releasePressed();
	}


	/** FightReportUtil.refresh: fights or resource points changed, so their blocks are fetched again. */
	@Override
	public void refresh() {
		checkLoginData();
	}

	/**
	 * Blocks the calling thread in 20 ms steps until no request is pending, then unloads each
	 * block that holds one of the profile's resource points, so they are fetched again.
	 */
	public void checkLoginData() {
		while (mapLoading){
			GameLoop.sleepMillis(20L);
		}
		if (profile.getResXY() != null && profile.getResXY().length > 0){
			for (int i = 0; i < profile.getResXY().length; i++) {
				if (!StringUtil.a(profile.getResXY()[i])){
					unloadArea(Integer.parseInt(profile.getResXY()[i].split("-")[0]), Integer.parseInt(profile.getResXY()[i].split("-")[1]));
				}
			}
		}
	}

	public void checkIslandTip() {
		// While a request is pending no new one is sent, and the blocks it would add stay unmarked
		// until a later call.
		if (mapLoading){
			return;
		}
		// results unused
		Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[0]);
		Integer.parseInt(GameLoop.getInstance().userProfile.getXY().split("-")[1]);
		final StringBuffer sb = new StringBuffer("");
		// Scans the visible tile range plus a 3-tile margin; right and bottom come from
		// MathUtil.ceilDiv. Each unseen block origin is marked loaded and all are requested in one
		// "@"-joined call.
		int left = this.cameraX / 125;
		int right = MathUtil.ceilDiv(this.cameraX + DisplayConfig.width, 125);
		int top =  this.cameraY / 86;
		int bottom = MathUtil.ceilDiv(this.cameraY + DisplayConfig.height, 86);
		// Example: cameraX 1100 and width 800 give left 8 and right ceilDiv(1900, 125) = 16, so x
		// runs from 5 to 19 and finds origins 6, 12 and 18. The x range includes right + 3 but the
		// y range stops before bottom + 3.
		for (int i = left - 3; i <= right + 3; i++) {
			for (int j = top - 3; j < bottom + 3; j++) {
				String area = i + "-" + j;
				if (i % 6 == 0 && j % 6 == 0 && !loadedAreas.containsKey(area)) {
					loadedAreas.put(area, area);
					if (sb.length() > 0) {
						sb.append("@");
					}
					sb.append(area);
				}
			}
		}
		if (sb.length() != 0){
			RequestMapAction.doRequestMapAction(sb.toString());
		}
	}

}
