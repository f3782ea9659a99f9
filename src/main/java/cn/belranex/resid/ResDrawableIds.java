/*
 * Holds a single fixed integer id constant for a drawable.
 */
package cn.belranex.resid;

public final class ResDrawableIds {
	public static final int DRAWABLE_ID = 0x7f020000;
}
