/*
 * Shows a native ad with a subtitle, a banner area and a close button, and makes the whole root
 * view clickable. There is no title, image, ad tag or button. Views are found in rootView by id on
 * every call. initRender gives news_single_img to an AdvancedBannerRender together with the flag
 * true instead of a pixel size.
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
 * 广告，带关闭按钮，标题为副标题，按钮为空，整个广告可点击
 */
public class NativeAdStyle23 extends CloseButtonAdRender {
    public NativeAdStyle23(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_23;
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
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        // Returns null, which differs from styles 16 and 25, whose layout otherwise matches this
        // one.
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
        // Uses close_btn where styles 16 and 25 use iv_btn.
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    protected void initRender() {
        // The meaning of the true flag is defined by AdvancedBannerRender, and getContainer needs
        // rootView to be set.
        setRender(new AdvancedBannerRender(getContainer(), true));
    }
}
