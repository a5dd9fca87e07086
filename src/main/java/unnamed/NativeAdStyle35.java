package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmiles.sceneadsdk.R;

/**
 * 无图广告：只有标题、图标和描述，带关闭按钮，整个广告可点击。
 * AdRenderFactory gives it for an ad with no images and no advanced view, and for style 15.
 */
public class NativeAdStyle35 extends CloseButtonAdRender {
    public NativeAdStyle35(Context context, ViewGroup container) {
        super(context, container);
    }

    /**
     * Left empty: there is no image to render.
     */
    @Override
    protected void initRender() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_35;
    }

    /**
     * The whole ad is its own container.
     */
    @Override
    public ViewGroup getContainer() {
        return rootView;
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
        return rootView.findViewById(R.id.close_btn);
    }
}
