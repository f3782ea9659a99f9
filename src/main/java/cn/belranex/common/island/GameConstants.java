/*
 * Shared numbers and strings for the island code: a page size, a scale factor, small fixed codes,
 * separators and upper limits. The static final fields are compile-time constants that the
 * compiler copies into each class that reads them, so changing one needs those classes recompiled;
 * the fields without final are read at run time and any code can reassign them.
 */
package cn.belranex.common.island;

public class GameConstants {

	public static final int defaultPageSize = 240 ;
	public static final float scaleFactor = 10.0f;
	public static final int  unsetValue = -1;
	public static final int  zeroValue = 0;
	public static final int  oneValue = 1;
	public static final int  twoValue = 2;
	public static final int  categoryOne = 1;
	public static final int  categoryTwo = 2;
	public static final int  categoryThree = 3;
	public static final int  categoryFour = 4;
	public static final int modeOne = 1;
	public static final int modeTwo = 2;
	public static final String valueSeparator = "@";
	/**
	 * String.split and ArrayUtil.splitToInts treat the separator as a regular expression, so this
	 * value must be quoted first (for example with Pattern.quote); a bare "|" matches the empty
	 * string and splits between every character.
	 */
	public static final String pipeSeparator = "|";
	public static final int monthCount = 12;
	
	public static int retryCount = 3;
	public static int maxPlayers = 100;
	public static int maxUnits = 100;
	public static int maxLevel = 15;
	public static int maxSlots = 5;
	public static int startLevel = 1;
	public static int startRank = 2;
	public static int maxHour = 23;
	/**
	 * The cmdCode strings hold the digit text "1" to "9" with no "7".
	 */
	public static String cmdCodeOne = "1";
	public static String cmdCodeTwo = "2";
	public static String cmdCodeThree = "3";
	public static String cmdCodeFour = "4";
	public static String cmdCodeFive = "5";
	public static String cmdCodeSix = "6";
	public static String cmdCodeEight = "8";
	public static String cmdCodeNine = "9";
	public static int pageLimit = 500;
	public static String rankingName = "ranking";
	public static int columnCount = 4;
	public static int rowCount = 12;
	public static int tabCount = 6;
	public static int gridCols = 2;
}
