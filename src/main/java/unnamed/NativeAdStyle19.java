/*
 * Shows a native ad with only a title, an ad tag and a cover area, and makes the whole root view
 * clickable. Each getter finds its view in rootView by id when called, and the rest return null.
 * initRender renders the cover into fl_ad_img through an AdvancedBannerRender with a pixel size
 * from ad_style_15_corner.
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
 * 标题、广告标记、封面。
 * <p>
 * 应用了圆角，圆角弧度取自 ad_style_15_corner
 */
public class NativeAdStyle19 extends CloseButtonAdRender {
    public NativeAdStyle19(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected void initRender() {
        // Reads resources through getContext() where styles 16, 25 and 26 use rootView, but the
        // size is still ad_style_15_corner in whole pixels, e.g. 6dp at density 3.0 gives 18px.
        setRender(new AdvancedBannerRender(getContainer(),
                getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_19;
    }

    @Override
    public ViewGroup getContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getTitleView() {
        // tv_ad_title is the only text view here, since getSubtitleView returns null.
        return rootView.findViewById(R.id.tv_ad_title);
    }

    @Override
    public TextView getSubtitleView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.iv_tag);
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
        return null;
    }
}
