/*
 * Shows a content-feed ad that has an icon, a close button and a banner area, and makes the whole
 * root view clickable. Title, subtitle, image, ad tag and button all return null. Getters find
 * their views in rootView by id on each call. initRender draws the banner into news_single_img
 * through an AdvancedBannerRender with a pixel size taken from ad_style_15_corner.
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
 * 内容流，带关闭按钮，整个广告可点击
 */
public class NativeAdStyle20 extends CloseButtonAdRender {
    public NativeAdStyle20(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected void initRender() {
        // The size is read through getContext(), and getContainer needs rootView, so both must be
        // available at this point.
        setRender(new AdvancedBannerRender(getContainer(),
                getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_20;
    }

    @Override
    public ViewGroup getContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        // iv_ad_icon is the icon view, and it is the only ad-content view besides the banner
        // container.
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return null;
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
        // close_btn is looked up anew on each call, like the other views.
        return rootView.findViewById(R.id.close_btn);
    }

}
