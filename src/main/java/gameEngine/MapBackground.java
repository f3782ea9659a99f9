/*
 * Draws one cached map bitmap repeated across the whole screen, shifted by the offset given to
 * setOffset.
 */
package gameEngine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import animation.DrawUtil;

import app.common.ImageLoader;

/**
 * 游戏世界地图背景.
 */
public class MapBackground {
	final int tileLimit = 250;

	Bitmap tileBitmap = null;
	int tileWidth = 0;
	int tileHeight = 0;

	int offsetX = 0;
	int offsetY = 0;

	MapBackground() {
		tileBitmap = ImageLoader.getCachedBitmap("map/map5.png");
		tileWidth = tileBitmap.getWidth();
		tileHeight = tileBitmap.getHeight();
	}

	/**
	 * 设置背景图偏移量.
	 * 
	 * @param x
	 *            The x offset.
	 * @param y
	 *            The y offset.
	 */
	public void setOffset(int x, int y) {
		offsetX = x;
		offsetY = y;
	}

	/**
	 * Tiling starts from the remainder of the offset. With offsetX 130 and a 100-pixel tile,
	 * startX is -30 and columns go at -30, 70, 170 and so on until one starts at or past
	 * DisplayConfig.width. Rows work the same way, and tile sizes must be nonzero.
	 */
	public void drawTiles(Canvas canvas) {
		int startX = -offsetX % tileWidth;
		int startY = -offsetY % tileHeight;

		int n = 0;
		while (startY + tileHeight * n < DisplayConfig.height) {
			int m = 0;
			while (startX + tileWidth * m < DisplayConfig.width) {
				DrawUtil.drawBitmap(canvas, tileBitmap, 0, startX + tileWidth * m, startY + tileHeight
						* n, 0);
				++m;
			}
			++n;
		}
	}
}
