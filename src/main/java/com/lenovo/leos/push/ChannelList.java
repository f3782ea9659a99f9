/*
 * Parses an XML string of Category elements for one sid and replaces that sid's rows in the
 * channel content provider with the result. parseCatagory drives the work: each Category becomes a
 * ContentValues row, and a URL inside it goes to downloadIcon. downloadIcon saves the image under
 * the external storage content folder and returns a folder path, which is stored as the row's
 * indicator. Before the new rows go in, delFile removes the indicator paths of the rows being
 * replaced. Network and file work run on the calling thread.
 */
package com.lenovo.leos.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ChannelList {
	private static String TAG = "ChannelList";

	/**
	 * True only when external storage reports the mounted state; otherwise downloadIcon skips the
	 * download and returns null.
	 */
	public static boolean SDCardExists() {
		boolean aExists = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if(aExists) {
			Log.d(TAG, "SDCard Exists");
		}
		else {
			Log.d(TAG, "SDCard IS NOT Exists");
		}

		return aExists;
	}

	private static boolean delFile(String aFileName) {
		File aFile = new File(aFileName);
		
		if (aFile.exists()) {
			return aFile.delete();
		}

		return false;
	}

	/**
	 * Returns the sid/cid folder path, not the file path, and only after an HTTP 200 with storage
	 * mounted. A null or empty URL, unmounted storage, any other status, or a path outside the
	 * content folder gives null. Example: URL ".../img/a.png" with sid "s" and cid "c" writes
	 * <storage>/.lenovodata/PushContent/s/c/a.png and returns
	 * <storage>/.lenovodata/PushContent/s/c.
	 */
	private static String downloadIcon(Context aCtx, String aUrl, String aSid, String aCid)
			throws IOException {
		if ((aUrl == null) || (aUrl.length() == 0)) {
			return null;
		}

		String filePath = null;
		
		if(SDCardExists()) {
			System.out.println(aUrl);

			HttpParams httpParameters = new BasicHttpParams();
			DefaultHttpClient client = new DefaultHttpClient(httpParameters);
			HttpGet get = new HttpGet(aUrl);
			HttpResponse response = client.execute(get);

			int nStatus = response.getStatusLine().getStatusCode();
			if (HttpStatus.SC_OK == nStatus) {
				String baseDir = Environment
						.getExternalStorageDirectory()
						+ "/.lenovodata/PushContent/";
				filePath = baseDir + aSid + "/" + aCid;

				// The suffix keeps the URL's last slash, so the file is named after everything
				// past the final "/".
				File target = new File(filePath
						+ aUrl.substring(aUrl.lastIndexOf("/"), aUrl.length()));

				// Both the folder and the file are checked, so a sid, cid or URL name holding ".."
				// cannot move the write out of PushContent.
				if (!isWithin(baseDir, new File(filePath))
						|| !isWithin(baseDir, target)) {
					Log.e(TAG, "Icon path outside content folder: " + target.getPath());
					return null;
				}

				mkDir(filePath);

				RandomAccessFile raf = new RandomAccessFile(target, "rw");

				raf.seek(0);
				InputStream in = response.getEntity().getContent();
				while (true) {
					byte buff[] = new byte[1024 * 10];
					int result = in.read(buff);
					if (result == -1) {
						break;
					}

					raf.write(buff, 0, result);
				}
				raf.close();

			}
		}

        return filePath;
	}

	/**
	 * Compares canonical paths, which resolve ".." and symbolic links. Requiring the separator
	 * after the base makes both the base itself and a sibling such as PushContent2 fail.
	 */
	private static boolean isWithin(String aBase, File aFile) throws IOException {
		String base = new File(aBase).getCanonicalPath();
		String path = aFile.getCanonicalPath();
		return path.startsWith(base + File.separator);
	}

	/**
	 * Returns false when the folder already exists; the caller ignores the result.
	 */
	private static boolean mkDir(String aPath) {
		Log.d(TAG, "*********** mkDir **********");
		Log.d(TAG, aPath);
		File aFile = new File(aPath);

		if (!aFile.exists()) {
			return (aFile.mkdirs());
		}

		return false;
	}

	/**
	 * Keys are sid, cid, name, state and indicator, each present only if its tag was seen. On a
	 * parse error, categories read before it are still returned and stored.
	 */
	public static Vector parseCatagory(Context aCtx, String account, String sid) {
		Vector before_values = new Vector();
		String cid = null;

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();

			parser.setInput(new StringReader(account));

			int nConti = parser.getEventType();

			while (nConti != XmlPullParser.END_DOCUMENT) {
				if ((nConti == XmlPullParser.START_TAG)
						&& (parser.getName().equals("Category"))) {

					ContentValues values = new ContentValues();

					// Read the children until the closing Category tag
					while (true) {
						nConti = parser.next();

						if (nConti == XmlPullParser.START_TAG) {
							if (parser.getName().equals("CID")) {
								// sid is added only when a CID tag appears, so a Category without
								// a CID is stored without a sid.
								values.put("sid", sid);
								cid = parser.nextText();
								Log.d(TAG, "CID: " + cid);
								values.put("cid", cid);
							} else if (parser.getName().equals("Description")) {
								String description = parser.nextText();
								Log.d(TAG, "Description: " + description);
								values.put("name", description);
							} else if (parser.getName().equals("State")) {
								String state = parser.nextText();
								Log.d(TAG, "State: " + state);
								values.put("state", state);
							} else if (parser.getName().equals("Image")) {								
								Log.d(TAG, "Start Image Tag");
							} else if (parser.getName().equals("URL")) {
								// A URL is fetched only after a CID has been read. Clearing cid
								// afterwards limits each CID to one download; a CID with no URL
								// stays set into the next Category.
								if (null != cid) {
									String path = downloadIcon(aCtx, parser.nextText(), sid, cid);

									if (null != path) {
										Log.d(TAG, "URL: " + path);
										values.put("indicator", path);
									}

									cid = null;
								}
							}
						}

						if (nConti == XmlPullParser.END_TAG) {
							if (parser.getName().equals("Category")) {
								break;
							} else {
								Log.d(TAG, parser.getName());
							}
						}
					}

					before_values.add(values);
				}

				nConti = parser.next();
			}
		} catch (XmlPullParserException xe) {
			   Log.e(TAG, xe.getMessage());
		} catch (IOException ioe) {
			   Log.e(TAG, ioe.getMessage());
		}

		ContentValues[] values = new ContentValues[before_values.size()];

		Log.d(TAG, "values.size(): " + before_values.size());

		int i;
		for (i = 0; i < before_values.size(); i++) {
			values[i] = (ContentValues) before_values.get(i);
		}

		Log.d(TAG, "i: " + i);

		// With no parsed categories, the stored rows for this sid are left untouched.
		if (i != 0) {
			Cursor aCursor = aCtx.getContentResolver().query(
							ContentManagerApi.URI_CHANNEL, null, "sid=?",
							new String[] {sid}, null);

			// Indicator paths are deleted before the rows, because the rows are the only record of
			// those paths.
			if (aCursor.moveToFirst()) {
				for (int j = 0; j < aCursor.getCount(); j++) {
					String indicator = aCursor.getString(aCursor.getColumnIndex("indicator"));
					if (null != indicator) {
						delFile(indicator);
					}
					aCursor.moveToNext();
				}
			}

			aCursor.close();

			// Delete followed by bulkInsert replaces the sid's whole channel set.
			aCtx.getContentResolver().delete(ContentManagerApi.URI_CHANNEL,
						"sid=?", new String[] {sid});
			aCtx.getContentResolver().bulkInsert(ContentManagerApi.URI_CHANNEL,
						values);

			System.out.println("val: " + values);
		}

		return before_values;
	}
}
