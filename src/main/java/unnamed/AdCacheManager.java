package unnamed;

import android.app.Activity;

import com.bytedance.msdk.adapter.listener.ITTAdapterFullVideoAdListener;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cache of loaded ads, per slot: the slot's entries, the start time of its latest load round and
 * its level cap (how many levels a loader of the slot requests). show() hands the best-priced entry
 * of the slot whose load started last to the listener and drops it from the cache.
 */
public class AdCacheManager {
    private static final String TAG = "AdCacheManager";
    /** The level cap of a slot that has none set. */
    private static final int DEFAULT_MAX_LOAD_LEVEL = 1;
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private final Map<String, List<BiddingAdEntry>> entries = new HashMap<>();
    private final Map<String, Long> startTimes = new HashMap<>();
    private final Map<String, Integer> maxLoadLevels = new HashMap<>();
    private String currentSlotId;

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    private List<BiddingAdEntry> entriesOf(String slotId) {
        List<BiddingAdEntry> list = entries.get(slotId);
        if (list == null) {
            list = new ArrayList<>();
            entries.put(slotId, list);
        }
        return list;
    }

    public synchronized List<BiddingAdEntry> getAdEntries(String slotId) {
        return new ArrayList<>(entriesOf(slotId));
    }

    public synchronized void addEntry(String slotId, BiddingAdEntry entry) {
        entriesOf(slotId).add(entry);
    }

    /** The first cached entry of the slot that answered the request with this token, or null. */
    public synchronized BiddingAdEntry findEntry(String slotId, String token) {
        for (BiddingAdEntry entry : entriesOf(slotId)) {
            if (token != null && token.equals(entry.info.getToken())) {
                return entry;
            }
        }
        return null;
    }

    public synchronized void setStartTime(String slotId, long startMs) {
        startTimes.put(slotId, startMs);
        currentSlotId = slotId;
    }

    public synchronized int getMaxLoadLevel(String slotId) {
        Integer level = maxLoadLevels.get(slotId);
        return level == null ? DEFAULT_MAX_LOAD_LEVEL : level;
    }

    public synchronized void setMaxLoadLevel(String slotId, int maxLoadLevel) {
        maxLoadLevels.put(slotId, maxLoadLevel);
    }

    /** Logs a failed level, marking one from a round older than the slot's latest as such. */
    public synchronized void onLoadFailed(String slotId, int code, long startMs, AdError error) {
        Long latest = startTimes.get(slotId);
        boolean stale = latest == null || latest != startMs;
        Logger.e(TAG, "slot " + slotId + " level " + code + " failed" + (stale ? " (earlier round)" : "") + ": " + error);
    }

    public void show(Activity activity, ITTAdapterFullVideoAdListener listener) {
        BiddingAdEntry best = null;
        synchronized (this) {
            List<BiddingAdEntry> list = entriesOf(currentSlotId);
            for (BiddingAdEntry entry : list) {
                if (best == null || entry.ad.getCpm() > best.ad.getCpm()) {
                    best = entry;
                }
            }
            list.remove(best);
        }
        if (best == null) {
            Logger.d(TAG, "no cached ad to show for slot " + currentSlotId);
        } else {
            best.ad.show(activity, listener);
        }
    }
}
