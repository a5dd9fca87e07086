// Stand-in for the ad SDK's AdvancedBannerRender (com.xmiles.sceneadsdk), which is not served:
// fills a container with the ad's advanced view when it has one, else with its images side by side
// (render mode 1: the first image only), shown through Universal Image Loader. Corner radii clip
// the container; wholeImage shows each image whole instead of cropped.
package com.xmiles.sceneadsdk.adcore.ad.view.banner_render;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.xmiles.sceneadsdk.adcore.utils.common.ViewUtils;

import java.util.List;

public class AdvancedBannerRender extends BaseBannerRender {
    private static final int RENDER_MODE_SINGLE_IMAGE = 1;
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;

    private final ViewGroup container;
    private final boolean wholeImage;
    private int renderMode;

    public AdvancedBannerRender(ViewGroup container) {
        this(container, false);
    }

    public AdvancedBannerRender(ViewGroup container, boolean wholeImage) {
        this.container = container;
        this.wholeImage = wholeImage;
    }

    public AdvancedBannerRender(ViewGroup container, int corner) {
        this(container, corner, corner, corner, corner);
    }

    public AdvancedBannerRender(ViewGroup container, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this(container, false);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        container.setBackground(shape);
        container.setClipToOutline(true);
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        container.removeAllViews();
        View advancedView = nativeAd.getAdvancedView();
        if (advancedView != null) {
            ViewUtils.removeParent(advancedView);
            container.addView(advancedView, new LinearLayout.LayoutParams(MATCH, MATCH, 1));
            return;
        }
        List<String> urls = nativeAd.getImageUrlList();
        int count = urls == null ? 0 : renderMode == RENDER_MODE_SINGLE_IMAGE ? Math.min(1, urls.size()) : urls.size();
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(wholeImage ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
            container.addView(image, new LinearLayout.LayoutParams(MATCH, MATCH, 1));
            ImageLoader.getInstance().displayImage(urls.get(i), image);
        }
    }
}
