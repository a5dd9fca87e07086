/*
 * Robolectric tests of FullVideoAdLoader, which loads full-screen video ads for one ad unit id,
 * stores them in AdCacheManager and passes the SDK's events on. The load callback and the playback
 * listener both append event names to events, so each assertion checks one ordered list. The first
 * test loads three times, then shows and sends each playback event. The second makes the load fail
 * through a system property.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullVideoAdLoaderTest {
    private final List<String> events = new ArrayList<>();

    private final TTFullVideoAdLoadCallback callback = new TTFullVideoAdLoadCallback() {
        public void onFullVideoCached() { events.add("cached"); }
        public void onFullVideoAdLoad() { events.add("load"); }
        public void onFullVideoLoadFail(AdError adError) { events.add("fail " + adError.code); }
    };

    private final TTFullVideoAdListener listener = new TTFullVideoAdListener() {
        public void onFullVideoAdClick() { events.add("click"); }
        public void onFullVideoAdClosed() { events.add("closed"); }
        public void onFullVideoAdShow() { events.add("show"); }
        public void onSkippedVideo() { events.add("skipped"); }
        public void onVideoComplete() { events.add("complete"); }
        public void onVideoError() { events.add("error"); }
    };

    @Test
    public void loadsShowsAndHandsOnTheNextCachedAdOnceOnClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullVideoAdLoader loader = new FullVideoAdLoader(activity, "u5-video");
        AdSlot slot = new AdSlot();
        // Load rewrites these values, to type 8 and count 1.
        slot.setAdType(3);
        slot.setAdCount(4);
        for (int i = 0; i < 3; i++) {
            loader.load(slot, callback);
            // Idling after each load runs the posted callbacks before the next load, so each load
            // reports load and then cached.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(8, slot.getAdType());
        assertEquals(1, slot.getAdCount());
        assertEquals("[load, cached, load, cached, load, cached]", events.toString());
        // Each of the three loads added one entry under this ad unit id.
        assertEquals(3, AdCacheManager.getInstance().getAdEntries("u5-video").size());

        events.clear();
        // The show reports show; the close hands the next cached ad on, which reports show again
        // before closed, and the later events pass through once each.
        loader.show(activity, listener);
        loader.onFullVideoAdClick();
        loader.onFullVideoAdClosed();
        loader.onSkippedVideo();
        loader.onVideoComplete();
        loader.onVideoError();
        // The close hands the next cached ad on once; skip and complete do not again.
        assertEquals("[show, click, show, closed, skipped, complete, error]", events.toString());
        // Of three entries, one went to the first show and one was handed on at the close, which
        // leaves 1.
        assertEquals(1, AdCacheManager.getInstance().getAdEntries("u5-video").size());
    }

    @Test
    public void failedLoadReachesTheCallback() {
        // Names the ad unit id whose load should fail; the finally block clears it even if the
        // load throws.
        System.setProperty("stubs.msdk.fail", "u5-none");
        try {
            // The activity is built but not set up, and the slot is null.
            new FullVideoAdLoader(Robolectric.buildActivity(Activity.class).get(), "u5-none").load(null, callback);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.clearProperty("stubs.msdk.fail");
        }
        // The callback receives a single failure with code 20001, and no load or cached event.
        assertEquals("[fail 20001]", events.toString());
    }
}
