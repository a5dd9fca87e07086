/*
 * Writes debug lines to logcat under the fixed tag "LogUtils".
 */
package unnamed;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
