/*
 * Loads mediation ads for one slot in waterfall order and records results in the shared
 * AdCacheManager under slotId. The constructor sets aside levels whose first item has ad type 100.
 * getSortedAds flattens adsByLevel in loadOrder, then orders the items by one of three rules
 * depending on client bidding, flag sorting or neither. startLoad stamps the start time before
 * loadAds, loadAtIndex caps how many levels are requested, and onAdsLoaded stores each non-null
 * result as a BiddingAdEntry. When a bidding round finishes, handleMessage picks an entry from the
 * cache's list for preloadAd.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.ThreadHelper;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SortedAdLoader extends BaseMediationLoader {

    /**
     * Levels from loadResult.getAdsByLevel() whose first item has ad type 100, filled once in the
     * constructor; sortAdsWithFlags may place them ahead of the sorted list.
     */
    private final Map<Integer, List<AdItem>> preBidAds = new HashMap<>();
    /**
     * Counts levels actually passed to super.loadAtIndex; startLoad does not reset it, so the cap
     * applies across repeated loads on one instance.
     */
    private int requestedLevelCount = 0;

    protected SortedAdLoader(Context context, String slotId) {
        super(context, slotId);
        // Only each level's first item decides: a level starting with type 100 is kept whole,
        // other items included, and null or empty lists are skipped.
        if (loadResult != null) {
            Map<Integer, List<AdItem>> adItems = loadResult.getAdsByLevel();
            if (adItems != null) {
                for (Map.Entry<Integer, List<AdItem>> entry : adItems.entrySet()) {
                    List<AdItem> items = entry.getValue();
                    if (items != null && items.size() > 0 && items.get(0).getAdType() == 100) {
                        preBidAds.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
    }

    /**
     * Elapsed-realtime stamp set by startLoad, reported with failures and stored in each
     * BiddingAdEntry; it is 0 before the first startLoad.
     */
    private long startTimeMs;


    /**
     * Scans this slot's cache entries, calls notifyBidding with a one-element list for each
     * bidding entry, and keeps the lowest cpm. The current choice is replaced only on a strictly
     * greater cpm, so among equals the earliest wins; cpms 5, 3, 3 give the first 3. Returns null
     * when there are no entries or no bidding ones.
     */
    private TTBaseAd findBestBiddingAd() {
        List<BiddingAdEntry> cachedAds = AdCacheManager.getInstance().getAdEntries(slotId);
        TTBaseAd bestAd = null;
        if (cachedAds != null && cachedAds.size() > 0) {
            for (BiddingAdEntry entry : cachedAds) {
                // client bidding已加载成功的广告进行过滤
                if (entry.ad.isBidingAd()) {
                    List<TTBaseAd> adsToNotify = new ArrayList<>();
                    adsToNotify.add(entry.ad);
                    notifyBidding(adsToNotify, entry.ad);
                    if (bestAd == null) {
                        bestAd = entry.ad;
                    } else {
                        if (bestAd.getCpm() > entry.ad.getCpm()) {
                            bestAd = entry.ad;
                        }
                    }
                }
            }
        }
        return bestAd;
    }

    /**
     * Moves type-100 items out of the given list and prices type-1 items from the cache entry
     * matching their token. It then sorts the moved items by loadSortComparator and the rest by
     * descending price, appending the rest. Example: [type 1 cached 2.0, type 100 sort 3, type 0
     * price 5, type 100 sort 1] becomes [100/sort 1, 100/sort 3, 0/price 5, 1/price 2.0].
     */
    private List<AdItem> sortAds(List<AdItem> ads) {
        List<AdItem> sortedAds = new ArrayList<>();
        Iterator<AdItem> iterator = ads.iterator();

        while (iterator.hasNext()) {
            AdItem bid = iterator.next();
            if (bid.getAdType() == 100) {
                sortedAds.add(bid);
                // Removing through the iterator keeps the loop valid while shrinking ads; a
                // removed item still reaches the type-1 check but cannot match it.
                iterator.remove();
            }
            if (bid.getAdType() == 1) {
                BiddingAdEntry entry = AdCacheManager.getInstance().findEntry(slotId, bid.getToken());
                if (entry != null) {
                    // Uses the cached cpm via its string form; items with no matching cache entry
                    // keep their own price.
                    bid.setPrice(entry.ad.getCpm() + "");
                }
            }

        }
        // 预加载的广告按sort排序
        Collections.sort(sortedAds, this.loadSortComparator);
        // 剩余的广告按价格排序
        Collections.sort(ads, this.priceComparator);
        sortedAds.addAll(ads);
        return sortedAds;
    }

    /**
     * Pulls deferred items out, sorts the remaining ones by loadSortComparator and appends the
     * deferred ones unsorted in their original order, so [A sort 2, B deferred, C sort 1] becomes
     * [C, A, B]. When the head is not type 100 and preBidAds is non-empty, every pre-bid level is
     * flattened, sorted by the same comparator and placed in front.
     */
    private List<AdItem> sortAdsWithFlags(List<AdItem> ads) {
        List<AdItem> deferred = new ArrayList<>();
        Iterator<AdItem> iterator = ads.iterator();
        while (iterator.hasNext()) {
            AdItem item = iterator.next();
            if (item.isDeferred()) {
                iterator.remove();
                deferred.add(item);
            }
        }
        Collections.sort(ads, this.loadSortComparator);
        ads.addAll(deferred);

        // A type-100 item at the head skips the preBidAds prefix entirely.
        if (ads.size() > 0 && ads.get(0).getAdType() == 100) {
            return ads;
        } else {
            if (preBidAds.size() > 0) {
                List<AdItem> preAllAds = new ArrayList<>();
                for (Map.Entry<Integer, List<AdItem>> entry : preBidAds.entrySet()) {
                    preAllAds.addAll(entry.getValue());
                }
                // 预请求排序
                Collections.sort(preAllAds, this.loadSortComparator);
                preAllAds.addAll(ads);
                return preAllAds;
            }
            return ads;
        }
    }

    // 按loadSort升序，loadSort相同时按rank升序
    private final Comparator<AdItem> loadSortComparator = new Comparator<AdItem>() {
        @Override
        public int compare(AdItem o1, AdItem o2) {
            return compareAds(o1, o2);
        }

        // Ties on loadSort fall back to rank, both by int subtraction: loadSort 2 against 1 gives
        // 1, and equal loadSort 3 with ranks 4 and 7 gives -3.
        public int compareAds(AdItem o1, AdItem o2) {
            int sort1 = o1.getLoadSort() == o2.getLoadSort() ? o1.getRank() : o1.getLoadSort();
            int sort2 = o1.getLoadSort() == o2.getLoadSort() ? o2.getRank() : o2.getLoadSort();
            return sort1 - sort2;
        }
    };

    private final Comparator<AdItem> priceComparator = new Comparator<AdItem>() {
        @Override
        public int compare(AdItem o1, AdItem o2) {
            return compareAds(o1, o2);
        }

        // Highest price first; equal prices compare as 0.
        public int compareAds(AdItem o1, AdItem o2) {
            return Double.compare(o2.getPrice(), o1.getPrice());
        }
    };

    /**
     * Builds a fresh list by appending each loadOrder level's adsByLevel entry, skipping levels
     * with no entry, then drops null items before sorting. Client bidding takes precedence over
     * flag sorting when both hold. The sorting helpers change this new list in place, not the
     * lists held in adsByLevel, though the items themselves are shared.
     */
    public List<AdItem> getSortedAds() {
        List<AdItem> sortedAds = new ArrayList<>();
        if (loadOrder != null && loadOrder.size() > 0) {
            for (int i = 0; i < loadOrder.size(); ++i) {
                int loadLevel = loadOrder.get(i);
                if (adsByLevel.get(loadLevel) != null) {
                    sortedAds.addAll(adsByLevel.get(loadLevel));
                }
            }
        }

        // Nulls must go before sorting because the comparators and the getAdType checks
        // dereference every item.
        Iterator<AdItem> it = sortedAds.iterator();
        while (it.hasNext()) {
            AdItem ad = it.next();
            if (ad == null) {
                it.remove();
            }
        }

        if (isClientBidding()) {
            // Runs before sortAds so that its setPrice on type-1 items lands on copies, leaving
            // the items held in adsByLevel without the cached prices.
            cloneBiddingItems(sortedAds);
            sortedAds = sortAds(sortedAds);
        } else if (isFlagSorting()) {
            sortedAds = sortAdsWithFlags(sortedAds);
        } else {
            Collections.sort(sortedAds, this.loadSortComparator);
        }
        return sortedAds;
    }

    /**
     * Moves to the UI thread, lets the base class handle the failure first, then reports it to the
     * cache with adLoadInfo's code, the start time and the error.
     */
    @Override
    public void onAdFailed(AdError error, AdLoadInfo adLoadInfo) {
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SortedAdLoader.super.onAdFailed(error, adLoadInfo);
                AdCacheManager.getInstance().onLoadFailed(slotId, adLoadInfo.getCode(), startTimeMs, error);
            }
        });
    }

    /**
     * Replaces each type-1 item at the same index with a new AdItem carrying the listed fields,
     * passing the price through its string form; other items are left in place.
     */
    private void cloneBiddingItems(List<AdItem> sortedAds) {
        for (int i = 0; i < sortedAds.size(); i++) {
            AdItem item = sortedAds.get(i);
            if (item.getAdType() == 1) {
                AdItem clone = new AdItem();
                clone.setToken(item.getToken());
                clone.setAdType(item.getAdType());
                clone.setCodeId(item.getCodeId());
                clone.setSlotId(item.getSlotId());
                clone.setAdId(item.getAdId());
                clone.setLoadSort(item.getLoadSort());
                clone.setRank(item.getRank());
                clone.setReason(item.getReason());
                clone.setPrice(item.getPrice() + "");
                clone.setChannel(item.getChannel());
                clone.setSuccess(item.isSuccess());
                clone.setCached(item.isCached());
                clone.setPayload(item.getPayload());
                sortedAds.set(i, clone);
            }
        }

    }


    /**
     * startTimeMs is set before loadAds because onAdFailed and onAdsLoaded read it; cachedAd is
     * cleared and the slot stored before loading begins.
     */
    public void startLoad(AdSlot adSlot) {
        startTimeMs = SystemClock.elapsedRealtime();
        AdCacheManager.getInstance().setStartTime(slotId, startTimeMs);
        this.adSlot = adSlot;
        this.cachedAd = null;
        loadAds();
    }

    /**
     * Left empty, as are onPreLoad and onPostLoad, so these base hooks do nothing for this loader;
     * failures reach the cache through onAdFailed.
     */
    @Override
    protected void onLoadError(AdError error) {
    }

    @Override
    protected boolean supportsBidding() {
        return true;
    }

    @Override
    protected void onPreLoad() {
    }

    @Override
    protected void onPostLoad() {
    }

    /**
     * Caps requested levels at the cache's max load level for the slot, plus 1 under client
     * bidding and plus 2 under flag sorting, and both can apply. With a max of 3 and both flags
     * the cap is 6, so once six levels have been requested, further calls log and return. A
     * position past loadOrder or a blocked level returns without counting.
     */
    @Override
    protected void loadAtIndex(final int position, boolean isLastLoad) {
        int maxLoadLevel = AdCacheManager.getInstance().getMaxLoadLevel(slotId);
        if (isClientBidding()) {
            maxLoadLevel++;
        }
        if (isFlagSorting()) {
            maxLoadLevel += 2;
        }
        if (requestedLevelCount >= maxLoadLevel) {
            Logger.d("TTMediationSDK", "--==--loadAdByLoadSort(" + requestedLevelCount + ")请求层数超过pre_load_sort_control(" + maxLoadLevel + ")");
            return;
        }

        if (loadOrder != null && position < loadOrder.size()) {
            int loadLevel = loadOrder.get(position);
            if (levelChecker.isLevelBlocked(loadLevel)) {
                return;
            }
            // Counted before delegating, so a level whose load later fails still uses one unit of
            // the cap.
            requestedLevelCount++;
            super.loadAtIndex(position, isLastLoad);
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        // Only messages with arg1 BIDDING_ROUND and what MSG_ROUND_DONE under client bidding run the bidding filter.
        // super still handles every other message.
        if (msg.arg1 == BIDDING_ROUND) {
            if (msg.what == MSG_ROUND_DONE && isClientBidding()) {
                TTBaseAd ad = findBestBiddingAd();
                if (ad != null) {
                    // When both the minCpm floor and the chosen ad's cpm are 0, this return skips
                    // preloadAd and also super.handleMessage; in every other case super still
                    // runs.
                    if (minCpm == 0 && ad.getCpm() == 0) {
                        return;
                    }
                    preloadAd(ad);
                    Logger.d("TTMediationSDK", "--==-- 预请求 执行了client bidding过滤,"
                            + "lowestCpmAd: " + ad.getAdNetWorkName()
                            + ", loadSort: " + ad.getLoadSort()
                            + ", showSort: " + ad.getShowSort()
                            + ", cpm: " + ad.getCpm());
                }
            }
        }
        super.handleMessage(msg);
    }

    /**
     * Does not call super; each non-null ad is only added to the cache with its load info, the
     * start time and its arrival time, and null entries are ignored.
     */
    @Override
    public void onAdsLoaded(List<TTBaseAd> ads, AdLoadInfo info) {
        for (TTBaseAd result : ads) {
            if (result != null) {
                AdCacheManager.getInstance().addEntry(slotId, new BiddingAdEntry(result, info, startTimeMs, SystemClock.elapsedRealtime()));
            }
        }
    }
}
