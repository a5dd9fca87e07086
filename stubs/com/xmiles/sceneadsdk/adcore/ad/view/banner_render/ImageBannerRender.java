// Stand-in for the ad SDK's ImageBannerRender (com.xmiles.sceneadsdk), which is not served:
// ImageViewBannerRender under its setNativeData name.
package com.xmiles.sceneadsdk.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;

public class ImageBannerRender extends ImageViewBannerRender {

    public ImageBannerRender(ImageView imageView) {
        super(imageView);
    }

    public void setNativeData(NativeAd<?> nativeAd) {
        render(nativeAd);
    }
}
