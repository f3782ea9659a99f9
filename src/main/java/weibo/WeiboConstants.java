/*
 * Shared strings: a base address and the key names pic and client_auth, with no behavior.
 */
package weibo;

public class WeiboConstants  {

    public static final String BASE_URL = "http://t.sina.com.cn/";

    public static final String PIC = "pic";
    public static final String CLIENT_AUTH = "client_auth";
}
