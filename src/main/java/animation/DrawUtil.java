/*
 * Static helpers for drawing onto an Android Canvas: outlined or filled rectangles, centred text
 * and bitmap regions. drawBitmap and drawBitmapRegion funnel into drawBitmapTransformed. That
 * method builds each placement in the static matrix and mirror matrix, resetting and reusing them
 * on every call. Anchor values are bit flags, and transform codes run 0 to 7 as the private TRANS
 * constants name them.
 */
package animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class DrawUtil {
	public static final int ANCHOR_HCENTER = 1;
	public static final int ANCHOR_VCENTER = 2;
	public static final int ANCHOR_LEFT = 4;
	public static final int ANCHOR_RIGHT = 8;
	public static final int ANCHOR_TOP = 16;
	public static final int ANCHOR_BOTTOM = 32;
	public static final int ANCHOR_HCENTER_RIGHT = 9;
	public static final int ANCHOR_HCENTER_TOP = 17;
	public static final int ANCHOR_HCENTER_BOTTOM = 33;
	public static final int ANCHOR_VCENTER_RIGHT = 10;
	public static final int ANCHOR_VCENTER_TOP = 18;
	public static final int ANCHOR_VCENTER_BOTTOM = 34;
	public static final int ANCHOR_LEFT_RIGHT = 12;
	public static final int ANCHOR_TOP_LEFT = 20;
	public static final int ANCHOR_BOTTOM_LEFT = 36;
	private static final int TRANS_NONE = 0;
	private static final int TRANS_MIRROR = 1;
	private static final int TRANS_MIRROR_ROT180 = 2;
	private static final int TRANS_ROT180 = 3;
	private static final int TRANS_ROT90 = 4;
	private static final int TRANS_MIRROR_ROT270 = 5;
	private static final int TRANS_MIRROR_ROT90 = 6;
	private static final int TRANS_ROT270 = 7;
	private static DrawUtil instance;
	static Matrix matrix;
	static Matrix mirrorMatrix;
	static float[] mirrorValues;

	static {
		DrawUtil.matrix = new Matrix();
		DrawUtil.mirrorMatrix = new Matrix();
		// Row-major 3×3 values that negate x, used as a horizontal mirror.
		DrawUtil.mirrorValues = new float[]{-1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f};
	}

	public static int flipCode(final boolean mirrorX, final boolean mirrorY) {
		// Gives 0 with no flips, 1 for x only, 2 for y only and 3 for both.
		return mirrorX ? (mirrorY ? 3 : 1) : (mirrorY ? 2 : 0);
	}

	public static void drawRect(final Canvas g, final int x, final int y, final int width, final int height,
			final int color, final boolean fill) {
		final Paint paint = new Paint();
		paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(1.0f);
		g.drawRect((float) (x + 1), (float) (y + 1), (float) (width - 1), (float) (height), paint);
	}

	public static void drawNestedRects(final Canvas g, final int x, final int y, final int width, final int height,
			final int[] colors, final boolean fill) {
		if (fill) {
			// The fill uses the last colour and is drawn first so the outlines stay on top;
			// outline i is moved in by i on both axes.
			drawRect(g, x, y, width, height, colors[colors.length - 1], true);
		}
		for (int i = 0; i < colors.length; ++i) {
			drawRect(g, x + i, y + i, width - i, height - i, colors[i], false);
		}
	}

	public static void drawBitmap(final Canvas g, final Bitmap bitmap, final int transform, final int x, final int y,
			final int anchor) {
		drawBitmapRegion(g, bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), transform, x, y, anchor);
	}


	public static void drawBitmapRegion(final Canvas g, final Bitmap bitmap, final int offsetX, final int offsetY,
			final int width, final int height, final int transform, final int x, final int y, final int anchor) {
		drawBitmapTransformed(g, bitmap, offsetX, offsetY, width, height, transform, false, false, x, y, anchor);
	}

	public static void drawBitmapTransformed(final Canvas canvas, final Bitmap bitmap, final int offsetX,
			final int offsetY, final int width, final int height, final int transform, final boolean flipX,
			final boolean flipY, final int x, final int y, final int anchor) {
		canvas.save();
		DrawUtil.matrix.reset();
		DrawUtil.mirrorMatrix.setValues(DrawUtil.mirrorValues);
		// For codes 4 and above the drawn size swaps, e.g. a 10×6 region with code 4 covers 6 wide
		// by 10 high.
		final int h = (transform >= 4) ? width : height;
		final int w = (transform >= 4) ? height : width;
		int partX = x;
		int partY = y;
		// Anchors 0 and 9 keep (x, y) as the top-left corner. Otherwise flag 4 moves left by the
		// full width and flag 2 by half; flag 32 moves up by the full height and flag 16 by half.
		// For example, anchor 36 at (100,50) for a 6×10 size gives top-left (94,40).
		if (anchor != 0 && anchor != 9) {
			if ((anchor & 0x4) != 0x0) {
				partX -= w;
			} else if ((anchor & 0x2) != 0x0) {
				partX -= w >> 1;
			}
			if ((anchor & 0x20) != 0x0) {
				partY -= h;
			} else if ((anchor & 0x10) != 0x0) {
				partY -= h >> 1;
			}
		}
		// The whole bitmap is drawn, so this clip keeps everything outside the region from
		// showing; restore at the end removes it.
		canvas.clipRect(partX, partY, partX + w, partY + h);
		// Moves the region's centre to the origin so rotations and mirrors turn about it. For
		// example, a region at (20,10) sized 10×6 shifts by (-25,-13).
		DrawUtil.matrix.postTranslate((float) (-offsetX - width / 2), (float) (-offsetY - height / 2));
		switch (transform) {
		case 7: {
			DrawUtil.matrix.postRotate(270.0f, 0.0f, 0.0f);
			break;
		}
		case 6: {
			DrawUtil.matrix.postConcat(DrawUtil.mirrorMatrix);
			DrawUtil.matrix.postRotate(90.0f);
			break;
		}
		case 5: {
			DrawUtil.matrix.postConcat(DrawUtil.mirrorMatrix);
			DrawUtil.matrix.postRotate(270.0f);
			break;
		}
		case 4: {
			DrawUtil.matrix.postRotate(90.0f, 0.0f, 0.0f);
			break;
		}
		case 3: {
			DrawUtil.matrix.postRotate(180.0f, 0.0f, 0.0f);
			// With an odd size the integer-halved centre leaves a turned or mirrored region one
			// pixel short of the clip, e.g. width 5 spans -1 to 4 instead of 0 to 5. The one-pixel
			// shift moves it back.
			if (h % 2 == 1) {
				DrawUtil.matrix.postTranslate(0.0f, 1.0f);
				break;
			}
			break;
		}
		case 2: {
			DrawUtil.matrix.postConcat(DrawUtil.mirrorMatrix);
			DrawUtil.matrix.postRotate(180.0f);
			if (h % 2 == 1) {
				DrawUtil.matrix.postTranslate(0.0f, 1.0f);
			}
			if (w % 2 == 1) {
				DrawUtil.matrix.postTranslate(1.0f, 0.0f);
				break;
			}
			break;
		}
		case 1: {
			DrawUtil.matrix.postConcat(DrawUtil.mirrorMatrix);
			if (w % 2 == 1) {
				DrawUtil.matrix.postTranslate(1.0f, 0.0f);
				break;
			}
			break;
		}
		default:
			break;
		}

		// flipX mirrors once more on x. flipY mirrors and then turns 180°, which together flip
		// only on y.
		if (flipX) {
			DrawUtil.matrix.postConcat(DrawUtil.mirrorMatrix);
		}

		if (flipY) {
			DrawUtil.matrix.postConcat(DrawUtil.mirrorMatrix);
			DrawUtil.matrix.postRotate(180.0f, 0.0f, 0.0f);
		}

		// Moves the region's centre to the middle of the clipped rectangle.
		DrawUtil.matrix.postTranslate((float) (w / 2 + partX), (float) (h / 2 + partY));

		canvas.drawBitmap(bitmap, DrawUtil.matrix, null);

		canvas.restore();
	}

	public static void drawText(final Canvas g, final String text, final int textSize, final int color, final int x, final int y) {
		final android.graphics.Paint paint = new android.graphics.Paint();
		paint.setTextSize((float) textSize);
		paint.setTextAlign(android.graphics.Paint.Align.CENTER);
		paint.setColor(color);
		paint.setAntiAlias(true);
		// Text is centred on x, and its baseline sits at y + textSize so it hangs below y.
		g.drawText(text, (float) x, (float) (y + textSize), paint);
	}


	public static void drawTextAligned(final Canvas g, final String text, final int textSize, final int color, final int x, final int y, final int xAdjust, final int yAdjust) {
		final android.graphics.Paint paint = new android.graphics.Paint();
		paint.setTextSize((float) textSize);
		paint.setTextAlign(android.graphics.Paint.Align.CENTER);
		paint.setColor(color);
		paint.setAntiAlias(true);
		g.drawText(text, (float) x, (float) y, paint);
	}

	public void initialize() {
		instance = new DrawUtil();
	}
}
