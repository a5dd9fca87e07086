// Stand-in for the mediation SDK's (com.bytedance.msdk) ThreadHelper, which is not served: runs a task
// on the main thread, at once when already there, else posted to the main looper.
package com.bytedance.msdk.adapter.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadHelper {
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
