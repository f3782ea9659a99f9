/*
 * Holds limit settings; maxValue starts equal to the constant MAX_VALUE of 300, but maxValue, step
 * and mode can be reassigned.
 */
package cn.belranex.common.limits;

public class LimitsConfig {

	public static int maxValue = 300;

	public static int step = 2;

	public static int mode = 1;

	public static final int MAX_VALUE = 300;

}
