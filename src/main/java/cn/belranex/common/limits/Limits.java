package cn.belranex.common.limits;

public class Limits {
    /** The share of its wood and mine that a removed building gives back (one third). */
    public static final float RATE = 1f / 3;
}
