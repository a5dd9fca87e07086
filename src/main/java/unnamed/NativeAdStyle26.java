/*
 * Shows a native ad made only of a cover area, with the whole root view as the click target.
 * Title, subtitle, image, ad tag, button and close button all return null. The only lookup is
 * news_single_img in rootView, and initRender passes it to an AdvancedBannerRender with a pixel
 * size from ad_style_15_corner.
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
 * 原生广告。
 * 只有封面，标题和按钮为空，整个广告可点击
 */
public class NativeAdStyle26 extends CloseButtonAdRender {


    public NativeAdStyle26(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_26;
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
        return null;
    }

    @Override
    public View getClickTarget() {
        // Makes the whole rootView the click target, since there is no button.
        return rootView;
    }

    @Override
    public View getCloseButton() {
        return null;
    }


    @Override
    protected void initRender() {
        // rootView supplies both the container and the resources, so it must be set before this
        // runs, e.g. 4dp at density 2.0 gives a size of 8px.
        setRender(new AdvancedBannerRender(getContainer(),
                rootView.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner)));
    }
}
