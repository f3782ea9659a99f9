/*
 * Holds constants for unit states, soldier types and troop limits, and maps state and type codes
 * to Chinese display names through two switch lookups. defaultSlots is the only mutable field.
 */
package cn.belranex.common.display;

public class StatusText {

	/** 状态_1 */
	public static final int STATE_ONE = 1;

	/** 状态_空闲 */
	public static final int STATE_IDLE = 2;

	/** 状态_战斗 */
	public static final int STATE_BATTLE = 3;

	/** 状态_4 */
	public static final int STATE_FOUR = 4;

	/** 状态_训练 */
	public static final int STATE_TRAINING = 5;

	/** 类型_骑兵 */
	public static final int TYPE_KNIGHT = 1;

	/** 类型_弓箭手 */
	public static final int TYPE_ARCHER = 2;

	/** 类型_炮兵 */
	public static final int TYPE_CANNON = 3;

	/** 最多部队数 */
	public static final int MAX_TROOPS = 50;

	/** 默认开启士兵槽数 */
	public static int defaultSlots = 8;

	/** 每行最多兵种数 */
	public static final int MAX_LINE = 8;

	/** 最大等级 */
	public static final int MAX_LEVEL = 100;

	public static final int[] STEP_THRESHOLDS = { 40, 60, 80 };

	public static final float RATE = 0.8f;

	/**
	 * Any state without a label, including STATE_ONE and STATE_FOUR, yields a single space; the
	 * training label keeps a trailing space.
	 */
	public static String getStateName(int state) {

		String r = " ";

		switch (state) {
		case STATE_IDLE:
			r = "空闲";
			break;

		case STATE_BATTLE:
			r = "战斗";
			break;

		case STATE_TRAINING:
			r = "修炼 ";
			break;

		default:
			break;
		}

		return r;
	}

	/**
	 * Unknown type codes yield an empty string, unlike getStateName, which yields a space.
	 */
	public static String getSoldierTypeName(int type) {

		String r = "";

		switch (type) {
		case TYPE_KNIGHT:
			r = "骑士";
			break;

		case TYPE_CANNON:
			r = "火炮手";
			break;

		case TYPE_ARCHER:
			r = "弓箭手";
			break;

		default:
			break;
		}

		return r;

	}

}
