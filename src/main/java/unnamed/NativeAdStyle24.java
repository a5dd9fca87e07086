/*
 * Lays out a content-feed ad with only an icon and makes the whole root view clickable. Unlike
 * style 22 it has no close button either. initRender is empty and getContainer returns null, so no
 * render is created. iv_ad_icon is the only view looked up in rootView, and it is looked up again
 * on each call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmiles.sceneadsdk.R;

/**
 * 内容流，只有icon图标
 */
public class NativeAdStyle24 extends CloseButtonAdRender {
    public NativeAdStyle24(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected void initRender() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_24;
    }

    @Override
    public ViewGroup getContainer() {
        return null;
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
        // The only ad-content view this style offers.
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
        return null;
    }
}
