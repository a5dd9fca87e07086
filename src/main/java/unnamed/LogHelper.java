/*
 * Static helpers that write info and error lines to logcat under the fixed tag "LogHelper".
 */
package unnamed;

import android.util.Log;

public final class LogHelper {

    private static final String TAG = "LogHelper";

    private LogHelper() {
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
