/*
 * Tests SortedAdLoader against levels registered through the static
 * BaseMediationLoader.setLoadResult. Each test uses its own slot id, because both that registry
 * and the AdCacheManager singleton keep state across tests. The tests cover the load cap with its
 * bonuses, the three sort rules, the preload of the cheapest loaded bid, and the handoff of
 * failures to the main thread. Loads and callbacks are posted to the main looper, so each test
 * idles it before reading the cache.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.base.TTBaseAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SortedAdLoaderTest {

    /**
     * The token also gives the code id and the adapter name "net-<token>", and the price is stored
     * as a string.
     */
    private static AdItem item(String token, int type, double price, int loadSort, int rank) {
        AdItem item = new AdItem();
        item.setToken(token);
        item.setCodeId("code-" + token);
        item.setAdapterName("net-" + token);
        item.setAdType(type);
        item.setPrice(price + "");
        item.setLoadSort(loadSort);
        item.setRank(rank);
        return item;
    }

    /** Registers a slot whose levels 1..n hold the given items, in that load order. */
    private static SortedAdLoader loader(String slotId, boolean bidding, boolean flags, List<Integer> order, AdItem... levels) {
        // The levels are numbered from 1, with one item in each.
        Map<Integer, List<AdItem>> byLevel = new HashMap<>();
        for (int i = 0; i < levels.length; i++) {
            byLevel.put(i + 1, new ArrayList<>(Arrays.asList(levels[i])));
        }
        // The result must be registered before the loader is constructed for that slot id.
        BaseMediationLoader.setLoadResult(slotId, new BaseMediationLoader.LoadResult(byLevel, order, bidding, flags, 0));
        return new SortedAdLoader(RuntimeEnvironment.getApplication(), slotId);
    }

    private static List<String> tokens(List<AdItem> items) {
        List<String> tokens = new ArrayList<>();
        for (AdItem item : items) {
            tokens.add(item.getToken());
        }
        return tokens;
    }

    private static List<Integer> cachedLevels(String slotId) {
        List<Integer> levels = new ArrayList<>();
        for (BiddingAdEntry entry : AdCacheManager.getInstance().getAdEntries(slotId)) {
            // The entry's info code is the level number that was loaded.
            levels.add(entry.info.getCode());
        }
        return levels;
    }

    @Test
    public void startLoadCachesTheCappedLevelsAndPreloadsTheLowestBid() {
        SortedAdLoader loader = loader("u3-load", true, false, Arrays.asList(1, 2, 3),
                item("a", 1, 4, 0, 0), item("b", 1, 2, 0, 0), item("c", 0, 9, 0, 0));
        // Cap 1, +1 under client bidding: levels 1 and 2 load, level 3 does not.
        AdCacheManager.getInstance().setMaxLoadLevel("u3-load", 1);
        loader.startLoad(new AdSlot());
        // Runs the load callbacks posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(1, 2), cachedLevels("u3-load"));
        // a and b are both loaded bidding items. b's price of 2 is below a's 4, so b's ad becomes
        // cachedAd.
        assertEquals("net-b", loader.cachedAd.getAdNetWorkName());
        assertEquals(2.0, loader.cachedAd.getCpm(), 0);
    }

    @Test
    public void getSortedAdsOrdersByEachRule() {
        // Plain: load sort, then rank within the same load sort.
        SortedAdLoader plain = loader("u3-plain", false, false, Arrays.asList(1, 2, 3),
                item("a", 0, 0, 2, 0), item("b", 0, 0, 1, 5), item("c", 0, 0, 1, 2));
        // a has load sort 2, and b and c share load sort 1. c's rank 2 comes before b's rank 5,
        // which gives c, b, a.
        assertEquals(Arrays.asList("c", "b", "a"), tokens(plain.getSortedAds()));

        // Client bidding: pre-bid items first by load sort, the rest by price, highest first, a
        // bidding item priced from its cached ad without changing the configured item.
        SortedAdLoader bidding = loader("u3-bid", true, false, Arrays.asList(1, 2, 3, 4),
                item("p1", 100, 0, 2, 0), item("p2", 100, 0, 1, 0), item("x", 1, 1, 0, 0), item("y", 0, 5, 0, 0));
        // The cached entry's level 3 matches x, so x is ranked at the cached ad's 9 instead of its
        // configured 1.
        AdCacheManager.getInstance().addEntry("u3-bid",
                new BiddingAdEntry(new TTBaseAd("net-x", 9, true, 0, 0), new AdLoadInfo(3, "x"), 0, 0));
        List<AdItem> sorted = bidding.getSortedAds();
        // p2 (load sort 1) comes before p1 (load sort 2). Then x at 9 comes before y at 5.
        assertEquals(Arrays.asList("p2", "p1", "x", "y"), tokens(sorted));
        assertEquals(9.0, sorted.get(2).getPrice(), 0);
        // The configured level-3 item still has price 1.
        assertEquals(1.0, bidding.adsByLevel.get(3).get(0).getPrice(), 0);

        // Flag sorting: deferred items last, and the pre-bid level ahead when the list does not
        // start with a pre-bid item.
        AdItem deferred = item("d", 0, 0, 0, 0);
        deferred.setDeferred(true);
        SortedAdLoader flags = loader("u3-flag", false, true, Arrays.asList(2, 3, 4),
                item("q", 100, 0, 5, 0), deferred, item("e", 0, 0, 3, 0), item("f", 0, 0, 1, 0));
        // Items by level are 1 q, 2 d, 3 e, 4 f. The order list starts at d, which is not pre-bid,
        // so q is moved in front. f (load sort 1) comes before e (load sort 3), and the deferred d
        // goes last.
        assertEquals(Arrays.asList("q", "f", "e", "d"), tokens(flags.getSortedAds()));
    }

    @Test
    public void loadAtIndexCountsOnlyUnblockedLevelsUpToTheCapWithBothBonuses() {
        SortedAdLoader loader = loader("u3-cap", true, true, Arrays.asList(1, 2, 3, 4, 5, 6),
                item("a", 0, 1, 0, 0), item("b", 0, 1, 0, 0), item("c", 0, 1, 0, 0),
                item("d", 0, 1, 0, 0), item("e", 0, 1, 0, 0), item("f", 0, 1, 0, 0));
        AdCacheManager.getInstance().setMaxLoadLevel("u3-cap", 1);
        // Level 1 starts loading and counts toward the cap.
        loader.loadAtIndex(0, false);
        loader.loadAtIndex(0, false);  // level 1 still in flight: blocked, not counted
        for (int i = 1; i < 6; i++) {
            loader.loadAtIndex(i, i == 5);
        }
        // The attempts at levels 5 and 6 come after the cap of 4 is reached, so they never load.
        shadowOf(Looper.getMainLooper()).idle();
        // 1 + 1 (client bidding) + 2 (flag sorting) = 4 levels.
        assertEquals(Arrays.asList(1, 2, 3, 4), cachedLevels("u3-cap"));
    }

    @Test
    public void failureReachesTheCacheOnTheUiThread() throws InterruptedException {
        SortedAdLoader loader = loader("u3-fail", false, false, Arrays.asList(1), item("a", 0, 1, 0, 0));
        ShadowLog.clear();
        // The failure is reported from a thread other than the main one.
        Thread worker = new Thread(() -> loader.onAdFailed(new AdError(3, "timeout"), new AdLoadInfo(1, "a")));
        worker.start();
        worker.join();
        // Nothing has been logged yet: the failure is posted to the main looper, not handled on
        // the worker.
        assertTrue(ShadowLog.getLogsForTag("AdCacheManager").isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdCacheManager");
        // After the main looper runs, exactly one cache log names the slot and level 1.
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg, logs.get(0).msg.contains("slot u3-fail level 1 failed"));
    }
}
