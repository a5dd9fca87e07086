package unnamed;

import com.bytedance.msdk.base.TTBaseAd;

/**
 * A loaded ad in the cache, with the request it answered, the start time of its load round and the
 * elapsed realtime at which it arrived.
 */
public class BiddingAdEntry {
    public final TTBaseAd ad;
    public final AdLoadInfo info;
    public final long startMs;
    public final long loadedAt;

    public BiddingAdEntry(TTBaseAd ad, AdLoadInfo info, long startMs, long loadedAt) {
        this.ad = ad;
        this.info = info;
        this.startMs = startMs;
        this.loadedAt = loadedAt;
    }
}
