package unnamed;

import android.util.Log;

/**
 * Reports an ad's shows in the log.
 */
public class AdReporter {
    public static void reportShow(String adId) {
        Log.i("AdReporter", "show " + adId);
    }
}
