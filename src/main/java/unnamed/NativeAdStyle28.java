package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xmiles.sceneadsdk.R;
import com.xmiles.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * 单图：与多图样式相同的视图，只显示第一张图。
 * AdRenderFactory uses it for style 3, and for style 4 when the ad has fewer than two images.
 */
public class NativeAdStyle28 extends NativeAdStyle29 {
    public NativeAdStyle28(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_28;
    }

    /**
     * Render mode 1 shows a single image, as InteractionStyle1Render does for its large image.
     */
    @Override
    protected void initRender() {
        AdvancedBannerRender render = new AdvancedBannerRender(getContainer());
        render.setRenderMode(1);
        setRender(render);
    }
}
