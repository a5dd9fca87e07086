// Stand-in for DoKit's DoraemonKit (com.didichuxing.doraemonkit), whose dependencies are not served:
// the debug tool panel is not shown; install only notes the product id in the log.
package com.didichuxing.doraemonkit;

import android.app.Application;
import android.util.Log;

public final class DoraemonKit {

    private DoraemonKit() {
    }

    public static void install(Application app, String productId) {
        Log.d("DoraemonKit", "installed for product " + productId);
    }
}
