/*
 * Collects shared constants: item and box id strings of the form Kind-number (ExpendItem,
 * BuffItem, Box), small integer codes grouped as modes, slots, levels, kinds and types, and a run
 * of codes 100 to 109. ITEM_EXPEND_1 and ITEM_EXPEND_1_ALT hold the same string "ExpendItem-1", so
 * comparing against either matches the same item. The integer groups overlap in value, so a bare
 * int cannot tell which group it came from. MAX_LIMIT is the only non-final field and can be
 * reassigned at runtime.
 */
package cn.belranex.common.items;

public class ItemIds {

	/**
	 * Mode codes run consecutively from 0 through 4.
	 */
	public static final int MODE_0 = 0;
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;

	public static final int MODE_3 = 3;
	public static final int MODE_4 = 4;
	/**
	 * 金币
	 * 
	 **/
	public static final String ITEM_EXPEND_1 = "ExpendItem-1";
	
	/** 消耗权威值 **/
	public static final String ITEM_EXPEND_7 = "ExpendItem-7";
		
	
	/**消耗的荣誉**/
	public static final String ITEM_EXPEND_9 = "ExpendItem-9";
	
	/**消耗风行符**/
	public static final String ITEM_EXPEND_12 ="ExpendItem-12";
	
	/** 英雄经验值 **/
	public static final String ITEM_EXPEND_10 = "ExpendItem-10";

	/** 商会币 **/
	public static final String ITEM_EXPEND_3 = "ExpendItem-3";

	/** 钢铁 **/
	public static final String ITEM_EXPEND_2 = "ExpendItem-2";
	
	/**图纸碎片4**/
	public static final String BUFF_ITEM_4 = "BuffItem-4";
	
	
	/**
	 * These hold 1 and 2, the same values as SLOT_1, SLOT_2, TYPE_1 and TYPE_2.
	 */
	public static final int FLAG_ONE = 1;
	public static final int FLAG_TWO = 2;
	/**
	 * Multiplying by this float takes a quarter: 200 * 0.25f gives 50.0f, and an int result needs
	 * an explicit cast.
	 */
	public static final float RATIO_QUARTER = 0.25f;
	/**
	 * 体力数量
	 * 
	 **/
	public static final String ITEM_EXPEND_1_ALT = "ExpendItem-1";
	/**
	 * 0状态
	 * 
	 **/
	public static final int SLOT_0 = 0;
	/**
	 * 1状态
	 * 
	 **/
	public static final int SLOT_1 = 1;
	/**
	 * 2状态
	 * 
	 **/
	public static final int SLOT_2 = 2;
	/**
	 * 新手礼包box
	 * 
	 **/
	public static final String BOX_ID_1 = "Box-1";
	
	/**权威值**/
	public static final String ITEM_EXPEND_17="ExpendItem-17";
	/**
	 * 100
	 * 
	 **/
	public static final int CODE_100 = 100;
	/**
	 * 101
	 * 
	 **/
	public static final int CODE_101 = 101;
	/**
	 * 102
	 * 
	 **/
	public static final int CODE_102 = 102;
	/**
	 * 103
	 * 
	 **/
	public static final int CODE_103 = 103;
	/**
	 * 104
	 * 
	 **/
	public static final int CODE_104 = 104;
	/**
	 * 105
	 * 
	 **/
	public static final int CODE_105 = 105;
	/**
	 * 106
	 * 
	 **/
	public static final int CODE_106 = 106;
	/**
	 * 107
	 * 
	 **/
	public static final int CODE_107 = 107;
	/**
	 * 108
	 * 
	 **/
	public static final int CODE_108 = 108;
	/**
	 * 109
	 * 
	 **/
	public static final int CODE_109 = 109;
	/**
	 * 1
	 * 
	 **/
	public static final int LEVEL_1 = 1;
	/**
	 * 2
	 * 
	 **/
	public static final int LEVEL_2 = 2;
	/**
	 * 3
	 * 
	 **/
	public static final int LEVEL_3 = 3;
	/**
	 * 4
	 * 
	 **/
	public static final int LEVEL_4 = 4;
	/**
	 * 5
	 * 
	 **/
	public static final int LEVEL_5 = 5;

	/**
	 * 6
	 * 
	 **/
	public static final int LEVEL_6 = 6;
	/**
	 * 7
	 * 
	 **/
	public static final int LEVEL_7 = 7;

	/**
	 * 8
	 * 
	 **/
	public static final int LEVEL_8 = 8;
	/**
	 * 9
	 * 
	 **/
	public static final int LEVEL_9 = 9;

	/**
	 * 10级
	 * 
	 **/
	public static final int LEVEL_10 = 10;
	
	/** 11 碎片系统开通等级 */
	public static final int LEVEL_11 = 11;
	
	/**
	 * 0
	 * 
	 **/
	public static final int KIND_0 = 0;
	/**
	 * 1
	 * 
	 **/
	public static final int KIND_1 = 1;
	/**
	 * 2
	 * 
	 **/
	public static final int KIND_2 = 2;
	/**
	 * 3
	 * 
	 **/
	public static final int KIND_3 = 3;

	/**
	 * 1
	 * 
	 **/
	public static final int TYPE_1 = 1;
	/**
	 * 2
	 * 
	 **/
	public static final int TYPE_2 = 2;

	/**
	 * 3
	 * 
	 **/
	public static final int TYPE_3 = 3;
	/**
	 * 4
	 * 
	 **/
	public static final int TYPE_4 = 4;
	/**
	 * 6
	 * 
	 **/
	public static final String ITEM_EXPEND_6 = "ExpendItem-6";
	/** 抵扣卡 **/
	public static final String ITEM_EXPEND_5 = "ExpendItem-5";
	/** 大力丸 **/
	public static final String ITEM_EXPEND_4 = "ExpendItem-4";

	/** 宝贝表情碎片 **/
	public static final String ITEM_EXPEND_8 = "ExpendItem-8";

	/** 势力值 **/
	public static final String BOX_ID_34 = "Box-34";

	/** 神龙仪 **/
	public static final String ITEM_EXPEND_14 = "ExpendItem-14";
	/** 活力 **/
	public static final String ITEM_EXPEND_16 = "ExpendItem-16";
	
	/**领袖最大经验**/
	public static int  MAX_LIMIT = 99;
	

}
