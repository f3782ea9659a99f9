/*
 * Numeric identifiers for social platforms plus a range check on them.
 */
package com.dorrano.social;

/**
 *         接口参数提供常用的平台参数支持
 */
public class PlatformTypes {
    
    private final static int first=0;
    private final static int last=7;
    
    public static final int DORRANO_PASSPORT=1;
    public static final int DORRANO_FACEBOOK=2;
    public static final int DORRANO_RENREN=3;
    public static final int DORRANO_TWITTER=4;
    public static final int DORRANO_SINA=5;
    public static final int DORRANO_TECENT=6;

    public static Boolean isSupportPlatform(int type){
        // Both bounds are exclusive, so 1 through 6 pass: 6<7 and 6>0 give true, while 0 and 7
        // give false.
        if(type<last&&type>first)
            return true;
        else
            return false;
    }
}
