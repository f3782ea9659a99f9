/*
 * Reads files or hex strings and reverses each byte with a KaiSa built from the given key, undoing
 * what KaiSaOutputStream writes. The overridden read decodes bytes in place as they arrive. The
 * file decrypt copies one file to another through this stream. The string decrypt parses hex pairs
 * and then decodes them one by one.
 */
package com.lenovo.leos.push;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class KaiSaInputStream extends FileInputStream {
	private static final int BUFFER_SIZE = 8192;
	private KaiSa mKaiSa = null;

public KaiSaInputStream(File aFile, String aKey) throws FileNotFoundException {
		super(aFile);
		mKaiSa = new KaiSa(aKey);
	}

	public KaiSaInputStream(String aName, String aKey)
			throws FileNotFoundException {
		super(aName);
		mKaiSa = new KaiSa(aKey);
	}

	/**
	 * Expects two hex digits per byte, as KaiSaOutputStream.encrypt writes them: "1fff" gives
	 * bytes 0x1f and 0xff before decoding. A null input or key returns null. So does an odd length
	 * such as "abc", whose last substring runs past the end and is caught.
	 */
	public static String decrypt(String aSrc, String aKey) {
		String decryptBuffer = null;

		try {
			do {
				if (null == aSrc) {
					break;
				}

				if (null == aKey) {
					break;
				}

				KaiSa kaiSa = new KaiSa(aKey);
				if (null == kaiSa) {
					break;
				}

				byte encryptBuffer[] = new byte[aSrc.length() >> 1];
				if (null == encryptBuffer) {
					break;
				}

				for (int i = 0; i < aSrc.length(); i += 2) {
					encryptBuffer[i >> 1] = (byte) Integer.parseInt(aSrc
							.substring(i, i + 2), 16);
				}

				for (int i = 0; i < encryptBuffer.length; i++) {
					encryptBuffer[i] = (byte) kaiSa.decrypt(encryptBuffer[i]);
				}

				// Bytes become text with the platform default charset, matching getBytes in
				// encrypt.
				decryptBuffer = new String(encryptBuffer);
			} while (false);
		} catch (NullPointerException e) {
			e.printStackTrace();
			decryptBuffer = null;
		} catch (OutOfMemoryError ome) {
			ome.printStackTrace();
			decryptBuffer = null;
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			decryptBuffer = null;
		} catch (Exception e) {
			e.printStackTrace();
			decryptBuffer = null;
		}

		return decryptBuffer;
	}

	/**
	 * Returns true after the copy, and false if the source is missing or an I/O error is caught.
	 * Chunks are at most BUFFER_SIZE, so a 20000-byte file goes 8192, 8192, 3616.
	 */
	public static boolean decrypt(String aSrc, String aDst, String aKey) {
		try {
			do {
				File src = new File(aSrc);
				if (!src.exists()) {
					break;
				}

				KaiSaInputStream srcStream = new KaiSaInputStream(src, aKey);
				if (null == srcStream) {
					break;
				}

				OutputStream dstStream = new FileOutputStream(aDst);
				if (null == dstStream) {
					break;
				}

				long total = src.length();
				long become = 0;
				while (become < total) {
					byte[] buffer;
					if (BUFFER_SIZE <= total - become) {
						buffer = new byte[BUFFER_SIZE];
					} else {
						buffer = new byte[(int) (total - become)];
					}

					become += srcStream.read(buffer);
					dstStream.write(buffer);
				}

				dstStream.flush();
				dstStream.close();

				srcStream.close();

				return true;
			} while (false);
		} catch (NullPointerException e) {
			e.printStackTrace();
			return false;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return false;
	}

	@Override
	public int read(byte[] aBuffer, int aStart, int aLength)
			throws IOException {
		int count = super.read(aBuffer, aStart, aLength);

		if (-1 == count) {
			return -1;
		}

		// Only the count bytes actually read from aStart are decoded; the rest of the array is
		// untouched.
		for (int i = aStart; i < aStart + count; i++) {
			aBuffer[i] = (byte) mKaiSa.decrypt(aBuffer[i]);
		}

		return count;
	}
}
