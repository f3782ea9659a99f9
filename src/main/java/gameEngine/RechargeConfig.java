/*
 * Static configuration for card recharge: per-type denomination lists, description and name
 * tables, the last entered card details and the selected card type. initRechargeSlots derives
 * three GameConstants values from the selected type's denomination count. buildDenominationLabels
 * turns amounts into display labels.
 */
package gameEngine;

public class RechargeConfig {
	public static final byte RECHARGE_RATE = 10;
	public static final byte CARD_TYPES_PER_PAGE = 4;

	public static final byte RECHARGE_TYPE_0 = 0;
	public static final byte RECHARGE_TYPE_1 = 1;
	public static final byte RECHARGE_TYPE_2 = 2;
	public static final byte RECHARGE_TYPE_100 = 100;

	public static final byte RECHARGE_TYPE_3 = 3;
	public static final byte RECHARGE_TYPE_4 = 4;
	public static final byte RECHARGE_TYPE_5 = 5;
	public static final byte RECHARGE_TYPE_6 = 6;
	public static final byte RECHARGE_TYPE_7 = 7;

	public static final byte RECHARGE_STATE_0 = 0;
	public static final byte RECHARGE_STATE_1 = 1;

	/**
	 * Items are separated by | and continue from item 2, since each cardDescriptions entry starts
	 * with item 1.
	 */
	public static final String RECHARGE_NOTICE = "|2、充值卡内金额将一次全额扣除，请务必选择与您充值卡面额相同的充值金额。"
			+ "|3、请仔细输入你所持卡的卡号和密码，若因输入错误导致充值卡失效，我们将无法为您提供补救服务。"
			+ "|4、充值视网络情况不同，到账时间可能会有一定延迟，请耐心等待，若长时间仍未到账，请联系我们的客服解决。";

	public static final byte RECHARGE_MODE_0 = 0;
	public static final byte RECHARGE_MODE_1 = 1;

	public static String lastCardNumber = "";
	public static String lastCardPassword = "";
	public static String lastCardType = "";

	public static long lastRechargeTime = 0;

	/** 充值面额配置表 */
	public static final int[][] denominationTable = {
		{ 10, 20, 30, 50, 100, 300, 500 },
		{ 20, 30, 50, 100 },
		{ 20, 30, 50, 100 },
		{ 10, 15, 30, 50, 100 },
		{ 10, 15, 20, 30, 60, 100, 200 },
		{ 10, 15, 20, 25, 30, 50, 100 },
		{ 15, 30, 50, 100 }
	};

	/**
	 * Indexed by card type 0 to 6, in the same order as the denominationTable rows and the
	 * buildDenominationLabels suffixes.
	 */
	public static final String[] cardDescriptions = {
			"1、卡号为17位，密码18位的移动充值卡都可充值，1元话费=10龙币。",
			"1、目前支持全国联通充值卡：卡号15位，密码19位。1元话费=10龙币。",
			"1、支持电信11888充值卡，卡号19位，密码18位。1元话费=10龙币。",
			"1、支持任何骏网一卡通的实体或虚拟卡，1元面额=10龙币。",
			"1、支持卡号为9位，密码为12位的全国各地Q币卡。1元面额=10龙币。",
			"1、目前支持任何方式购买的易宝一卡通充值卡，元面额=10龙币。",
			"1、支持完美时空所属所有网络产品的充值的卡种，卡号10位，密码15位。1元面额=10龙币。"
	};

	public static final String[][] cardTypeNames = {
			{ "移动充值卡", "联通充值卡", "电信充值卡", "其他充值卡" },
			{ "骏网一卡通", "Q币卡", "易宝e卡通", "完美卡" } };

	/**
	 * Card type indexes laid out like cardTypeNames, four per page. The value 100 sits in the slot
	 * of the last first-page name, matching RECHARGE_TYPE_100.
	 */
	public static final int[][] defaultDenominations = { { 0, 1, 2, 100 },
			{ 3, 4, 5, 6 } };
	public static byte selectedCardIndex = 0;

	/**
	 * Sets CONST_jg to the selected type's amount count plus 2, and the next two constants one
	 * above each other. Type 0 has 7 amounts, so the values are 9, 10 and 11. selectedCardIndex
	 * must lie in 0 to 6.
	 */
	public static final void initRechargeSlots() {
		GameConstants.CONST_jg = denominationTable[selectedCardIndex].length + 2;
		GameConstants.CONST_jh = GameConstants.CONST_jg + 1;
		GameConstants.CONST_ji = GameConstants.CONST_jh + 1;
	}

	/**
	 * Appends a type-specific suffix to each amount, in order. Types 0 to 2 share one suffix, and
	 * a type outside 0 to 6 gets none, so 20 reads just "20".
	 */
	public static String[] buildDenominationLabels(int[] denominations, int cardType) {
		String[] labels = new String[denominations.length];

		String suffix = "";

		switch (cardType) {
		case 0:
		case 1:
		case 2:
			suffix = "元充值卡";
			break;

		case 3:
			suffix = "元骏网卡";
			break;

		case 4:
			suffix = "元Q币卡";
			break;

		case 5:
			suffix = "元e卡通";
			break;

		case 6:
			suffix = "元完美卡";
			break;
		}

		for (int i = 0; i < labels.length; i++) {
			labels[i] = new StringBuilder(String.valueOf(denominations[i])).append(suffix).toString();
		}

		return labels;
	}
}
