package unnamed;

import android.content.res.Resources;

/**
 * Reads values that the Android framework's own resources hold.
 */
public class RHelper {

    /**
     * The system status bar's height in pixels, 0 when the framework does not name it.
     */
    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
