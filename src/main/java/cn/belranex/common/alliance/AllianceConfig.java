/*
 * Holds alliance rules as static constants (creation requirements, application limits, member
 * caps, log-entry and error codes, wish-activity item ids) plus a few pure helper methods.
 * getAllianceMaxNum turns a slot count into a member cap. The gold helpers scale honor values by
 * GOLD_ADD_RATE through getGoldStorePerHonor. The two fight checks read an epoch-millisecond
 * timestamp through a Calendar in the default time zone. No state is kept; each method depends
 * only on its arguments and these constants.
 */
package cn.belranex.common.alliance;

import cn.belranex.common.island.GameConstants;

import java.util.Calendar;

public class AllianceConfig {

	public static final String ALLIANCE_LIST_PARAM = "alliances";

	/** 创建联盟所需玩家等级 */
	public static final int CREATE_PLAYER_LEVEL = 20;

	/** 创建联盟所需岛屿等级 */
	public static final int CREATE_ISLAND_LEVEL = 4;

	/** 申请加入联盟的最小岛屿等级 */
	public static final int ALLIANCE_APPLY_LOWEST_ISLAND_LEVEL = 4;

	/** 创建联盟的所需金币数 */
	public static final int CREATE_GOLD = 100000;

	/** 联盟介绍字数限制 */
	public static final int DESC_MAX_NUM = 40;

	/** 玩家联盟申请数限制 */
	public static final int MAX_APPLY = 50;

	/** 申请超时时间 */
	public static final int APPLY_MAX_TIME = 24 * 60 * 60;

	/** 联盟最大人数 */
	public static final int MAX_MEMBER = 100;

	/** 联盟初始人数 */
	public static final int INIT_MEMBER_NUM = 20;

	/** 联盟升级增加的成员数 */
	public static final int ALLIANCE_MEMBER_LEVEL_ADD = 20;

	public static final int ALLIANCE_RANKING_ORDER = 10;

	/** 联盟日志 */
	public static final String ALLIANCE_LOG = "allianceLog";
	public static final String ALLIANCE_MSG = "allianceMsg";

	/** 退出联盟时间间隔 */
	public static final int JOIN_INTERVAL = 24 * 60 * 60;

	/** 最大图标ID */
	public static final int MAX_ICON_ID = 4;

	/** 联盟战争日志：成员被审核加入联盟 */
	public static final int LOG_MEMBER_ADD = 1;

	/** 联盟战争日志： 成员离开联盟 */
	public static final int LOG_MEMBER_LEAVE = 2;

	/** 联盟战争日志： 成员职位变动 */
	public static final int LOG_POST_CHANGE = 3;

	/** 联盟战争日志： 岛屿等级提升 */
	public static final int LOG_LEVEL_UP = 4;

	/** 联盟战争日志： 荣誉增加 */
	public static final int LOG_HONER_ADD = 5;

	/** 联盟战争日志： 获得联盟金币 */
	public static final int LOG_GOLD_GET = 6;

	/** 联盟战争日志： 损失联盟金币 */
	public static final int LOG_GOLD_LOSE = 7;

	/** 联盟不存在 */
	public static final int ERROR_CODE_ALLIANCE_NOT_FOUND = 1;

	/** 重复申请 */
	public static final int ERROR_CODE_MULTI_APPLY = 2;

	/** 申请次数上限 */
	public static final int ERROR_CODE_APPLY_MAX = 4;

	/** 已存在与联盟 */
	public static final int ERROR_CODE_IS_IN_ALLIANCE = 3;

	/** 联盟退出未到期 */
	public static final int ERROR_CODE_EXIT_UNEXPIRE = 5;

	/**
	 * -1 lies outside the positive range 1 to 5 used by the other error codes.
	 */
	public static final int ERROR_CODE_UNKOWN = -1;

	/** 活动许愿剩余次数 */
	public static final int INIT_WISH_TIMES = 2;

	/** 消耗道具 */
	public static final String WISH_ITEMID = "TaskItem-2";
	public static final int WISH_ITEM_NUM = 50;

	/** 活动奖品道具 */
	public static final String HONER_ITEMID = "TaskItem-2";

	public static final String WISH_DROPLIST = "DropList-121";

	public static final int ALLIANCE_NAME_MIN_FONT_COUNT = 2;
	public static final int ALLIANCE_NAME_MAX_FONT_COUNT = 6;

	/**
	 * getGoldStorePerHonor multiplies by this rate, and getProtectGold applies it a second time.
	 */
	public static final int GOLD_ADD_RATE = 4;

	/**
	 * 获得联盟最大人数
	 */
	public static int getAllianceMaxNum(int slots) {

		// Negative slot counts are raised to 0, and counts above GameConstants.maxSlots are
		// lowered to it, before the cap is computed.
		int n = Math.max(0, slots);

		n = Math.min(n, GameConstants.maxSlots);

		// Each slot beyond the first adds ALLIANCE_MEMBER_LEVEL_ADD to the initial 20 members: 3
		// slots give (3-1)*20+20 = 60, while 0 slots give 0.
		n = (n - 1) * AllianceConfig.ALLIANCE_MEMBER_LEVEL_ADD + INIT_MEMBER_NUM;

		// Any result above MAX_MEMBER becomes 100; 5 slots reach exactly (5-1)*20+20 = 100.
		n = Math.min(n, AllianceConfig.MAX_MEMBER);

		return n;

	}

	/**
	 * Honor 10 gives 10*4 = 40.
	 */
	public static int getGoldStorePerHonor(int honer) {
		return honer * GOLD_ADD_RATE;
	}

	public static int getProtectGold(int maxHoner, int goldStorePerHonor) {
		// Zero maxHoner returns 0 at once; the product below would also be 0.
		if (maxHoner == 0) {
			return 0;
		}

		// goldStorePerHonor passes through getGoldStorePerHonor, so the rate applies twice:
		// goldStorePerHonor 3 and maxHoner 10 give 3*4*10*4 = 480.
		return getGoldStorePerHonor(goldStorePerHonor) * maxHoner * GOLD_ADD_RATE;
	}

	public static int getAllianceMemberGoldTotal(boolean isMax, int num, int honer, int levelOfSlot, int maxHonor) {

		int total = 0;
		// Zero num or zero honer gives 0, which also keeps the zero-honer case away from the
		// division below.
		if (num == 0 || honer == 0) {
			total = 0;
		} else {

			if (!isMax) {
				// Below the maximum: num times levelOfSlot times 4, so num 5 at level 3 gives 60.
				total = num * getGoldStorePerHonor(levelOfSlot);
			} else {
				int tmpTotal = honer * getGoldStorePerHonor(levelOfSlot) * 5;

				tmpTotal = tmpTotal + maxHonor;

				// The factor getGoldStorePerHonor(levelOfSlot)*5 sits in both the numerator and
				// the divisor, and the 1d makes the numerator a double. Example: num 2, honer 10,
				// levelOfSlot 1, maxHonor 30 gives tmpTotal 200+30 = 230, then 2*4*5*230/200 = 46,
				// truncated to int.
				total = (int) (1d * num * getGoldStorePerHonor(levelOfSlot) * 5 * tmpTotal / (honer * getGoldStorePerHonor(levelOfSlot) * 5));
			}

		}

		return total;
	}

	/**
	 * Treats the argument as epoch milliseconds and returns true for any moment on a Saturday in
	 * the default time zone.
	 */
	public static boolean inFightDay(long remind) {

		Calendar cal = Calendar.getInstance();

		cal.setTimeInMillis(remind);
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		int day = cal.get(Calendar.DAY_OF_WEEK);

		return day == Calendar.SATURDAY;
	}

	public static boolean inFightTime(long remind) {

		Calendar cal = Calendar.getInstance();

		cal.setTimeInMillis(remind);
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		int day = cal.get(Calendar.DAY_OF_WEEK);
		int hour = cal.get(Calendar.HOUR_OF_DAY);

		// True only on Saturday with hour 20, 21 or 22, which covers 20:00 through 22:59 local
		// time.
		return day == Calendar.SATURDAY &&
				hour >= 20 &&
				hour <= 22;
	}

}
