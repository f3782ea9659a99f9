/*
 * Holds time spans in seconds, a separator string, and the item id and count limit for pop-up ads.
 */
package cn.belranex.common.settings;

public class TimeConfig {
	/** 短时间窗口 （秒） */
	public static final int SHORT_WINDOW = 60 * 90;
	/** 长时间窗口 （秒） */
	public static final int LONG_WINDOW = 60 * 90;
	/** 一分钟的秒 */
	public static final int MINUTE_SECONDS = 60;
	/** 分隔符 */
	public static final String SEPARATOR = "-";
	/** 一天的秒数 */
	public static final int DAY_SECONDS = 24 * 60 * 60;

	/** 弹出广告的道具ID */
	public static final String EXPEND_ITEM_ID = "ExpendItem-13";

	/**
	 * Equal to DAY_SECONDS: 60*60*24 = 86400 seconds.
	 */
	public static final int DAY_WINDOW = 60 * 60 * 24;

	/** 弹出广告限制最大次数 */
	public static final int MAX_COUNT = 50;
}
