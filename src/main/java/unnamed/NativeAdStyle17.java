/*
 * Binds a native ad to a layout with a title, a subtitle and an ad tag, and makes the whole root
 * view the click target. It has no image, icon, button or close button, even though it extends
 * CloseButtonAdRender. Each getter resolves its view from rootView by id every time it is called.
 * initRender hands advanced_view_container to an AdvancedBannerRender without a second argument.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmiles.sceneadsdk.R;
import com.xmiles.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * 信息流广告样式：标题、副标题、广告标记，整个广告可点击。
 */
public class NativeAdStyle17 extends CloseButtonAdRender {
    public NativeAdStyle17(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_17;
    }

    @Override
    public ViewGroup getContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView() {
        return null;
    }

    @Override
    public View getClickTarget() {
        return rootView;
    }

    @Override
    public View getCloseButton() {
        // Returns null, so this style exposes no close view despite its base class.
        return null;
    }

    @Override
    protected void initRender() {
        // getContainer reads rootView, so rootView must be set before this runs.
        setRender(new AdvancedBannerRender(getContainer()));
    }

    @Override
    public ImageView getIconView() {
        return null;
    }
}
