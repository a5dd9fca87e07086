/*
 * Checks that the shared EventNotifier ignores a null listener, keeps a listener added twice only
 * once in its first position, notifies in that order, and notifies no one after
 * removeAllListeners.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventNotifierTest {

    @Test
    public void notifiesEachListenerOnceInOrderUntilRemoved() {
        List<String> calls = new ArrayList<>();
        EventNotifier.Listener first = () -> calls.add("first");
        EventNotifier.Listener second = () -> calls.add("second");
        EventNotifier notifier = EventNotifier.getInstance();
        // The instance is shared, so listeners left by other tests are cleared first.
        notifier.removeAllListeners();
        notifier.addListener(first);
        notifier.addListener(null);
        notifier.addListener(second);
        notifier.addListener(first);
        notifier.notifyListeners();
        // The null was skipped and the second add of first was ignored, so each listener ran once,
        // in the order first added.
        assertEquals(Arrays.asList("first", "second"), calls);

        notifier.removeAllListeners();
        notifier.notifyListeners();
        // The count stays 2: no listener ran after the clear.
        assertEquals(2, calls.size());
    }
}
