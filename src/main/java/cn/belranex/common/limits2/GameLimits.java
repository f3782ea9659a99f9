/*
 * A reassignable pair of bounds: 60*5+1 gives 301 and 60*6+40 gives 400.
 */
package cn.belranex.common.limits2;

public class GameLimits {

    public static int minInterval=60*5+1;
    public static int maxInterval=60*6+40;

}
