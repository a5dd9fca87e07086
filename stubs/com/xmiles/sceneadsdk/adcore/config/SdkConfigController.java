// Stand-in for the ad SDK's SdkConfigController (com.xmiles.sceneadsdk), which is not served: hands
// out the SDK's config (see ConfigBean for its setting).
package com.xmiles.sceneadsdk.adcore.config;

import android.content.Context;

import com.xmiles.sceneadsdk.adcore.config.data.ConfigBean;

public class SdkConfigController {
    private static final SdkConfigController INSTANCE = new SdkConfigController();
    private final ConfigBean configBean = new ConfigBean();

    public static SdkConfigController getInstance(Context context) {
        return INSTANCE;
    }

    public ConfigBean getConfigBean() {
        return configBean;
    }
}
