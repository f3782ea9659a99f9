/*
 * Holds a single fixed integer id constant for a style.
 */
package cn.belranex.resid;

public final class ResStyleIds {
	public static final int STYLE_ID = 0x7f060000;
}
