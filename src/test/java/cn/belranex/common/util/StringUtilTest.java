/*
 * Unit tests of the text helpers used by the mail and account actions: encode and decode, escaping
 * inside brace text, the empty and blank checks, the input filter, the protected password hash and
 * DateUtil.dayDiff.
 */
package cn.belranex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrano.items.spec.AsObject;
import com.dorrano.utils.Utils;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void encodeAndDecodeRoundTrip() {
        String answer = "my cat's name: 小白 + 100%";
        String encoded = StringUtil.encode(answer);
        assertFalse(encoded.contains(" "));
        assertEquals(answer, StringUtil.decode(encoded));
    }

    @Test
    public void escapedTextTravelsInBraceTextAndIsNormalizedBack() {
        // as mailaction/SendMailAction and SendGMailAction write it
        String title = "Hi all, meet at 10:00; bring {food} #1 / 2 = \"ok\" 你好";
        // The escaped title must survive inside an unquoted brace object, commas, colons, braces
        // and quotes included, and normalize must give it back unchanged.
        AsObject params = new AsObject("{title:" + StringUtil.escape(title) + ",content:" + StringUtil.encodeUtf8("a b") + "}");
        assertEquals(title, StringUtil.normalize(params.getStringProperty("title")));
        assertEquals("a b", StringUtil.convert(params.getStringProperty("content")));
    }

    @Test
    public void textWithoutEscapesIsNotDecoded() {
        assertEquals("100% sure", StringUtil.convert("100% sure"));
        assertEquals("a+b", StringUtil.normalize("a+b"));
    }

    @Test
    public void emptyAndBlankChecks() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(""));
        assertFalse(StringUtil.isEmpty(" "));
        assertTrue(StringUtil.isBlank(" \t"));
        assertTrue(StringUtil.a(""));
        assertFalse(StringUtil.a("3-4"));
    }

    @Test
    public void inputFilterDropsFieldSeparators() {
        // The @ and | characters are removed and the spaces around them kept, so "we@ are
        // the|best" becomes "we are thebest".
        assertEquals("we are thebest", StringUtil.filterInput("we@ are the|best", 0));
    }

    @Test
    public void protectedPasswordIsLowerCaseHexMd5OfUtf8() {
        assertEquals("9098b617171e5464c43a69093fed6963", Utils.generateProtectedPassword("abc"));
    }

    @Test
    public void dayDiffCountsDaysInTheServerZone() {
        long saved = DateUtil.serverRawOffset;
        try {
            DateUtil.serverRawOffset = 0;
            // These two times lie one millisecond apart across midnight UTC. With offset 0 they
            // fall on different days, 1 apart. Adding 28800000 to both gives 115200000 and
            // 115199999, both in day 1, so the difference is 0.
            assertEquals(1, DateUtil.dayDiff(86400000L, 86399999L));
            DateUtil.serverRawOffset = 28800000;
            assertEquals(0, DateUtil.dayDiff(86400000L, 86399999L));
        } finally {
            DateUtil.serverRawOffset = saved;
        }
    }
}
