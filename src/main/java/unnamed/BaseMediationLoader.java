package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a slot's waterfall level by level, as the slot's load result lists it. loadAds() runs one
 * round: each position of the load order goes to loadAtIndex, which requests every item of that
 * level from its ad network. Each answer goes to onAdsLoaded or onAdFailed; once the round has
 * issued its requests and all have answered, a MSG_ROUND_DONE message reaches handleMessage on the
 * main thread, and a round that ends with no preloaded ad reports onLoadError.
 */
public abstract class BaseMediationLoader {
    private static final String TAG = "TTMediationSDK";
    /** Message: every request of the round has answered. */
    protected static final int MSG_ROUND_DONE = 1;
    /** arg1 of MSG_ROUND_DONE when the loader supports bidding. */
    protected static final int BIDDING_ROUND = 10001;
    /** Load results handed in by the SDK's caller, by slot id. */
    private static final Map<String, LoadResult> LOAD_RESULTS = new HashMap<>();

    protected final Context context;
    protected final String slotId;
    protected final LoadResult loadResult;
    protected final List<Integer> loadOrder = new ArrayList<>();
    protected final Map<Integer, List<AdItem>> adsByLevel = new HashMap<>();
    protected final LevelChecker levelChecker = new LevelChecker();
    protected double minCpm;
    protected AdSlot adSlot;
    /** The ad this loader holds ready to show. */
    protected TTBaseAd cachedAd;
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        handleMessage(msg);
        return true;
    });
    private boolean issuing;

    protected BaseMediationLoader(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
        synchronized (LOAD_RESULTS) {
            loadResult = LOAD_RESULTS.get(slotId);
        }
        if (loadResult != null) {
            adsByLevel.putAll(loadResult.getAdsByLevel());
            loadOrder.addAll(loadResult.loadOrder);
            minCpm = loadResult.minCpm;
        }
    }

    public static void setLoadResult(String slotId, LoadResult result) {
        synchronized (LOAD_RESULTS) {
            LOAD_RESULTS.put(slotId, result);
        }
    }

    protected boolean isClientBidding() {
        return loadResult != null && loadResult.clientBidding;
    }

    protected boolean isFlagSorting() {
        return loadResult != null && loadResult.flagSorting;
    }

    protected void loadAds() {
        if (loadOrder.isEmpty()) {
            onLoadError(new AdError(40001, "no levels for slot " + slotId));
            return;
        }
        onPreLoad();
        issuing = true;
        for (int i = 0; i < loadOrder.size(); i++) {
            loadAtIndex(i, i == loadOrder.size() - 1);
        }
        issuing = false;
        onPostLoad();
        checkRoundDone();
    }

    /** Requests every item of the level at this position of the load order. */
    protected void loadAtIndex(int position, boolean isLastLoad) {
        final int level = loadOrder.get(position);
        List<AdItem> items = adsByLevel.get(level);
        if (items == null) {
            return;
        }
        for (AdItem item : items) {
            if (item == null) {
                continue;
            }
            final AdLoadInfo info = new AdLoadInfo(level, item.getToken());
            levelChecker.started(level);
            new TTBaseAd(item.getAdapterName(), item.getPrice(), item.getAdType() == 1, item.getLoadSort(), item.getRank())
                    .load(adSlot, item.getCodeId(), new TTBaseAd.LoadCallback() {
                        @Override
                        public void onLoaded(List<TTBaseAd> ads) {
                            onAdsLoaded(ads, info);
                            answered(level);
                        }

                        @Override
                        public void onFailed(AdError error) {
                            onAdFailed(error, info);
                            answered(level);
                        }
                    });
        }
    }

    private void answered(int level) {
        levelChecker.answered(level);
        checkRoundDone();
    }

    private void checkRoundDone() {
        if (!issuing && levelChecker.inFlight.isEmpty()) {
            handler.obtainMessage(MSG_ROUND_DONE, supportsBidding() ? BIDDING_ROUND : 0, 0).sendToTarget();
        }
    }

    protected void handleMessage(Message msg) {
        if (msg.what == MSG_ROUND_DONE && cachedAd == null) {
            onLoadError(new AdError(40002, "no ad for slot " + slotId));
        }
    }

    protected void preloadAd(TTBaseAd ad) {
        cachedAd = ad;
    }

    /** Tells each ad's network the bidding result: won when it is the winner. */
    protected void notifyBidding(List<TTBaseAd> ads, TTBaseAd winner) {
        for (TTBaseAd ad : ads) {
            Logger.d(TAG, "bidding " + ad.getAdNetWorkName() + " cpm " + ad.getCpm() + (ad == winner ? " wins" : " loses")
                    + " at " + winner.getCpm());
        }
    }

    public void onAdFailed(AdError error, AdLoadInfo adLoadInfo) {
        Logger.e(TAG, "slot " + slotId + " level " + adLoadInfo.getCode() + " failed: " + error);
    }

    public abstract void onAdsLoaded(List<TTBaseAd> ads, AdLoadInfo info);

    protected abstract void onLoadError(AdError error);

    protected abstract boolean supportsBidding();

    protected abstract void onPreLoad();

    protected abstract void onPostLoad();

    /**
     * A slot's load result as the SDK's caller hands it in: the items by level, the order the
     * levels load in, the sorting rules and the floor price.
     */
    public static class LoadResult {
        private final Map<Integer, List<AdItem>> adsByLevel;
        private final List<Integer> loadOrder;
        private final boolean clientBidding;
        private final boolean flagSorting;
        private final double minCpm;

        public LoadResult(Map<Integer, List<AdItem>> adsByLevel, List<Integer> loadOrder, boolean clientBidding,
                          boolean flagSorting, double minCpm) {
            this.adsByLevel = adsByLevel;
            this.loadOrder = loadOrder;
            this.clientBidding = clientBidding;
            this.flagSorting = flagSorting;
            this.minCpm = minCpm;
        }

        public Map<Integer, List<AdItem>> getAdsByLevel() {
            return adsByLevel;
        }
    }

    /** A level is blocked while a request of it has not answered, so it is not requested twice. */
    protected static class LevelChecker {
        private final Map<Integer, Integer> inFlight = new HashMap<>();

        synchronized boolean isLevelBlocked(int level) {
            return inFlight.containsKey(level);
        }

        synchronized void started(int level) {
            Integer count = inFlight.get(level);
            inFlight.put(level, count == null ? 1 : count + 1);
        }

        synchronized void answered(int level) {
            Integer count = inFlight.get(level);
            if (count == null || count <= 1) {
                inFlight.remove(level);
            } else {
                inFlight.put(level, count - 1);
            }
        }
    }
}
