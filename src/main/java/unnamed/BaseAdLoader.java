package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.bytedance.msdk.adapter.listener.ITTAdapterFullVideoAdListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.List;

/**
 * Loads the ad of one ad id into the cache and shows the cache's best ad. The request asks the ad
 * network for the ad id itself, with no configured price. A subclass sets adSlot and currentLoader,
 * the loader the answer goes to, before startLoad(); after destroy() answers are dropped.
 */
public abstract class BaseAdLoader {
    protected final Context context;
    protected final String adId;
    protected AdSlot adSlot;
    protected BaseAdLoader currentLoader;
    protected Activity activity;
    /** Receives the shown ad's show, click and close callbacks: the current loader when it takes them. */
    protected ITTAdapterFullVideoAdListener listener;

    protected BaseAdLoader(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    protected void startLoad() {
        final long startMs = SystemClock.elapsedRealtime();
        AdCacheManager.getInstance().setStartTime(adId, startMs);
        final AdLoadInfo info = new AdLoadInfo(0, adId);
        new TTBaseAd(adId, 0, false, 0, 0).load(adSlot, adId, new TTBaseAd.LoadCallback() {
            @Override
            public void onLoaded(List<TTBaseAd> ads) {
                if (currentLoader == null) {
                    return;
                }
                for (TTBaseAd ad : ads) {
                    AdCacheManager.getInstance().addEntry(adId, new BiddingAdEntry(ad, info, startMs, SystemClock.elapsedRealtime()));
                }
                currentLoader.onAdLoaded();
                currentLoader.onAdCached();
            }

            @Override
            public void onFailed(AdError error) {
                if (currentLoader != null) {
                    currentLoader.onLoadFailed(error);
                }
            }
        });
    }

    protected void showAd(Activity activity) {
        this.activity = activity;
        listener = currentLoader instanceof ITTAdapterFullVideoAdListener ? (ITTAdapterFullVideoAdListener) currentLoader : null;
        AdCacheManager.getInstance().show(activity, listener);
    }

    public void destroy() {
        currentLoader = null;
        listener = null;
        activity = null;
    }

    protected abstract void onAdCached();

    protected abstract void onAdLoaded();

    protected abstract void onLoadFailed(AdError adError);
}
