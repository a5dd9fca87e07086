// Stand-in for the ad SDK's IBannerRender (com.xmiles.sceneadsdk), which is not served: shows an
// ad's media.
package com.xmiles.sceneadsdk.adcore.ad.view.banner_render;

import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;

public interface IBannerRender {
    void render(NativeAd<?> nativeAd);
}
