// Stand-in for the mediation SDK's (com.bytedance.msdk) Logger, which is not served: writes to android.util.Log.
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
