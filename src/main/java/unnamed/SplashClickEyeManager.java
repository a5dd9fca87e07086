/*
 * Shrinks a bound splash ad view into a small floating window. bind records the ad, its view and
 * the container's size, and recomputes the window size. attachClickEye then animates the view from
 * full size to a spot near the bottom corner of clickEyeRoot. When the animation ends, the view
 * moves into a window-sized wrapper inside contentView. A single process-wide instance keeps this
 * state between calls, so bind must come before attachClickEye, and reset clears the ad and view.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.xmiles.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.xmiles.sceneadsdk.csjcore.TTSplashUtil;

/**
 * 开屏ClickEye动画管理器
 */
public class SplashClickEyeManager {
    private static final String TAG = "SplashFinishingTouchManager";

    private static final int ALIGN_LEFT = 0;
    private static final int ALIGN_RIGHT = 1;

    /** 开屏广告 */
    private TTSplashAd splashAd;
    /** 开屏广告容器view */
    private View splashView;
    /** 开屏广告在屏幕上的位置 */
    private int[] splashLocation = new int[2];
    /** 当前开屏小窗的激活状态 */
    private boolean enabled = false;
    /** 小窗目标高度 */
    private int clickEyeHeight;
    /** 小窗目标宽度 */
    private int clickEyeWidth;
    /** 小窗和屏幕边缘的间距 */
    private int marginPx;
    /** 小窗和屏幕底部的间距 */
    private int bottomMarginPx;
    /** 小窗左右对齐 */
    private int alignment;
    /** 动画时长 */
    private int animationDuration;
    /**
     * Size saved by bind, used as clickEyeRoot's size when that view has not been measured yet.
     */
    private int targetWidth;
    private int targetHeight;

    private SplashClickEyeManager() {
        // splashAd is still null at construction, so this takes the default size, and bind
        // recomputes it later.
        this.calculateSizes();

        // Converted from dp once. For example, at density 3, 16 dp becomes 48 px and 100 dp
        // becomes 300 px.
        marginPx = PxUtils.dip2px(16);
        bottomMarginPx = PxUtils.dip2px(100);
        alignment = ALIGN_RIGHT;
        animationDuration = 300;
    }

    /**
     * Declared volatile so the double-checked lock below sees a fully built instance.
     */
    private static volatile SplashClickEyeManager instance;

    public static SplashClickEyeManager getInstance() {
        if (instance == null) {
            synchronized (SplashClickEyeManager.class) {

                // Second check inside the lock, so two threads that both saw null do not create
                // two instances.
                if (instance == null) {
                    instance = new SplashClickEyeManager();
                }

            }
        }

        return instance;
    }

    private void calculateSizes() {
        // Using the shorter screen side gives the same default window size in portrait and
        // landscape.
        int minLength = Math.min(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth());

        if (splashAd == null || splashAd.getSplashClickEyeSizeToDp() == null) {
            // Default window is 30% of the shorter side, at a 9:16 shape. For example, 1080 px
            // gives a width of 324, and 324 * 16 / 9 = 576 in integer arithmetic.
            clickEyeWidth = Math.round(minLength * 0.3f);
            clickEyeHeight = Math.round(clickEyeWidth * 16 / 9);
        } else {
            // Uses the ad's own size in dp, with [0] as width and [1] as height, converted to px.
            clickEyeWidth = PxUtils.dip2px(splashAd.getSplashClickEyeSizeToDp()[0]);
            clickEyeHeight = PxUtils.dip2px(splashAd.getSplashClickEyeSizeToDp()[1]);
        }
    }

    /**
     * 绑定开屏
     *
     * @param splashAd   开屏广告
     * @param splashView 广告view
     * @param container  容器View
     */
    public void bind(TTSplashAd splashAd, View splashView, View container) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        // The screen position is stored at bind time, but animateToTarget takes its own fresh
        // reading.
        this.splashView.getLocationOnScreen(splashLocation);
        // The container size is read now and is zero if the container has not been laid out yet.
        targetWidth = container.getWidth();
        targetHeight = container.getHeight();
        this.calculateSizes();
    }

    /**
     * Leaves the computed sizes and the enabled flag unchanged.
     */
    public void reset() {
        this.splashAd = null;
        this.splashView = null;
    }

    public TTSplashAd getSplashAd() {
        return splashAd;
    }

    public ViewGroup attachClickEye(ViewGroup clickEyeRoot, ViewGroup container, ClickEyeListener listener) {
        // Returns null and does nothing unless an ad and view are bound and both roots are given.
        if (clickEyeRoot == null || container == null || splashAd == null || splashView == null) {
            return null;
        }
        return this.animateToTarget(splashView,
                clickEyeRoot, container, listener);
    }

    public ViewGroup animateToTarget(View view, ViewGroup clickEyeRoot, ViewGroup contentView, ClickEyeListener listener) {
        if (view == null || contentView == null) {
            return null;
        }

        // Screen position before the view is moved, used at the end to place the wrapper.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        final Context context = contentView.getContext();

        final int originWidth = view.getWidth();
        final int originHeight = view.getHeight();

        int cw = clickEyeRoot.getWidth();
        int ch = clickEyeRoot.getHeight();

        // Falls back to the size saved by bind when clickEyeRoot measures zero on either side.
        int width = cw == 0 ? targetWidth : cw;
        int height = ch == 0 ? targetHeight : ch;

        final float winWidth = this.clickEyeWidth;
        final float winHeight = this.clickEyeHeight;

        // Scale factors from the current view size to the window. For example, 1080x1920 to
        // 324x576 gives 0.3 on each axis. A zero width or height gives infinity.
        final float scaleX = winWidth / originWidth;
        final float scaleY = winHeight / originHeight;

        // Window's top-left corner in clickEyeRoot. With right alignment, a width of 1080, a
        // margin of 48 and a window of 324, x = 1080 - 48 - 324 = 708. y = 1920 - 300 - 576 =
        // 1044.
        final float x = alignment == ALIGN_LEFT ? marginPx : (width - marginPx - winWidth);
        final float y = height - bottomMarginPx - this.clickEyeHeight;

        // The view is moved into clickEyeRoot at its original size, so it animates in the
        // coordinates that x and y were computed in.
        TTSplashUtil.removeFromParent(view);
        clickEyeRoot.addView(view, new FrameLayout.LayoutParams(originWidth, originHeight));

        // The wrapper is returned right away while still empty. It gets the view and joins
        // contentView only when the animation ends.
        final FrameLayout wrapper = new FrameLayout(context);

        // The pivot is at the top-left corner, so after scaling, the view's x and y mark the
        // window's top-left corner.
        view.setPivotX(0);
        view.setPivotY(0);

        // An OvershootInterpolator with tension 0 does not overshoot, so the view eases in and
        // stops exactly at x, y.
        view.animate().scaleX(scaleX).scaleY(scaleY)
                .x(x).y(y).setInterpolator(new OvershootInterpolator(0))
                .setDuration(animationDuration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (listener != null) {
                            listener.onStart(animationDuration);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Undoes the scale and position, so the view is drawn at its normal size
                        // once it is inside the wrapper.
                        TTSplashUtil.removeFromParent(view);
                        view.setScaleX(1);
                        view.setScaleY(1);
                        view.setX(0);
                        view.setY(0);

                        //最终悬浮容器的位置
                        int[] parentlocation = new int[2];
                        //最终效果取决于悬浮容器在contentView中的位置，不是相对window位置
                        contentView.getLocationOnScreen(parentlocation);

                        // Converts the target spot from clickEyeRoot terms into a translation
                        // inside contentView. It subtracts contentView's screen offset and adds
                        // the view's starting screen offset.
                        float tranX = x - parentlocation[0] + location[0];
                        float tranY = y - parentlocation[1] + location[1];

                        // The view fills the window-sized wrapper.
                        wrapper.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        // The wrapper is laid out at clickEyeWidth by clickEyeHeight, then
                        // translated to the window spot.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(clickEyeWidth, clickEyeHeight);

                        contentView.addView(wrapper, layoutParams);
                        wrapper.setTranslationX(tranX);
                        wrapper.setTranslationY(tranY);

                        // onFinished is called only after the wrapper has been added and
                        // translated.
                        if (listener != null) {
                            listener.onFinished();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

        return wrapper;
    }

    /** 当前开屏小窗的激活状态 */
    public boolean isEnabled() {
        return enabled;
    }

    /** 设置当前开屏小窗的激活状态 */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface ClickEyeListener {
        /**
         * 小窗动画开始
         *
         * @param duration 动画时长，单位毫秒
         */
        void onStart(int duration);

        /** 小窗动画完成 */
        void onFinished();
    }
}
