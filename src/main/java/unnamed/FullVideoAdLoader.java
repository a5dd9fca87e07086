/*
 * Loads and shows a full-screen video ad on top of BaseAdLoader. load stores the business load
 * callback and slot, forces the slot to ad type 8 with a count of one, and calls startLoad; the
 * overridden onAdCached, onAdLoaded and onLoadFailed hooks relay to that callback. show stores the
 * event listener and calls showAd, and the adapter callbacks are forwarded to that listener, with
 * clicks and shows also tracked. Close, skip and complete all pass through reportClosedOnce, so
 * AdCacheManager.show runs at most once per instance. destroy nulls both callbacks, so later
 * events reach neither.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.adapter.listener.ITTAdapterFullVideoAdListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;

/**
 * 全屏视频广告加载器。继承 {@link BaseAdLoader}，
 * 实现 {@link ITTAdapterFullVideoAdListener} 处理全屏视频广告回调，
 * 封装全屏视频广告的加载、缓存和展示流程。
 */
public class FullVideoAdLoader extends BaseAdLoader implements ITTAdapterFullVideoAdListener {

    /** 业务层全屏视频广告加载回调 */
    private TTFullVideoAdLoadCallback loadCallback;

    /** 业务层全屏视频广告事件监听回调 */
    private TTFullVideoAdListener adListener;

    /**
     * 标记是否已执行过结束处理。
     * 一次展示可能触发多个结束类回调（关闭、跳过、播放完成），
     * 仅处理首次，避免重复调用 {@link AdCacheManager#show}。
     */
    private volatile boolean closed = false;

    /**
     * 结束类回调的统一处理（仅执行一次）。
     */
    private synchronized void reportClosedOnce() {
        // The flag is checked and set under the method's lock, so two end callbacks on different
        // threads cannot both reach AdCacheManager.show; nothing resets it afterwards.
        if (!closed) {
            closed = true;
            // Passes the activity and listener fields inherited from BaseAdLoader.
            AdCacheManager.getInstance().show(activity, listener);
        }
    }

    /**
     * 构造全屏视频广告加载器。
     *
     * @param context  上下文
     * @param adId     广告位 ID
     */
    public FullVideoAdLoader(Context context, String adId) {
        super(context, adId);
    }

    /**
     * 销毁全屏视频广告加载器，释放资源。
     */
    @Override
    public void destroy() {
        super.destroy();
        adListener = null;
        loadCallback = null;
    }

    /**
     * 加载全屏视频广告。
     * 设置广告请求参数和回调后，委托 {@link BaseAdLoader#startLoad()} 执行加载。
     *
     * @param adSlot 广告位配置（广告类型会被设为 8，数量设为 1）
     * @param callback 全屏视频广告加载回调，用于接收加载结果
     */
    public void load(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        // A null slot is still stored; only the type and count overrides are skipped.
        this.loadCallback = callback;
        this.adSlot = adSlot;
        if (this.adSlot != null) {
            this.adSlot.setAdType(8);
            this.adSlot.setAdCount(1);
        }
        currentLoader = this;
        startLoad();
    }

    @Override
    protected void onAdCached() {
        if (loadCallback != null) loadCallback.onFullVideoCached();
    }

    @Override
    protected void onAdLoaded() {
        if (loadCallback != null) loadCallback.onFullVideoAdLoad();
    }

    @Override
    protected void onLoadFailed(AdError adError) {
        if (loadCallback != null) loadCallback.onFullVideoLoadFail(adError);
    }

    // ---- ITTAdapterFullVideoAdListener 回调方法 ----

    /**
     * 全屏视频广告被点击回调。
     * 通知业务层监听器并上报广告点击事件。
     */
    @Override
    public void onFullVideoAdClick() {
        // Tracking below runs even when no listener is set.
        if (adListener != null) adListener.onFullVideoAdClick();
        AdEventTracker.trackClick(adId, adSlot);
    }

    /**
     * 全屏视频广告关闭回调。
     * 通知业务层监听器。
     */
    @Override
    public void onFullVideoAdClosed() {
        // The once-only end handling runs before the business listener hears of the close.
        reportClosedOnce();
        if (adListener != null) adListener.onFullVideoAdClosed();
    }

    /**
     * 全屏视频广告展示成功回调。
     * 通知业务层监听器并上报广告展示成功事件。
     */
    @Override
    public void onFullVideoAdShow() {
        if (adListener != null) adListener.onFullVideoAdShow();
        // A show is both tracked through AdEventTracker and reported through AdReporter, keyed by
        // adId.
        AdEventTracker.trackShow(adId, adSlot);
        AdReporter.reportShow(adId);
    }

    /**
     * 全屏视频广告被跳过回调。
     * 通知业务层监听器。
     */
    @Override
    public void onSkippedVideo() {
        // A skip counts as an end event, like close and complete.
        reportClosedOnce();
        if (adListener != null) adListener.onSkippedVideo();
    }

    /**
     * 全屏视频广告播放完成回调。
     * 通知业务层监听器。
     */
    @Override
    public void onVideoComplete() {
        // If complete arrives before close, this call does the end handling and the later close
        // skips it.
        reportClosedOnce();
        if (adListener != null) adListener.onVideoComplete();
    }

    /**
     * 全屏视频广告视频出错回调。
     * 通知业务层监听器。
     */
    @Override
    public void onVideoError() {
        // Video errors do not go through reportClosedOnce, so they never trigger
        // AdCacheManager.show.
        if (adListener != null) adListener.onVideoError();
    }

    /**
     * 展示全屏视频广告。
     * 设置广告事件监听回调后，委托 {@link BaseAdLoader#showAd(Activity)} 执行展示。
     *
     * @param activity Activity 上下文引用
     * @param adListener 全屏视频广告事件监听回调
     */
    public void show(Activity activity, TTFullVideoAdListener adListener) {
        // The listener is set before showAd, so callbacks raised during display can reach it.
        this.adListener = adListener;
        super.showAd(activity);
    }
}
