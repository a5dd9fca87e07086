// Stand-in for the ad SDK's ConfigBean (com.xmiles.sceneadsdk), which is not served: the SDK's
// config. Setting: stubs.sdkconfig.showButton (default true) says whether ads show their close button.
package com.xmiles.sceneadsdk.adcore.config.data;

public class ConfigBean {

    public boolean isShowButton() {
        return Boolean.parseBoolean(System.getProperty("stubs.sdkconfig.showButton", "true"));
    }
}
