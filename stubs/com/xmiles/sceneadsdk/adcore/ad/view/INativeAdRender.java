// Stand-in for the ad SDK's INativeAdRender (com.xmiles.sceneadsdk), which is not served: a view
// that shows a native ad.
package com.xmiles.sceneadsdk.adcore.ad.view;

import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;

public interface INativeAdRender {
    void setNativeData(NativeAd<?> nativeAd);
}
