/*
 * Extends the base native render so the ad image is drawn by an AdvancedBannerRender in the
 * style's container, and adds a countdown. Both hooks run during construction. The base
 * constructor inflates the layout and calls initRender, and then initCountdown looks up the
 * countdown view. So getContainer, getRenderMode and getCountdownView in subclasses are called
 * before the subclass's own fields are set, and they can only use rootView.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.xmiles.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public abstract class AdvancedNativeAdRender extends BaseNativeAdRender implements CountdownAdRender {

    /**
     * Stays null when the layout has no countdown view, and setCountdown then ignores every tick.
     */
    private CountdownListener countdownListener;

    public AdvancedNativeAdRender(Context context, ViewGroup container) {
        super(context, container);
        initCountdown();
    }

    @Override
    protected void initRender() {
        AdvancedBannerRender renderable = new AdvancedBannerRender(getContainer());
        int renderMode = getRenderMode();
        // Zero leaves AdvancedBannerRender on its own default mode. A subclass that returns
        // another value, such as 1 in AnimatedInteractionRender, sets that mode.
        if (renderMode != 0) {
            renderable.setRenderMode(renderMode);
        }
        setRender(renderable);
    }

    @Override
    public void setNativeData(NativeAd<?> nativeAd) {
        super.setNativeData(nativeAd);
    }

    /*
     * initCountdown 初始化倒计时组件
     */
    protected void initCountdown() {
        TextView view = getCountdownView();
        if (view != null) {
            setCountdownListener(new CountdownTextUpdater(view));
        }
    }

    void setCountdownListener(CountdownListener listener) {
        this.countdownListener = listener;
    }

    @Override
    public void setCountdown(int countDown) {
        if (countdownListener != null) {
            countdownListener.onTick(countDown);
        }
    }

    /**
     * The body is empty, so for these renders calls do not update the closeVisible flag that the
     * base class stores.
     */
    @Override
    public void setCloseVisible(boolean visible) {
    }

    protected int getRenderMode() {
        return 0;
    }
}
