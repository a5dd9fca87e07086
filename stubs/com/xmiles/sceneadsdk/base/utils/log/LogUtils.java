// Stand-in for the ad SDK's LogUtils (com.xmiles.sceneadsdk), which is not served: logs to logcat.
package com.xmiles.sceneadsdk.base.utils.log;

import android.util.Log;

public class LogUtils {

    public static void logi(String tag, String message) {
        Log.i(tag == null ? "sceneadsdk" : tag, message);
    }
}
