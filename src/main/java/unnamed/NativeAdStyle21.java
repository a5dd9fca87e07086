/*
 * Shows a native ad with a subtitle, a button and a cover area, and only the button takes clicks.
 * There is no title, icon, image, ad tag or close button. Each getter finds its view in rootView
 * by id on every call. initRender hands news_single_img to an AdvancedBannerRender without a pixel
 * size.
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
 * 信息流广告样式：副标题、按钮、封面，按钮为点击区域。
 */
public class NativeAdStyle21 extends CloseButtonAdRender {
    public NativeAdStyle21(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_21;
    }

    @Override
    public ViewGroup getContainer() {
        // AdvancedBannerRender 渲染到这个 container 中。
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getSubtitleView() {
        // The subtitle uses sceneadsdk_default_ad_title, the id that styles 2 and 17 use as their
        // title view.
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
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
        return null;
    }

    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public View getClickTarget() {
        // Returns default_btn, so the rest of rootView is not the click target, and changing the
        // button id moves the click area too.
        return getButtonView();
    }

    @Override
    public View getCloseButton() {
        return null;
    }

    @Override
    protected void initRender() {
        // getContainer reads rootView, so rootView must already exist here.
        setRender(new AdvancedBannerRender(getContainer()));
    }
}
