package unnamed;

import android.util.Log;

/**
 * Debug lines of the splash ad flow.
 */
public final class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
