package cn.belranex.common.limits;

public class CodeUseService {
    /** The share of the resources that a cancelled building upgrade gives back (one third). */
    public static float refundRate = 1f / 3;
}
