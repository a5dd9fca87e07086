/*
 * Renders an interaction ad from the sceneadsdk_interction_style_10 layout, with render mode 1 for
 * the big image and a bottom button that pulses in size without stopping. The inherited initRender
 * draws the image into advanced_view_container, even though getImageView returns null. The base
 * setNativeData fills the title, tag, subtitle, icon and image. This override then also writes the
 * ad's button text onto the pulsing button. That button is the click target, so it joins the views
 * registered for clicks.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmiles.sceneadsdk.R;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;

public class AnimatedInteractionRender extends AdvancedNativeAdRender {

    private final TextView bottomButton;

    public AnimatedInteractionRender(Context context, ViewGroup bannerView) {
        super(context, bannerView);
        // This lookup works because the base constructor has already inflated rootView. The field
        // cannot be set before super runs, so it is still null while initRender and initCountdown
        // execute.
        bottomButton = rootView.findViewById(R.id.bottom_btn);

        // Scales from 90% to 105% of the view's size around its centre, which is 0.5 of its own
        // width and height on each axis.
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE with INFINITE repeats makes each 200 ms pass grow and then shrink back, looping
        // for as long as the animation stays on the view.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200);
        bottomButton.setAnimation(animation);
        animation.start();
    }

    /**
     * @hide 倒计时
     */
    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    /**
     * @hide app图标
     */
    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    /**
     * @hide 广告关闭，跳过按钮
     */
    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    /**
     * @hide 标题
     */
    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    /**
     * @hide 广告标识
     */
    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    /**
     * @hide 立即浏览
     */
    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.default_btn);
    }

    /**
     * @hide 副标题
     */
    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.ad_subtitle);
    }

    @Override
    protected int getRenderMode() {
        return 1;
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    /**
     * @hide 点击区域
     */
    @Override
    public View getClickTarget() {
        // Returns the pulsing bottom button. collectClickableViews adds it after the other views,
        // so clicks on it are registered with the ad.
        return bottomButton;
    }

    /**
     * @hide
     */
    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_10;
    }

    /**
     * @hide 大图父容器
     */
    @Override
    public ViewGroup getContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    /**
     * @hide
     */
    @Override
    public void setNativeData(NativeAd<?> nativeAd) {
        super.setNativeData(nativeAd);
        if (nativeAd != null) {
            // getButtonView points at default_btn, which is a different view, so the button text
            // is set a second time here on bottomButton.
            bottomButton.setText(nativeAd.getBtnText());
        }
    }
}
