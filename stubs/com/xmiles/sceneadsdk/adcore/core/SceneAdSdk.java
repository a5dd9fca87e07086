// Stand-in for the ad SDK's SceneAdSdk (com.xmiles.sceneadsdk), which is not served. preInit and init
// keep the params they are given (readable through the getters); launch and the logout pages open the
// stand-in CommonWebViewActivity with what they were given.
// Settings (system properties, read at each call):
//   stubs.sdk.loggedOut  "true" when this user has logged out (cancelled the account) (default false)
//   stubs.sdk.logoutUrl  the page the logout calls open (default "logout")
//   stubs.sdk.cdid       the device query id of getMdidInfo (default "")
package com.xmiles.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.xmiles.sceneadsdk.adcore.web.CommonWebViewActivity;

import net.keep.NotificationConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class SceneAdSdk {

    private static SceneAdParams preInitParams;
    private static SceneAdParams initParams;
    private static final LockScreen lockScreen = new LockScreen();

    private SceneAdSdk() {
    }

    public interface SdkCallback {
        void onCallback();
    }

    public static class LockScreen {

        private boolean enable = true;

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isEnable() {
            return enable;
        }
    }

    public static class MdidInfo {

        private final String cdid;

        MdidInfo(String cdid) {
            this.cdid = cdid;
        }

        public String getCdid() {
            return cdid;
        }
    }

    /** The stand-in has nothing to set up for these three. */
    public static void applicationCreate(Application app) {
    }

    public static void applicationAttach(Application app, NotificationConfig config) {
    }

    public static void updateActivityChannel(String channel) {
    }

    public static void preInit(Application app, SceneAdParams params) {
        preInitParams = params;
    }

    public static void init(Application app, SceneAdParams params) {
        initParams = params;
    }

    public static LockScreen lockScreen() {
        return lockScreen;
    }

    public static boolean checkUserLogoutOffline() {
        return Boolean.getBoolean("stubs.sdk.loggedOut");
    }

    /**
     * A user who has logged out gets the logout page.
     */
    public static void checkUserLogout(Activity activity) {
        if (checkUserLogoutOffline()) {
            openLogoutPage(activity);
        }
    }

    public static void openLogoutPage(Activity activity) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra("htmlUrl", System.getProperty("stubs.sdk.logoutUrl", "logout"));
        activity.startActivity(intent);
    }

    public static MdidInfo getMdidInfo() {
        return new MdidInfo(System.getProperty("stubs.sdk.cdid", ""));
    }

    /**
     * Opens the page that the JSON describes: its parameters go in "launchParams", and a web
     * page's "param.htmlUrl" and "param.title" go in extras of those names.
     */
    public static void launch(Context context, String launchParams) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("launchParams", launchParams);
        try {
            JSONObject param = new JSONObject(launchParams).optJSONObject("param");
            if (param != null && param.has("htmlUrl")) {
                intent.putExtra("htmlUrl", param.getString("htmlUrl"));
                intent.putExtra("title", param.optString("title"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.startActivity(intent);
    }

    public static SceneAdParams getPreInitParams() {
        return preInitParams;
    }

    public static SceneAdParams getInitParams() {
        return initParams;
    }
}
