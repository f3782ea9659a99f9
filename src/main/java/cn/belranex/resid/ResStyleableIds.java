/*
 * Holds a styleable id array and its index; STYLEABLE_IDS[STYLEABLE_INDEX] equals
 * ResAttrIds.ATTR_ID's value.
 */
package cn.belranex.resid;

public final class ResStyleableIds {

	// 自定义样式属性标识
	public static final int STYLEABLE_INDEX = 0;
	public static final int[] STYLEABLE_IDS = new int[] {
	0x7f010000,
	};
}
