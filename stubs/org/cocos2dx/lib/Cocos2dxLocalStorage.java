// Stand-in for the Cocos2d-x engine's Cocos2dxLocalStorage (org.cocos2dx), which is not served: the
// game's key-value store, here the SharedPreferences file "cocos_local_storage".
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

public final class Cocos2dxLocalStorage {

    private static SharedPreferences store;

    private Cocos2dxLocalStorage() {
    }

    /**
     * Opens the store; true when it is open.
     */
    public static boolean init(Context context) {
        store = context.getSharedPreferences("cocos_local_storage", Context.MODE_PRIVATE);
        return store != null;
    }
}
