/*
 * Holds two fixed integer id constants for colors, A and B.
 */
package cn.belranex.resid;

public final class ResColorIds {
	public static final int COLOR_ID_A = 0x7f050001;
	public static final int COLOR_ID_B = 0x7f050000;
}
