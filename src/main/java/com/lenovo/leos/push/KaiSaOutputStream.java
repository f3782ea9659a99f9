/*
 * Writes data through a KaiSa built from a key, transforming each byte before it reaches the file.
 * String and file helpers apply the same transform. The string encrypt emits two lowercase hex
 * digits per byte, the form KaiSaInputStream.decrypt parses. The file encrypt reads plain bytes
 * and writes them through this stream's overridden write.
 */
package com.lenovo.leos.push;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class KaiSaOutputStream extends FileOutputStream {
    private static final int BUFFER_SIZE = 8192;
    private KaiSa mKaiSa = null;

    public KaiSaOutputStream(File aFile, String aKey)
            throws FileNotFoundException {
        super(aFile);
        mKaiSa = new KaiSa(aKey);
    }

    public KaiSaOutputStream(String aName, String aKey)
            throws FileNotFoundException {
        super(aName);
        mKaiSa = new KaiSa(aKey);
    }

    /**
     * A null source or key returns null. Text becomes bytes with the platform default charset, and
     * each transformed byte is appended as hex. Formatter adds 256 to a negative byte, so -1 gives
     * "ff" and 31 gives "1f", always two digits. An exception thrown before the result is first
     * set still yields an empty string.
     */
    public static String encrypt(String aSrc, String aKey) {
        String encryptBuffer = null;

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

                byte decryptBuffer[] = new byte[aSrc.getBytes().length];
                if (null == decryptBuffer) {
                    break;
                }

                System.arraycopy(aSrc.getBytes(), 0, decryptBuffer, 0,
                        aSrc.getBytes().length);
                encryptBuffer = "";

                for (int i = 0; i < decryptBuffer.length; i++) {
                    decryptBuffer[i] = (byte) kaiSa.encrypt(decryptBuffer[i]);
                    encryptBuffer += String.format("%02x", decryptBuffer[i]);
                }
            } while (false);
        } catch (NullPointerException e) {
            e.printStackTrace();
            // A failure while encoding keeps the hex produced so far
            if (null == encryptBuffer) {
                encryptBuffer = "";
            }
        } catch (OutOfMemoryError ome) {
            ome.printStackTrace();
            if (null == encryptBuffer) {
                encryptBuffer = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null == encryptBuffer) {
                encryptBuffer = "";
            }
        }

        return encryptBuffer;
    }

    /**
     * Returns true after copying the whole source, and false if the source is missing or an I/O
     * error is caught. Chunks follow the same BUFFER_SIZE rule: 10000 bytes goes 8192, then 1808.
     */
    public static boolean encrypt(String aSrc, String aDst, String aKey) {
        try {
            do {
                File src = new File(aSrc);
                if (!src.exists()) {
                    break;
                }

                InputStream srcStream = new FileInputStream(src);
                if (null == srcStream) {
                    break;
                }

                KaiSaOutputStream dstStream =
                        new KaiSaOutputStream(aDst, aKey);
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
    public void write(int aByte) throws IOException {
        // FileOutputStream keeps only the low eight bits of the value encrypt returns.
        super.write(mKaiSa.encrypt(aByte));
    }

    /**
     * The caller's array is transformed in place over the given range before writing. After the
     * call, those bytes of aBuffer hold the encrypted values, not the originals.
     */
    @Override
    public void write(byte[] aBuffer, int aOffset, int aLength)
            throws IOException {
        for (int i = aOffset; i < aOffset + aLength; i++) {
            aBuffer[i] = (byte) mKaiSa.encrypt(aBuffer[i]);
        }

        super.write(aBuffer, aOffset, aLength);
    }
}
