// Stand-in for the Cocos2d-x engine's Cocos2dxHelper (org.cocos2dx), which is not served: there is no
// GL thread, so runOnGLThread runs the task at once on the calling thread. It also holds the
// activity of the game page (set by the stand-in AppActivity) for the engine's Utils.
package org.cocos2dx.lib;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class Cocos2dxHelper {

    private static WeakReference<Activity> activity = new WeakReference<>(null);

    private Cocos2dxHelper() {
    }

    public static void init(Activity gameActivity) {
        activity = new WeakReference<>(gameActivity);
    }

    public static Activity getActivity() {
        return activity.get();
    }

    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
