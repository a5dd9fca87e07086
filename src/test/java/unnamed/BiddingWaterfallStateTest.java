/*
 * Tests of BiddingWaterfallState, which tracks bidding ids with a done flag each, a set of loaded
 * adapter names, and a remaining waterfall count. The count is the number of adapters in the list
 * given to updateTotalWaterfall whose names are not yet loaded. isAllDone turns true once no bids
 * are pending and the last remaining adapter has loaded. The tests also check which
 * markBiddingDone calls change the state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BiddingWaterfallStateTest {

    /**
     * Only the adapter name is set, since the waterfall count is matched by name.
     */
    private static AdItem adapter(String name) {
        AdItem item = new AdItem();
        item.setAdapterName(name);
        return item;
    }

    @Test
    public void countsPendingBidsAndRemainingWaterfallUntilAllDone() {
        BiddingWaterfallState state = new BiddingWaterfallState();
        state.initBiddingIds(Arrays.asList(1, 2, 3));
        state.markBiddingDone(1, true);
        state.markBiddingDone(2, true);
        // Three ids with two marked done leave one pending.
        assertEquals(1, state.getPendingBiddingCount());

        // A and D already loaded: of A, B, C only B and C remain.
        state.addLoadedAdapter("A");
        state.addLoadedAdapter("D");
        // No waterfall list has been given yet, so the count is 0.
        assertEquals(0, state.getTotalWaterfallCount());
        state.updateTotalWaterfall(Arrays.asList(adapter("A"), adapter("B"), adapter("C")));
        // A is already loaded and D is not in the list, so only B and C count: 2.
        assertEquals(2, state.getTotalWaterfallCount());

        state.markBiddingDone(3, true);
        state.addLoadedAdapter("B");
        // All bids are done, but C has not loaded yet.
        assertFalse(state.isAllDone());
        state.addLoadedAdapter("C");
        assertTrue(state.isAllDone());
    }

    @Test
    public void markBiddingDoneChangesOnlyEntriesStoredAsFalse() {
        BiddingWaterfallState state = new BiddingWaterfallState();
        state.initBiddingIds(Arrays.asList(1, 2));
        state.markBiddingDone(1, true);
        state.markBiddingDone(1, true);   // already done
        state.markBiddingDone(7, true);   // unknown
        state.markBiddingDone(-1, true);  // negative
        // Id 1 counts once, and the other calls change nothing, so only id 2 is pending.
        assertEquals(1, state.getPendingBiddingCount());

        // A lost bid is done too: reported again it changes nothing, and it is not pending.
        assertFalse(state.isBiddingDone(2));
        // A false result marks the bid done as well.
        state.markBiddingDone(2, false);
        assertTrue(state.isBiddingDone(2));
        assertEquals(0, state.getPendingBiddingCount());
        state.markBiddingDone(2, false);
        assertEquals(0, state.getPendingBiddingCount());
        state.updatePendingBidding(Arrays.asList(1, 2, 9));
        // The count becomes 1: 9 is the only id in the list not already done.
        assertEquals(1, state.getPendingBiddingCount());
    }
}
