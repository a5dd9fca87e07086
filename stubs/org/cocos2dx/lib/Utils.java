// Stand-in for the Cocos2d-x engine's Utils (org.cocos2dx), which is not served: hides the navigation
// buttons of the game page's window (immersive), when a game page is attached.
package org.cocos2dx.lib;

import android.app.Activity;
import android.view.View;

public final class Utils {

    private Utils() {
    }

    public static void hideVirtualButton() {
        Activity activity = Cocos2dxHelper.getActivity();
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }
}
