/*
 * Reference render for the sceneadsdk_native_ad_style_2 layout, with a close button, title, tag,
 * button and big-image container. Its constructor always throws, so no instance can be obtained.
 * The throw comes only after super has already inflated the layout and run initRender.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmiles.sceneadsdk.R;
import com.xmiles.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class DemoNativeAdRender extends CloseButtonAdRender {

    public DemoNativeAdRender(Context context, ViewGroup container) {
        super(context, container);
        // Every constructor call ends here with an IllegalStateException.
        throw new IllegalStateException("DemoNativeAdStyle 只提供参考，不能直接使用");
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    /**
     * @hide
     */
    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public View getClickTarget() {
        // The click target is the button view, so collectClickableViews lists that same view
        // twice.
        return getButtonView();
    }

    /**
     * @hide
     */
    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_2;
    }

    @Override
    public ViewGroup getContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    /**
     * 初始化广告图渲染器
     */
    @Override
    protected void initRender() {
        // Draws the ad image into advanced_view_container. The base default would need
        // getImageView, which returns null here, and would leave no renderer.
        setRender(new AdvancedBannerRender(getContainer()));
    }

    /**
     * @hide
     */
    @Override
    public TextView getSubtitleView() {
        return null;
    }
}
