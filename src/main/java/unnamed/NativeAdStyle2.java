/*
 * Shows a native ad with a title, a description, an icon, an ad tag, a button and a close button.
 * Unlike most styles here, only the button view takes clicks. Each getter resolves its view from
 * rootView by id on every call. initRender gives advanced_view_container to an
 * AdvancedBannerRender with no second argument.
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
 * 带关闭按钮
 * <p>
 * 标题、描述、图标、按钮。
 */
public class NativeAdStyle2 extends CloseButtonAdRender {
    public NativeAdStyle2(Context context, ViewGroup container) {
        super(context, container);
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
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_icon);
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
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public View getClickTarget() {
        // Returns default_btn instead of rootView, so taps elsewhere on the ad are not routed
        // here. Because this repeats the getButtonView lookup, changing the button id moves the
        // click area too.
        return getButtonView();
    }

    @Override
    public View getCloseButton() {
        // close_btn is the close view, not the iv_btn used by styles 16 and 25.
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    protected void initRender() {
        // Depends on rootView through getContainer, so rootView must exist before this call.
        setRender(new AdvancedBannerRender(getContainer()));
    }
}
