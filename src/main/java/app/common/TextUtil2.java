/*
 * String helpers for on-screen text: null-safe equality for strings and string arrays, array copy
 * and append, a date-time formatter, and three line wrappers that measure glyph widths with an
 * android Paint at the given font size. wrapTextEn picks between per-character wrapping and
 * wrapTextMixed by TextUtil.currentLanguage, while wrapTextSpaces breaks only at spaces.
 * wrapTextMixed cuts the text into chunks with indexOfCharFromStart and indexOfPunctuation, and
 * uses fitTextLength to cut a chunk too wide for an empty line.
 */
package app.common;

import android.graphics.Paint;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class TextUtil2 {
	
	/**
	 * Delimiters for wrapTextMixed: a chunk ends before the first of these, and the mark stays on
	 * the same line as the chunk.
	 */
	public static final char[] PUNCTUATION = 
		{ ',', '.', ':', '-', '，', '。' };
    
    private static int indexOfPunctuation(String str) {
        // Starts from the string length, so when no mark occurs the result is str.length() rather
        // than -1.
        int best = str.length();

        for (int i = 0; i < PUNCTUATION.length; i++) {
            int index = str.indexOf(PUNCTUATION[i]);

            if ((index >= 0) && (index < best)) {
                best = index;
            }
        }

        return best;
    }

    // Returns -1 if there are no such chars
    public static int indexOfCharFromStart(String str, char ch) {
        int i = 0;

        // Leading runs of ch are skipped, so for "  a b" and a space the scan starts at 2 and
        // returns 3; a string made only of ch, or an empty one, gives -1.
        while ((i < str.length()) && (str.charAt(i) == ch)) {
            i++;
        }

        if (i < str.length()) {
            return str.indexOf(ch, i);
        } else {
        	//找不到这样的ch
            return -1;
        }
    }

    private static int fitTextLength(String str, Paint font, int width) {

        // Measures ever longer prefixes and stops at the first one wider than width; 0 comes back
        // when the first character alone is too wide.
        for (int len = 1; len < str.length() + 1; len++) {
            int w = (int) font.measureText(str.substring(0, len));
            if (w > width) {
            	// Go back.
                return len - 1;
            }
        }

        // The whole string fits: the last character is still dropped.
        return Math.max(0, str.length() - 1);
    }

    public static String formatDateTime(long time) {
        Date date = new Date(time);

        StringBuffer bu = new StringBuffer();
        // Calendar.getInstance uses the default time zone; the month is shifted from zero-based
        // and not padded, while day, hour and minute get a leading zero below 10.
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        bu.append(c.get(Calendar.YEAR));
        bu.append("-");
        bu.append(c.get(Calendar.MONTH) + 1);
        bu.append("-");

        if (c.get(Calendar.DAY_OF_MONTH) <= 9) {
            bu.append("0");
        }

        bu.append(c.get(Calendar.DAY_OF_MONTH));
        bu.append(" ");

        if (c.get(Calendar.HOUR_OF_DAY) <= 9) {
            bu.append("0");
        }

        bu.append(c.get(Calendar.HOUR_OF_DAY));
        bu.append(":");

        if (c.get(Calendar.MINUTE) <= 9) {
            bu.append("0");
        }

        bu.append(c.get(Calendar.MINUTE));
        return bu.toString();
    }

    public static boolean equalsNullSafe(String a, String b) {
        return ((a == null) && (b == null))
                || ((a != null) && (b != null) && (a.equals(b)));
    }

    public static boolean arraysEqual(String[] a, String[] b) {
        if (a == null) {
            return b == null;
        } else {
            if (b == null) {
                return false;
            } else {
                if (a.length != b.length) {
                    return false;
                } else {
                    // Elements are compared with equalsNullSafe, so null slots at the same index
                    // count as equal.
                    for (int i = 0; i < a.length; i++) {
                        if (!equalsNullSafe(a[i], b[i])) {
                            return false;
                        }
                    }

                    return true;
                }
            }
        }
    }

    public static String[] wrapTextEn(String str, char newlineCh,
            int maxWidth, int fontSize) {
    	
    	//如果是英文,
    	if (TextUtil.currentLanguage == "en") {
    		return wrapTextMixed(str, newlineCh, maxWidth, fontSize);
    	}
    	
        if ((str == null) || (str.length() <= 0)) {
            return null;
        }

        Vector lines = new Vector();
        Paint font = new Paint();
        font.setTextSize(fontSize);
        StringBuffer line = new StringBuffer();
        int lineWidth = 0;

        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);

            // Both the given newline character and '\n' end a line, so consecutive newlines
            // produce empty lines.
            if ((ch == newlineCh) || (ch == '\n')) {
                lines.addElement(line.toString());
                line.delete(0, line.length());
                lineWidth = 0;
            } else {
                // A maxWidth of zero or less disables width breaks; when the next character would
                // overflow, the line is flushed and i-- makes the loop handle that same character
                // again on the fresh line.
                if ((maxWidth > 0)
                        && (lineWidth + font.measureText(str, i, i + 1) > maxWidth)) {
                    lines.addElement(line.toString());
                    line.delete(0, line.length());
                    lineWidth = 0;
                    i--;
                } else {
                    lineWidth += font.measureText(str, i, i + 1);
                    line.append(ch);
                }
            }
        }

        if (line.length() > 0) {
            lines.addElement(line.toString());
        }

        String[] actualLines = new String[lines.size()];
        lines.copyInto(actualLines);
        return actualLines;
    }

    public static String[] copyStringArray(String[] array) {
        String[] ret = null;

        if (array != null) {
            ret = new String[array.length];

            for (int i = 0; i < array.length; i++) {
                if (array[i] != null) {
                    ret[i] = new String(array[i]);
                }
            }
        }

        return ret;
    }

    public static String[] appendString(String[] strings, String str) {
        String[] result = null;

        if (strings == null) {
            // A null array counts as empty, so the result holds str alone; otherwise a new array
            // one slot longer is filled.
            result = new String[] { str };
        } else {
            result = new String[strings.length + 1];
            System.arraycopy(strings, 0, result, 0, strings.length);
            result[strings.length] = str;
        }

        return result;
    }
    
    
/**
     * 按空格断词
     * */
    public static String[] wrapTextSpaces(String str, char newlineCh,
            int maxWidth, int fontSize) {
    	
    	
        if ((str == null) || (str.length() <= 0)) {
            return null;
        }

        Vector lines = new Vector();
        Paint font = new Paint();
        font.setTextSize(fontSize);
        StringBuffer line = new StringBuffer();
        int lineWidth = 0;

        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);

            if ((ch == newlineCh) || (ch == '\n')) {
                lines.addElement(line.toString());
                line.delete(0, line.length());
                lineWidth = 0;
            } else {
                // Breaks only on a space once the width would pass maxWidth minus 15, so words are
                // never split and a line can run past that limit until a space arrives; the
                // triggering space is reprocessed by i-- and starts the next line.
                if ((maxWidth > 0)
                        && (lineWidth + font.measureText(str, i, i + 1) > (maxWidth-15)) && ch == ' ') {
                    lines.addElement(line.toString());
                    line.delete(0, line.length());
                    lineWidth = 0;
                    i--;
                } else {
                    lineWidth += font.measureText(str, i, i + 1);
                    line.append(ch);
                }
            }
        }

        if (line.length() > 0) {
            lines.addElement(line.toString());
        }

        String[] actualLines = new String[lines.size()];
        lines.copyInto(actualLines);
        return actualLines;
    }
    
    

    public static String[] wrapTextMixed(String str, char newlineCh,
            int maxWidth, int fontSize) {
    	
    	
        if ((str == null) || (str.length() <= 0)) {
            return new String[] {  };
        }

        Vector lines = new Vector();
        Paint font = new Paint();
        font.setTextSize(fontSize);
        StringBuffer line = new StringBuffer();

        for (int i = 0; i < str.length();) {
            // Re-measured from the buffer each pass, because a space or punctuation mark may have
            // been appended after the last chunk.
            int lineWidth = (int) font.measureText(line.toString());

            String remain = str.substring(i);

            // Leading spaces are skipped, so a chunk after a space carries it: for "ab, cd" the
            // first chunk is "ab" followed by the comma, and the next is " cd".
            int spaceIndex = TextUtil2.indexOfCharFromStart(remain, ' ');
            int newlineIndex = remain.indexOf('\n');
            int newlineCh2Index = remain.indexOf(newlineCh);
            int punctIndex = indexOfPunctuation(remain);

            int chunkLength = remain.length();

            if (spaceIndex > 0) {
                chunkLength = Math.min(chunkLength, spaceIndex);
            }

            if (newlineIndex >= 0) {
                chunkLength = Math.min(chunkLength, newlineIndex);
            }

            if (newlineCh2Index >= 0) {
                chunkLength = Math.min(chunkLength, newlineCh2Index);
            }

            if (punctIndex >= 0) {
                chunkLength = Math.min(chunkLength, punctIndex);
            }

            String chunk = remain.substring(0, chunkLength);

            // When the chunk fits it is consumed with its delimiter: a newline delimiter flushes
            // the line and is dropped, a space is appended, and a punctuation mark is appended
            // unless punctIndex is the string-length value meaning none was found.
            if (lineWidth + (int) font.measureText(chunk) <= maxWidth) {
                line.append(chunk);
                i += chunk.length();

                if ((chunkLength == newlineIndex)
                        || (chunkLength == newlineCh2Index)) {
                    lines.add(line.toString());
                    line.delete(0, line.length());
                    i++;
                } else if (chunkLength == spaceIndex) {
                    line.append(' ');
                    i++;
                } else if ((chunkLength == punctIndex)
                        && (chunkLength < remain.length())) {
                    line.append(remain.charAt(chunkLength));
                    i++;
                }
            } else {
                // When it does not fit, a non-empty line is flushed and i stays put, so the same
                // chunk is retried on an empty line; only then is it cut with fitTextLength and
                // emitted as its own line.
                if (lineWidth <= 0) {
                    // One-word chunk is too large: cut somewhere in the
                    // middle.

                    int fitLength = fitTextLength(chunk, font, maxWidth);

                    chunk = chunk.substring(0, fitLength);
                    i += chunk.length();
                    lines.add(chunk);
                } else {
                    lines.add(line.toString());
                    line.delete(0, line.length());
                }
            }
        }

        // Keeps the last unfinished line; after a trailing newline the buffer is already empty and
        // nothing more is added.
        if (line.length() > 0) {
            lines.addElement(line.toString());
        }

        String[] actualLines = new String[lines.size()];
        lines.copyInto(actualLines);
        return actualLines;
    }


}
