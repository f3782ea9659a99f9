/*
 * Splits a platform address at its last underscore: getPlatform returns the text after it and
 * getAddressPrefix the text before it, so prefix + "_" + platform rebuilds the input. Both return
 * null when StringUtil.isEmpty reports the address empty, and throw a RuntimeException naming the
 * address when it has no underscore.
 */
package cn.belranex.common.platform;

import cn.belranex.common.util.StringUtil;

/**
 * 平台地址的相关操作
 */
public class PlatformAddress {
    public static String getPlatform(String paltformAddress){
        String platform = null;
        //		PL_00172_2_dorrano
        if(StringUtil.isEmpty(paltformAddress)){
            return null;
        }else if(paltformAddress.indexOf("_") == -1){
            // Without an underscore, lastIndexOf would return -1 and the substring would start at
            // 0, handing back the whole address as the platform; the exception stops that case.
            throw new RuntimeException("平台platformAddress信息错误"+paltformAddress);
        }else{
            // Takes the text after the last underscore: "PL_00172_2_dorrano" gives "dorrano",
            // and a trailing underscore gives "".
            platform=paltformAddress.substring(paltformAddress.lastIndexOf("_") + 1, paltformAddress.length());
        }
        return platform;
    }

    /**
     * Demonstration entry point that prints the prefix of a three-part sample address.
     */
    public static void main(String[] s){
        System.out.println(PlatformAddress.getAddressPrefix("aasdfadf_asdf_qq"));
    }
    /**
     * 根据地址的前缀
     * @param paltformAddress
     * @return
     */
    public static String getAddressPrefix(String paltformAddress){
        String prefix = null;
        if(StringUtil.isEmpty(paltformAddress)){
            return null;
        }else if(paltformAddress.indexOf("_") == -1){
            throw new RuntimeException("平台platformAddress信息错误"+paltformAddress);
        }else{
            // Cuts just before the last underscore: "a_b_c" gives "a_b", and "_x" gives "".
            prefix=paltformAddress.substring(0, paltformAddress.lastIndexOf("_"));
        }
        return prefix;
    }
}
