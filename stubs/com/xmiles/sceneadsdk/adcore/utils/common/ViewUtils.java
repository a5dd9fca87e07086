// Stand-in for the ad SDK's ViewUtils (com.xmiles.sceneadsdk), which is not served: shows, hides
// and detaches views; a null view is left alone.
package com.xmiles.sceneadsdk.adcore.utils.common;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void removeParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
