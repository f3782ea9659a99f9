/*
 * Holds a single fixed integer id constant named ATTR_ID.
 */
package cn.belranex.resid;

public final class ResAttrIds {

	public static final int ATTR_ID = 0x7f010000;
}
