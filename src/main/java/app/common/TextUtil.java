/*
 * Translates game strings from the cn language using three lookup tables loaded from an asset XML
 * file. load reads language/<currentLanguage>/language.xml, and each root child named Code, World
 * or ItemSet fills its own map from original and target attribute pairs. The translate methods
 * return the input unchanged for cn and otherwise use the mapped text, and two debug flags add
 * markers for entries that are absent or have an empty target. translateCode also fills numbered
 * placeholders through formatArgs.
 */
package app.common;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TextUtil {
	public static final String LANG_EN = "en";

	public static final String LANG_CN = "cn";

	public static final String LANG_KR = "kr";

	private static final String LANGUAGE_FILE = "language.xml";

	private static final String CODE_TAG = "Code";

	private static final String WORLD_TAG = "World";

	private static final String ITEM_SET_TAG = "ItemSet";

	private static final String ORIGINAL_ATTR = "original";

	private static final String TARGET_ATTR = "target";

	/**
	 * Must be set before load. load never clears the maps, so loading a second language adds to
	 * and overwrites the entries of the first.
	 */
	public static String currentLanguage = LANG_EN;

	private static HashMap codeMap = new HashMap();

	private static HashMap worldMap = new HashMap();

	private static HashMap itemSetMap = new HashMap();

	/**
	 * When true, strings with no map entry get a marker appended.
	 */
	static boolean markMissingEntries = false;	//true为调试模式

	/**
	 * When true, entries whose target is empty get a marker prefix.
	 */
	static boolean markEmptyEntries = false;


	/**
	 * 返回对应的英文词条显示对应的文字，不在库中则原文显示. orig：
	 * 中文字符串，可以在language.xml查询到相关英语词条
	 */
	public static String translateWorld(String orig) {
		if (!currentLanguage.equals(LANG_CN)) {
			if (worldMap.containsKey(orig)) {
				String translation = (String) worldMap.get(orig);


				// With both flags false, an entry with an empty target yields an empty string, not
				// the original.
				if ((translation == null || translation.length() == 0)
						&& markEmptyEntries) {
					orig = "InEnglish" + orig;
				} else if ((translation == null || translation.length() == 0)
						&& markMissingEntries) {
					orig = "无English" + translation;
				} else {
					orig = translation;
				}
			} else if (markMissingEntries) {
				orig = orig + "不在库中";
			}
		}

		return orig;
	}

	/**
	 * 返回对应的英文词条显示对应的文字，不在库中则原文显示. args[0]为格式串，
	 * 其中的[1]、[2]...依次替换为后续参数.
	 */
	public static String translateCode(String... args) {
		String word;
		if (currentLanguage.equals(LANG_CN)) {
			// cn skips the lookup but still fills the placeholders.
			word = formatArgs(args);
		} else if (codeMap.containsKey(args[0])) {
			String translation = (String) codeMap.get(args[0]);

			if ((translation == null || translation.length() == 0)
					&& markEmptyEntries) {
				word = "InEnglish" + formatArgs(args);
			} else if ((translation == null || translation.length() == 0)
					&& markMissingEntries) {
				word = "无English" + formatArgs(args);
			} else {
				// The translated format string replaces args[0], so it must use the same [n]
				// numbering as the original; a caller passing an explicit array sees that array
				// changed.
				args[0] = translation;
				word = formatArgs(args);
			}

		} else if (markMissingEntries) {
			word = args[0] + "不在库中";

		} else {
			word = formatArgs(args);
		}

		return word;
	}

	public static void load() {
		// The path is built from currentLanguage, for example language/en/language.xml.
		String languageFile = "language/" + currentLanguage + "/"
				+ LANGUAGE_FILE;
		try {

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

			DocumentBuilder db = dbf.newDocumentBuilder();

			Document doc = db.parse(ResourceLoader.open(languageFile));

			Element docElement = doc.getDocumentElement();

			NodeList children = docElement.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);

				String nodeType = child.getNodeName();

				HashMap m;

				// Only the three known section names are read; any other root child, including
				// whitespace text, is skipped.
				if (nodeType.equals(CODE_TAG)) {
					m = codeMap;
				} else if (nodeType.equals(WORLD_TAG)) {
					m = worldMap;
				} else if (nodeType.equals(ITEM_SET_TAG)) {
					m = itemSetMap;
				} else {

					continue;
				}

				NodeList pairs = child.getChildNodes();
				for (int j = 0; j < pairs.getLength(); j++) {
					// Text and comment nodes between the pairs are skipped.
					if (!(pairs.item(j) instanceof Element)) {
						continue;
					}
					Element pair = (Element) pairs.item(j);

					// DOM getAttribute returns an empty string for a missing attribute, so a pair
					// with no target maps to an empty translation.
					m.put(pair.getAttribute(ORIGINAL_ATTR), pair
							.getAttribute(TARGET_ATTR));
					
				}
			}

		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回对应的英文词条显示对应的文字，不在库中则原文显示. orig：
	 * 中文字符串，可以在language.xml查询到相关英语词条
	 */
	public static String translateItemSet(String orig) {

		if (!currentLanguage.equals(LANG_CN)) {
			if (itemSetMap.containsKey(orig)) {
				String translation = (String) itemSetMap.get(orig);

				// An empty target with markEmptyEntries prefixes the original; otherwise the
				// mapped text is returned.
				if ((translation == null || translation.length() == 0)
						&& markEmptyEntries) {
					orig = "InEnglish" + orig;
				} else if ((translation == null || translation.length() == 0)
						&& markMissingEntries) {
					orig = "无English" + orig;
				} else {
					orig = translation;
				}
			} else if (orig != "" && markMissingEntries) {
				orig = orig + "不在库中";
			}
		}

		return orig;
	}

	private static String formatArgs(String... args) {
		// The char '\001' has the value 1, so a lone format string is returned without bracket
		// conversion.
		if (args.length == '\001') {
			return args[0];
		}
		// Full-width brackets are first turned into ASCII ones, then [1], [2]… are replaced in
		// order; for example, {"Lv [1]/[2]","3","9"} gives "Lv 3/9".
		args[0] = args[0].replace('【', '[');
		args[0] = args[0].replace('】', ']');
		for (int i = 1; i < args.length; i++) {
			String key = "[" + i + "]";
			args[0] = args[0].replace(key, args[i]);
		}
		
		return args[0];
	}
}
