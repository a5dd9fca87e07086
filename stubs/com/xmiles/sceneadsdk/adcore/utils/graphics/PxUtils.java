// Stand-in for the ad SDK's PxUtils (com.xmiles.sceneadsdk), which is not served: dp to px.
package com.xmiles.sceneadsdk.adcore.utils.graphics;

import android.content.res.Resources;

public class PxUtils {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
