/*
 * Checks TextUtil.translateCode in English, where codes are looked up in the language file and [n]
 * is filled with the nth parameter, and in Chinese, where the code itself is the template.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextUtilTest {
	@After
	public void backToEnglish() {
		// The language is static, so each test resets it to English for the next one.
		TextUtil.currentLanguage = TextUtil.LANG_EN;
	}

	@Test
	public void translatesACodeWithParametersFromTheShippedLanguageFile() {
		ResourceLoader.assetManager = RuntimeEnvironment.getApplication().getAssets();
		TextUtil.currentLanguage = TextUtil.LANG_EN;
		TextUtil.load();
		assertEquals("Lord EXP +30", TextUtil.translateCode("获得君主经验[1]", "30"));
		assertEquals("Tip", TextUtil.translateCode(new String[] { "提示" }));
		// A code the file does not hold keeps its own template.
		assertEquals("没有7的词条", TextUtil.translateCode("没有[1]的词条", "7"));
	}

	@Test
	public void chineseKeepsTheTemplateAndFillsFullWidthBrackets() {
		TextUtil.currentLanguage = TextUtil.LANG_CN;
		assertEquals("获得君主经验30", TextUtil.translateCode("获得君主经验【1】", "30"));
	}
}
