// Stand-in for the ad SDK's TTSplashUtil (com.xmiles.sceneadsdk), which is not served: detaches a view.
package com.xmiles.sceneadsdk.csjcore;

import android.view.View;
import android.view.ViewGroup;

public class TTSplashUtil {
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
