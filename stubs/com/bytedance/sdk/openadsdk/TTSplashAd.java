// Stand-in for the CSJ SDK's (com.bytedance.sdk.openadsdk) splash ad, which is not served; the SDK hands it in.
package com.bytedance.sdk.openadsdk;

public interface TTSplashAd {
    /** The click-eye window's {width, height} in dp, or null when the ad gives none. */
    int[] getSplashClickEyeSizeToDp();
}
