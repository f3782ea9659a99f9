/*
 * Wraps UTF-8 URL encoding and decoding from java.net. It also tests whether text already looks
 * percent-encoded, using a character table built once when the class loads.
 */
package net.telreria;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.BitSet;

public class UrlCodec
{
  /**
   * Set bits are the ASCII letters and digits, plus space, '-', '_', '.', '*', '+' and '%'.
   */
  static BitSet allowedChars = new BitSet(256);

  static {
    for (int i = 97; i <= 122; i++) {
      allowedChars.set(i);
    }

    for (int i = 65; i <= 90; i++) {
      allowedChars.set(i);
    }
    for (int i = 48; i <= 57; i++) {
      allowedChars.set(i);
    }
    allowedChars.set(32);
    allowedChars.set(45);

    allowedChars.set(95);
    allowedChars.set(46);
    allowedChars.set(42);
    allowedChars.set(43);
    allowedChars.set(37);
  }

  // True when the text holds only URL-safe characters and at least one '%' escape.
  public static final boolean isEncodedText(String t)
  {
    if ((t == null) || ("".equals(t))) {
      return false;
    }
    char[] cs = t.toCharArray();
    boolean hasPercent = false;

    for (char c : cs) {
      // Space is in the table but is rejected here first, so "a b" is false while "a%20b" is true,
      // and "abc" is false for lack of a '%'.
      if (Character.isWhitespace(c)) {
        return false;
      }
      // Characters above 255 read as false from the BitSet, so any non-Latin text fails.
      if (!allowedChars.get(c)) {
        return false;
      }
      if (c == '%')
        hasPercent = true;
    }
    if (!hasPercent) {
      return false;
    }
    return true;
  }

  public static final String encode(String str) {
    try {
      return URLEncoder.encode(str, "utf-8");
    } catch (UnsupportedEncodingException e) {
      // Every JVM supports UTF-8, so this wrapping only satisfies the checked exception.
      throw new RuntimeException(e);
    }
  }

  public static final String decode(String str)
  {
    try {
      return URLDecoder.decode(str, "utf-8");
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }
}
