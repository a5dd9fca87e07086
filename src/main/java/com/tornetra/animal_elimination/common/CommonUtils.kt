/*
 * Every event here is a fresh JSONObject of properties handed to the private track method. setup
 * and registerLifecycle pass the Application to sharedInstance, while all other calls use the
 * no-argument sharedInstance and expect the SDK to be initialised already. The dynamic super
 * properties from setup add channel and version_name to each event at the moment it is tracked.
 * userType and adProperties each build one property layout that two callers share.
 */
package com.tornetra.animal_elimination.common

import android.app.Application
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tornetra.animal_elimination.utils.ChannelHelper
import com.tornetra.animal_elimination.utils.DeviceInfoUtils
import org.json.JSONObject

/**
 * Analytics events and user properties, sent through the Sensors SDK set up in AppContext.
 */
object CommonUtils {

    /**
     * Exposes the nested AdStatistics object so callers can write
     * CommonUtils.statistics.trackAdShow(...).
     */
    val statistics = AdStatistics

    fun setup(application: Application) {
        // Read on every event, so a channel saved later is reported from then on.
        SensorsDataAPI.sharedInstance(application).registerDynamicSuperProperties {
            JSONObject().put("channel", ChannelHelper.getChannel())
                .put("version_name", DeviceInfoUtils.getVersionName())
        }
    }

    /**
     * Same properties as reportUserType, but stored on the user profile instead of sent as an
     * event.
     */
    fun setUserInfo(isUserTypeA: Boolean, eightUserType: Int, gameLoaded: Boolean) {
        SensorsDataAPI.sharedInstance().profileSet(userType(isUserTypeA, eightUserType, gameLoaded))
    }

    fun registerLifecycle(application: Application) {
        // Only app start and app end are tracked automatically; page views and clicks go through
        // the report methods below.
        SensorsDataAPI.sharedInstance(application).enableAutoTrack(
            listOf(SensorsDataAPI.AutoTrackEventType.APP_START, SensorsDataAPI.AutoTrackEventType.APP_END))
    }

    fun startTracking() {
        SensorsDataAPI.sharedInstance().trackAppInstall()
    }

    /**
     * Sends the queued events each time the app comes to the front.
     */
    fun onResume() {
        SensorsDataAPI.sharedInstance().flush()
    }

    fun handleNotifyText(text: String) {
        track("notify_click", JSONObject().put("notify_text", text))
    }

    fun reportUserType(isUserTypeA: Boolean, eightUserType: Int, gameLoaded: Boolean) {
        track("user_type", userType(isUserTypeA, eightUserType, gameLoaded))
    }

    fun reportPage(pageName: String) {
        track("page_view", JSONObject().put("page_name", pageName))
    }

    fun reportClick(pageName: String, position: Int, buttonName: String) {
        track("element_click", JSONObject().put("page_name", pageName).put("position", position).put("button_name", buttonName))
    }

    fun reportView(pageName: String, position: Int) {
        track("element_view", JSONObject().put("page_name", pageName).put("position", position))
    }

    private fun userType(isUserTypeA: Boolean, eightUserType: Int, gameLoaded: Boolean): JSONObject {
        // Worked example: (false, 3, true) gives ab_user_type "B", eight_user_type 3, game_loaded
        // true.
        return JSONObject().put("ab_user_type", if (isUserTypeA) "A" else "B")
            .put("eight_user_type", eightUserType).put("game_loaded", gameLoaded)
    }

    private fun track(event: String, properties: JSONObject) {
        SensorsDataAPI.sharedInstance().track(event, properties)
    }

    object AdStatistics {

        /**
         * state: 1 shown, 0 failed.
         */
        fun trackAdState(adType: Int, pageName: String, position: String, state: Int) {
            // The nested object reaches the outer private track here, so ad events go out through
            // the same shared instance as the others.
            track("ad_state", JSONObject().put("ad_type", adType).put("page_name", pageName)
                .put("ad_position", position).put("state", state))
        }

        fun trackAdClick(adName: String, adSource: String, adType: Int, position: String, count: Int) {
            track("ad_click", adProperties(adName, adSource, adType, position, count))
        }

        fun trackAdShow(adName: String, adSource: String, adType: Int, position: String, count: Int) {
            track("ad_show", adProperties(adName, adSource, adType, position, count))
        }

        /**
         * ad_click and ad_show share these five keys, so both events carry the same properties for
         * one ad.
         */
        private fun adProperties(adName: String, adSource: String, adType: Int, position: String, count: Int): JSONObject {
            return JSONObject().put("ad_name", adName).put("ad_source", adSource).put("ad_type", adType)
                .put("ad_position", position).put("count", count)
        }
    }
}
