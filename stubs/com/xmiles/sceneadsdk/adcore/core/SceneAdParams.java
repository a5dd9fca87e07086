// Stand-in for the ad SDK's SceneAdParams (com.xmiles.sceneadsdk), which is not served: the app's SDK
// settings, kept as given.
package com.xmiles.sceneadsdk.adcore.core;

public class SceneAdParams {

    private boolean debugMode;
    private int returnUrlDisabled;
    private String appId;
    private String mediaId;
    private String appKey;
    private String belongId;
    private String channel;
    private String version;
    private int versionCode;
    private String appName;
    private SceneAdSdk.SdkCallback sdkCallback;
    private String wxAppId;
    private String returnUrlAppName;
    private boolean autoPopUpView;
    private boolean debugSplashImage;
    private RequestHeaderProvider requestHeaderProvider;
    private Class<?> beforeLogoutHint;
    private Class<?> transferActivity;
    private Class<?> thirdPartyStatistics;
    private String cjPk;

    public static Builder builder() {
        return new Builder();
    }

    public RequestHeaderProvider getRequestHeaderProvider() {
        return requestHeaderProvider;
    }

    public static class Builder {

        private final SceneAdParams params = new SceneAdParams();

        public Builder debugMode(boolean debugMode) {
            params.debugMode = debugMode;
            return this;
        }

        public Builder returnUrlDisabled(int returnUrlDisabled) {
            params.returnUrlDisabled = returnUrlDisabled;
            return this;
        }

        public Builder appId(String appId) {
            params.appId = appId;
            return this;
        }

        public Builder mediaId(String mediaId) {
            params.mediaId = mediaId;
            return this;
        }

        public Builder appKey(String appKey) {
            params.appKey = appKey;
            return this;
        }

        public Builder belongId(String belongId) {
            params.belongId = belongId;
            return this;
        }

        public Builder channel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder version(String version) {
            params.version = version;
            return this;
        }

        public Builder versionCode(int versionCode) {
            params.versionCode = versionCode;
            return this;
        }

        public Builder appName(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder sdkCallback(SceneAdSdk.SdkCallback sdkCallback) {
            params.sdkCallback = sdkCallback;
            return this;
        }

        public Builder wxAppId(String wxAppId) {
            params.wxAppId = wxAppId;
            return this;
        }

        public Builder returnUrlAppName(String returnUrlAppName) {
            params.returnUrlAppName = returnUrlAppName;
            return this;
        }

        public Builder autoPopUpView(boolean autoPopUpView) {
            params.autoPopUpView = autoPopUpView;
            return this;
        }

        public Builder debugSplashImage(boolean debugSplashImage) {
            params.debugSplashImage = debugSplashImage;
            return this;
        }

        public Builder once(RequestHeaderProvider requestHeaderProvider) {
            params.requestHeaderProvider = requestHeaderProvider;
            return this;
        }

        public Builder beforeLogoutHint(Class<?> beforeLogoutHint) {
            params.beforeLogoutHint = beforeLogoutHint;
            return this;
        }

        public Builder transferActivity(Class<?> transferActivity) {
            params.transferActivity = transferActivity;
            return this;
        }

        public Builder thirdPartyStatistics(Class<?> thirdPartyStatistics) {
            params.thirdPartyStatistics = thirdPartyStatistics;
            return this;
        }

        public Builder cjPk(String cjPk) {
            params.cjPk = cjPk;
            return this;
        }

        public SceneAdParams build() {
            return params;
        }
    }
}
