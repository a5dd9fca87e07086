// Stand-in for Umeng share's PlatformConfig (com.umeng.socialize), which is not served: keeps the
// WeChat app id and secret as given.
package com.umeng.socialize;

public final class PlatformConfig {

    private static String weixinId;
    private static String weixinSecret;

    private PlatformConfig() {
    }

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
