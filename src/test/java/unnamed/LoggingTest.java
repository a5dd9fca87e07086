/*
 * Checks the lines LogcatStrategy writes when fed through AppLogger and when called directly. Each
 * test builds a strategy whose log sink appends "priority tag message" to lines. That list shows
 * the order of the thread line, the caller line and the message lines, and how methodOffset and a
 * per-call tag change them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    /**
     * Each emitted line is collected here as "priority tag message".
     */
    private final List<String> lines = new ArrayList<>();

    private FormatStrategy strategy(boolean showThreadInfo, int methodOffset) {
        return LogcatStrategy.newBuilder()
                .logStrategy((priority, tag, message) -> lines.add(priority + " " + tag + " " + message))
                .showThreadInfo(showThreadInfo).methodOffset(methodOffset).methodCount(1).tag("T").build();
    }

    @Test
    public void printWritesThreadCallerAndEachMessageLine() {
        AppLogger.addLogAdapter(new AndroidLogAdapter(strategy(true, 0)));
        AppLogger.print("first\nsecond");
        // Four lines come out: the thread line, the caller line, then one line for each of the two
        // message lines. Priority 3 is Log.DEBUG.
        assertEquals(4, lines.size());
        assertTrue(lines.get(0).startsWith("3 T Thread: "));
        assertTrue(lines.get(1), lines.get(1).startsWith("3 T unnamed.LoggingTest.printWritesThreadCallerAndEachMessageLine ("));
        assertEquals("3 T first", lines.get(2));
        assertEquals("3 T second", lines.get(3));
    }

    /**
     * The helper adds one stack frame, and offset 1 skips it, so the caller line names the test
     * method.
     */
    private void logFromHelper(FormatStrategy strategy) {
        strategy.log(Log.ERROR, "net", "x");
    }

    @Test
    public void offsetSkipsCallersAndCallTagIsAppended() {
        logFromHelper(strategy(false, 1));
        assertEquals(2, lines.size());
        // Priority 6 is Log.ERROR, and the call tag "net" is joined to the builder tag "T" with a
        // dash.
        assertTrue(lines.get(0), lines.get(0).startsWith("6 T-net unnamed.LoggingTest.offsetSkipsCallersAndCallTagIsAppended ("));
        assertEquals("6 T-net x", lines.get(1));
    }
}
