// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize), which is not served: no WeChat app;
// sign-in answers at once from the settings.
// Settings (system properties, read at each call):
//   stubs.wechat.installed  "true" when WeChat counts as installed (default false)
//   stubs.wechat.auth       how sign-in ends: "complete" (default), "error" or "cancel"
//   stubs.wechat.uid, stubs.wechat.openid, stubs.wechat.name, stubs.wechat.gender,
//   stubs.wechat.iconurl    the profile that a completed sign-in returns (only the keys set)
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_GET_INFO = 2;
    private static final int ACTION_DELETE = 1;
    private static final String[] PROFILE_KEYS = {"uid", "openid", "name", "gender", "iconurl"};
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /**
     * Sign-in answers without another activity, so there is no result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return Boolean.getBoolean("stubs.wechat.installed");
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String auth = System.getProperty("stubs.wechat.auth", "complete");
        if (auth.equals("error")) {
            listener.onError(platform, ACTION_GET_INFO, new Exception("authorization failed"));
        } else if (auth.equals("cancel")) {
            listener.onCancel(platform, ACTION_GET_INFO);
        } else {
            Map<String, String> profile = new HashMap<>();
            for (String key : PROFILE_KEYS) {
                String value = System.getProperty("stubs.wechat." + key);
                if (value != null) {
                    profile.put(key, value);
                }
            }
            listener.onComplete(platform, ACTION_GET_INFO, profile);
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
        }
    }
}
