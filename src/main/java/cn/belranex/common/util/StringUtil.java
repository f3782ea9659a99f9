package cn.belranex.common.util;

import net.telreria.UrlCodec;

/**
 * Text checks, and the encodings that let free text travel inside the brace text of an action
 * (see AsObject), where spaces and punctuation would end an unquoted value.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** True for an entry that holds nothing (null or blank), which callers skip. */
    public static boolean a(String s) {
        return isBlank(s);
    }

    /** URL form encoding in UTF-8: a space becomes "+"; undone by decode. */
    public static String encode(String s) {
        return s == null ? null : UrlCodec.encode(s);
    }

    public static String decode(String s) {
        return s == null ? null : UrlCodec.decode(s);
    }

    /**
     * Percent-encodes the UTF-8 bytes of every character but letters, digits and "-_.*", a space
     * as "%20"; undone by normalize and convert.
     */
    public static String escape(String s) {
        return s == null ? null : UrlCodec.encode(s).replace("+", "%20");
    }

    public static String encodeUtf8(String s) {
        return escape(s);
    }

    /** Decodes text that escape produced; text with no escape in it comes back unchanged. */
    public static String normalize(String s) {
        return UrlCodec.isEncodedText(s) ? UrlCodec.decode(s) : s;
    }

    public static String convert(String s) {
        return normalize(s);
    }

    /**
     * Drops "@" and "|", which separate the fields of the game's joined strings (alliance entries,
     * mail contents), so that typed text cannot split a field.
     */
    public static String filterText(String s) {
        return s == null ? null : s.replaceAll("[@|]", "");
    }

    /** Mode 0, the input dialogs' default, applies filterText; other modes keep the text. */
    public static String filterInput(String s, int mode) {
        return mode == 0 ? filterText(s) : s;
    }
}
