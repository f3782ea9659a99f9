/*
 * Three ascending level codes, 1 low to 3 high, as inlined constants.
 */
package cn.belranex.common.island;

public class ResultLevels {

    public static final int levelLow = 1;

    public static final int levelMid = 2;

    public static final int levelHigh = 3;
}
