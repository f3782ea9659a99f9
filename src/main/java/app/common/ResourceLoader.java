/*
 * Opens files from the app's assets through a static AssetManager; init must set that manager from
 * GameActivity before any other method is called.
 */
package app.common;

import android.content.res.AssetManager;

import gameEngine.GameActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResourceLoader {
	public static AssetManager assetManager;

	/**
	 * Returns null after printing the IOException if the asset cannot be opened.
	 */
	public static InputStream open(String fileName) {
		InputStream inStream = null;
		try {
			inStream = assetManager.open(fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inStream;
	}

	public static void init() {
		assetManager = GameActivity.instance.getAssets();
	}

	public static DataInputStream openDataStream(String fileName) {
		// A null from open is wrapped as it is.
		return new DataInputStream(open(fileName));
	}

	/**
	 * 将指定文件读入内存
	 */
	public static byte[] readBytes(String fileName) {
		byte[] buffer = null;

		try {
			InputStream inputStream = assetManager.open(fileName);
			// The buffer is sized from available() and filled by a single read call; the method
			// returns null if the open fails.
			buffer = new byte[inputStream.available()];
			inputStream.read(buffer);
		} catch (IOException e) {

			e.printStackTrace();
		}
		return buffer;
	}
}
