// Stand-in for the payment SDK's util class int_ (com.alipay.sdk.util), which is not served: logs a throwable.
package com.alipay.sdk.util;

import android.util.Log;

public class int_ {

    public static void do__8(Throwable t) {
        Log.w("alipay", t);
    }
}
