/*
 * Tracks a request made of bidding entries keyed by index and waterfall adapters: which bids are
 * still open, how many waterfall adapters remain overall and per index, and the request's
 * lifecycle flags. Callers seed it with initBiddingIds, setTotalWaterfallCount or
 * updateTotalWaterfall and setAdapterWaterfallCount, then report results through markBiddingDone
 * and addLoadedAdapter. isAllDone turns true once both the pending-bid and total-waterfall
 * counters reach zero. resetCounts closes every known bid and zeroes the counts, while resetAll
 * empties all state for a new request. Updates that read several fields lock on this object; the
 * maps themselves are plain HashMaps.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.msdk.adapter.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BiddingWaterfallState {
    /**
     * Maps a bid index to its finished flag: false from initBiddingIds, true after markBiddingDone
     * or resetCounts. An index missing from the map is treated as not done by
     * updatePendingBidding.
     */
    private final Map<Integer, Boolean> biddingDone = new HashMap<>();
    /**
     * Per-index counters set by setAdapterWaterfallCount. decrementAdapterWaterfall stops at zero,
     * and getAdapterWaterfallCount returns -1 for an index that was never set.
     */
    private final Map<Integer, AtomicInteger> waterfallCounts = new HashMap<>();
    private final AtomicInteger pendingBiddingCount = new AtomicInteger();
    private final AtomicInteger biddingWaterfallCount = new AtomicInteger();
    private final AtomicBoolean requesting = new AtomicBoolean(false);
    private final AtomicInteger totalWaterfallCount = new AtomicInteger();
    private final AtomicBoolean ready = new AtomicBoolean(false);
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private final List<Integer> biddingIds = new ArrayList<>();
    /**
     * Names of adapters already loaded, which updateTotalWaterfall subtracts from its count. Being
     * copy-on-write, iterating it never throws when another thread adds a name.
     */
    private final List<String> loadedAdapterNames = new CopyOnWriteArrayList<>();
    private final AtomicBoolean biddingEnabled = new AtomicBoolean(false);

    void resetCounts() {
        // Putting an existing key does not change the map's structure, so this loop does not throw
        // ConcurrentModificationException.
        for (Map.Entry<Integer, Boolean> entry : biddingDone.entrySet()) {
            biddingDone.put(entry.getKey(), true);
        }

        for (Map.Entry<Integer, AtomicInteger> entry : waterfallCounts.entrySet()) {
            waterfallCounts.put(entry.getKey(), new AtomicInteger(0));
        }

        this.biddingWaterfallCount.set(0);
        this.pendingBiddingCount.set(0);
        this.totalWaterfallCount.set(0);
    }

    void resetAll() {
        this.totalWaterfallCount.set(0);
        this.pendingBiddingCount.set(0);
        this.biddingDone.clear();
        this.waterfallCounts.clear();
        this.biddingWaterfallCount.set(0);
        this.requesting.set(false);
        this.ready.set(false);
        this.finished.set(false);
        this.loadedAdapterNames.clear();
        this.biddingIds.clear();
        this.biddingEnabled.set(false);
    }

    int getPendingBiddingCount() {
        synchronized (this) {
            return this.pendingBiddingCount.get();
        }
    }

    void setBiddingWaterfallCount(int biddingWaterfallCount){
        this.biddingWaterfallCount.set(biddingWaterfallCount);
    }

    void setFinished(boolean finished){
        this.finished.set(finished);
    }

    boolean isFinished() {
        return this.finished.get();
    }

    boolean isAllDone(){
        return getPendingBiddingCount() == 0 && getTotalWaterfallCount() == 0;
    }

    void setRequesting(boolean requesting){
        this.requesting.set(requesting);
    }

    void setTotalWaterfallCount(int totalWaterfallCount){
        this.totalWaterfallCount.set(totalWaterfallCount);
    }

    void setReady(boolean ready){
        this.ready.set(ready);
    }

    boolean isReady() {
        return this.ready.get();
    }

    boolean isRequesting() {
        return this.requesting.get();
    }

    int getBiddingWaterfallCount() {
        return this.biddingWaterfallCount.get();
    }

    boolean isBiddingEnabled() {
        return this.biddingEnabled.get();
    }

    /**
     * Floors at zero: a decrement at zero only logs, so the count never goes negative.
     */
    void decrementBiddingWaterfall() {
        if(this.biddingWaterfallCount.get() != 0) {
            this.biddingWaterfallCount.decrementAndGet();
        }else{
            Logger.e("TTMediationSDK","decrementBidingWaterfall--当前正在请求的竞价waterfall数据减一 ---不用再减了不然就变成-1了");
        }
    }

    /**
     * True once the index's bid has finished, won or lost (markBiddingDone), or resetCounts has
     * run. An unknown index gives false.
     */
    public boolean isBiddingDone(int index) {
        return biddingDone != null && biddingDone.get(index) != null && biddingDone.get(index);
    }

    int getTotalWaterfallCount() {
        synchronized (this) {
            return this.totalWaterfallCount.get();
        }
    }

    int getAdapterWaterfallCount(int index) {
        AtomicInteger val = this.waterfallCounts.get(index);
        if (val != null) {
            return val.get();
        } else {
            return  -1;
        }
    }

    List<Integer> getBiddingIds() {
        return biddingIds;
    }

    void updateTotalWaterfall(List<AdItem> items) {
        if (items != null && items.size() != 0) {
            synchronized (this) {
                // Example: items A, B, C with A and C already loaded gives remaining 1. Because of
                // the break, each loaded name removes at most one item, while a name loaded twice
                // subtracts twice. Null or empty input leaves the total untouched.
                int remaining = items.size();

                // items whose adapter has already been loaded are not counted
                for (String name : this.loadedAdapterNames) {
                    for (AdItem item : items) {
                        if (!TextUtils.isEmpty(name) && item != null && name.equals(item.getAdapterName())) {
                            --remaining;
                            break;
                        }
                    }
                }

                this.totalWaterfallCount.set(remaining);
            }
        }
    }

    void addBiddingId(int id) {
        this.biddingIds.add(id);
    }

    void updatePendingBidding(List<Integer> ids) {
        if (ids != null && ids.size() != 0) {
            synchronized (this) {
                // Counts ids not yet marked done; ids never registered by initBiddingIds also
                // count as pending. Null or empty input leaves the count unchanged.
                AtomicInteger pending = new AtomicInteger();
                for (Integer id : ids) {
                    Boolean done = this.biddingDone.get(id);
                    if (done != null && done) {
                        continue;
                    }
                    pending.incrementAndGet();
                }

                this.pendingBiddingCount.set(pending.get());
            }
        }
    }

    void setBiddingEnabled(boolean val) {
        this.biddingEnabled.set(val);
    }

    void addLoadedAdapter(String name) {
        synchronized (this) {
            this.loadedAdapterNames.add(name);
            // The name is recorded even when the total is already zero, so a later
            // updateTotalWaterfall still subtracts it.
            if(this.totalWaterfallCount.get() != 0) {
                this.totalWaterfallCount.decrementAndGet();
            }else{
                Logger.e("TTMediationSDK","decrementTotalWaterFall--waterfall数量减少一个 ---不用再减了不然就变成-1了");
            }

        }
    }

    void setAdapterWaterfallCount(int index, int val) {
        this.waterfallCounts.put(index, new AtomicInteger(val));
    }

    void decrementAdapterWaterfall(int index) {
        AtomicInteger val = this.waterfallCounts.get(index);
        if (val != null && val.get() != 0) {
            val.decrementAndGet();
        }
    }

    void initBiddingIds(List<Integer> ids) {
        if (ids != null) {
            // Pending becomes the full list size, and the flags for these ids are overwritten with
            // false, which reopens them; other ids in the map keep their flags.
            this.pendingBiddingCount.set(ids.size());

            for (Integer id : ids) {
                this.biddingDone.put(id, false);
            }
        }
    }

    void markBiddingDone(int index, boolean isWin) {
        synchronized (this){
            if(index < 0) {
                return;
            }

            Boolean done = this.biddingDone.get(index);
            // Only a change from false to true decrements, so a repeated or unknown index leaves
            // the pending count unchanged; isWin has no effect on the result.
            if (done != null && !done) {
                this.biddingDone.put(index, true);
                this.pendingBiddingCount.decrementAndGet();
            }
        }
    }
}
