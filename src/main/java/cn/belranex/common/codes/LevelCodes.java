package cn.belranex.common.codes;

/**
 * Fields are static but not final, so any code can reassign them.
 */
public class LevelCodes {
	/**
	 * 关卡 金币
	 */
	public static int level1 = 1;
	/**
	 * 关卡 食物
	 */
	public static int level2 = 2;
	/**
	 * 村民
	 */
	public static int level3 = 3;
	/**
	 * 引导关
	 */
	public static int level6 = 6;
	/**
	 * 抢夺挑战关
	 */
	public static int level9 = 9;
}
