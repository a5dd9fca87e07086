// Stand-in for Huawei's HMSAgent (com.huawei.android.hms.agent), which is not served: no HMS service;
// connect and getToken answer at once with the result code of their setting.
// Settings (system properties): stubs.hms.connect, the connect result (default 0);
// stubs.hms.token, the getToken result (default 0).
package com.huawei.android.hms.agent;

import android.app.Activity;

public final class HMSAgent {

    private HMSAgent() {
    }

    public interface ConnectHandler {
        void onConnect(int rst);
    }

    public interface GetTokenHandler {
        void onResult(int rtnCode);
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(Integer.getInteger("stubs.hms.connect", 0));
    }

    public static final class Push {

        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            handler.onResult(Integer.getInteger("stubs.hms.token", 0));
        }
    }
}
