/*
 * Holds a single fixed integer id constant for a layout.
 */
package cn.belranex.resid;

public final class ResLayoutIds {
	public static final int LAYOUT_ID = 0x7f030000;
}
