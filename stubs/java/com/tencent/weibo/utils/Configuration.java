// Stand-in for the Tencent weibo SDK's settings (outside SDK): the client IP sent with writes.
package com.tencent.weibo.utils;

public class Configuration {
    public static String wifiIp = "127.0.0.1";
}
