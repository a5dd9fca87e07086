package unnamed;

import android.util.Log;

import com.bytedance.msdk.api.AdSlot;

/**
 * Tracks an ad's clicks and shows, with the slot's ad type, in the log.
 */
public class AdEventTracker {
    private static final String TAG = "AdEventTracker";

    public static void trackClick(String adId, AdSlot adSlot) {
        track("click", adId, adSlot);
    }

    public static void trackShow(String adId, AdSlot adSlot) {
        track("show", adId, adSlot);
    }

    private static void track(String event, String adId, AdSlot adSlot) {
        Log.i(TAG, event + " " + adId + " type " + (adSlot == null ? "-" : adSlot.getAdType()));
    }
}
