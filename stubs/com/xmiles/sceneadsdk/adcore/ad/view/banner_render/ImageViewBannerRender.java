// Stand-in for the ad SDK's ImageViewBannerRender (com.xmiles.sceneadsdk), which is not served:
// shows an ad's first image in an ImageView through Universal Image Loader.
package com.xmiles.sceneadsdk.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;

import java.util.List;

public class ImageViewBannerRender extends BaseBannerRender {
    private final ImageView imageView;

    public ImageViewBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        List<String> urls = nativeAd.getImageUrlList();
        if (urls != null && !urls.isEmpty()) {
            ImageLoader.getInstance().displayImage(urls.get(0), imageView);
        }
    }
}
