package unnamed;

import android.util.Log;

/**
 * Log of the infoc cache files (see {@link InfocCacheFiles}).
 */
public final class InfocLog {

    private static final String TAG = "InfocLog";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
