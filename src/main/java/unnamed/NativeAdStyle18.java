/*
 * Lays out a native ad with a title, a description, an ad tag and a cover area, and makes the
 * whole root view clickable. The description view also serves as the button. Views are looked up
 * in rootView by id on each getter call. initRender places the banner in fl_ad_img through an
 * AdvancedBannerRender, passing only the container and no pixel size.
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
 * 标题、描述、广告标记、封面，描述同时作为按钮。
 */
public class NativeAdStyle18 extends CloseButtonAdRender {
    public NativeAdStyle18(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected void initRender() {
        setRender(new AdvancedBannerRender(getContainer()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_18;
    }

    @Override
    public ViewGroup getContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getTitleView() {
        // The title slot is tv_ad_icon_name, while tv_ad_title serves as the subtitle below.
        return rootView.findViewById(R.id.tv_ad_icon_name);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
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
        // Returns the same view as getSubtitleView, so one TextView is both subtitle and button,
        // and changing the subtitle id moves the button too.
        return getSubtitleView();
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
