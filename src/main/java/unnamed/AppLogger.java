/*
 * Fans each print out to every registered AndroidLogAdapter at debug priority, with no tag.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logs through every added adapter; with none added nothing is written.
 */
public final class AppLogger {

    /**
     * Copy-on-write lets adapters be added while print iterates; a running loop sees the list as
     * it was when the loop began.
     */
    private static final List<AndroidLogAdapter> adapters = new CopyOnWriteArrayList<>();

    private AppLogger() {
    }

    public static void addLogAdapter(AndroidLogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void print(String message) {
        for (AndroidLogAdapter adapter : adapters) {
            adapter.log(Log.DEBUG, null, message);
        }
    }
}
