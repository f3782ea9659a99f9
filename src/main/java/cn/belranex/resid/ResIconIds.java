/*
 * Holds four fixed integer id constants for icons, named A through D.
 */
package cn.belranex.resid;

public final class ResIconIds {
	public static final int ICON_ID_A = 0x7f040001;
	public static final int ICON_ID_B = 0x7f040000;
	public static final int ICON_ID_C = 0x7f040002;
	public static final int ICON_ID_D = 0x7f040003;
}
