package cn.belranex.common.platform;

/**
 * 各个平台名称
 */
public class PlatformNames {
    /**
     * Values have the same form as the suffix PlatformAddress.getPlatform returns, e.g.
     * "dorrano".
     */
    public static final String lenovoPlatform ="lenovo";
    public static final String qqPlatform ="qq";
    public static final String dorranoPlatform ="dorrano";
    public static final String m3Platform ="m3";//爱米
    public static final String qqhallPlatform ="qqhall";//手机QQ大厅
}
