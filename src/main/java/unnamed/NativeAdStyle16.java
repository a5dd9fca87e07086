/*
 * Fills a native ad layout with a subtitle, an ad tag and a banner area, adds a close button, and
 * makes the whole root view clickable. Each getter looks up its view in rootView by id on every
 * call, and getters that return null mark slots this style leaves out. initRender passes the
 * container to an AdvancedBannerRender with a pixel size, and getContainer reads rootView, so
 * rootView must exist before initRender runs.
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
public class NativeAdStyle16 extends CloseButtonAdRender {
    public NativeAdStyle16(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_16;
    }

    @Override
    public ViewGroup getContainer() {
        return rootView.findViewById(R.id.news_single_img);
    }

    @Override
    public TextView getTitleView() {
        // Returns null, so news_title, exposed as the subtitle, is the only text view this style
        // offers.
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
        return rootView.findViewById(R.id.iv_btn);
    }

    @Override
    protected void initRender() {
        // The second argument is dimen ad_style_15_corner converted to whole pixels, e.g. 8dp at
        // density 2.0 gives 16px.
        setRender(new AdvancedBannerRender(getContainer(),
                rootView.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }
}
