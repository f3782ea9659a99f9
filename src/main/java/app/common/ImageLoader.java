/*
 * Decodes bitmaps from app assets through ResourceLoader and keeps them in three separate static
 * Hashtable caches keyed by file name, so callers can clear groups of images independently. A
 * lookup returns the cached bitmap or loads and stores it. The primary and secondary caches also
 * add up a rough size at two bytes per pixel; the tertiary cache tracks no size.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.Hashtable;

public class ImageLoader {

	public static Hashtable primaryCache = new Hashtable();

	public static Hashtable secondaryCache = new Hashtable();

	public static Hashtable tertiaryCache = new Hashtable();

	static int primaryCacheBytes = 0;

	static int secondaryCacheBytes = 0;

	/**
	 * Returns null when opening or decoding fails; the exception is printed and not rethrown.
	 */
	public static Bitmap loadBitmap(String fileName) {
		Bitmap bitmap = null;
		try {
			InputStream inputStream = ResourceLoader.open(fileName);
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static void clearPrimaryCache() {
		primaryCache.clear();
	}

	public static Bitmap getCachedBitmap(String fileName) {

		Bitmap bitmap;
		if (primaryCache.containsKey(fileName)) {
			bitmap = (Bitmap) primaryCache.get(fileName);
		} else {
			bitmap = loadBitmap(fileName);
			// Size estimate at two bytes per pixel: a 100×50 bitmap adds 10000.
			primaryCacheBytes += bitmap.getWidth() * bitmap.getHeight() * 2;
			primaryCache.put(fileName, bitmap);

		}

		return bitmap;
	}

	public static void clearSecondaryCache() {
		secondaryCacheBytes = 0;
		secondaryCache.clear();

	}

	public static void clearTertiaryCache() {
		tertiaryCache.clear();
	}

	public static void removeFromPrimaryCache(String fileName) {
		primaryCacheBytes = 0;
		primaryCache.remove(fileName);
	}

	public static Bitmap getSecondaryBitmap(String fileName) {

		Bitmap bitmap;
		if (secondaryCache.containsKey(fileName)) {
			bitmap = (Bitmap) secondaryCache.get(fileName);
		} else {
			bitmap = loadBitmap(fileName);
			secondaryCache.put(fileName, bitmap);
			secondaryCacheBytes += bitmap.getWidth() * bitmap.getHeight() * 2;
		}

		return bitmap;
	}

	public static void removeFromSecondaryCache(String fileName) {
		secondaryCache.remove(fileName);
	}

	public static Bitmap getTertiaryBitmap(String fileName) {

		Bitmap bitmap;
		if (tertiaryCache.containsKey(fileName)) {
			bitmap = (Bitmap) tertiaryCache.get(fileName);
		} else {
			bitmap = loadBitmap(fileName);
			// The tertiary cache stores the bitmap with no size bookkeeping.
			tertiaryCache.put(fileName, bitmap);

		}

		return bitmap;
	}

	public static void removeFromTertiaryCache(String fileName) {
		tertiaryCache.remove(fileName);
	}
}
