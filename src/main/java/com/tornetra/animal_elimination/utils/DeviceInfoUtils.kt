/*
 * Every value is read afresh on each call from AppContext.instance, Build, Locale or the package
 * manager, and nothing is cached. So AppContext.instance must exist before the first call. The
 * phone id, the device id and the unique id all return the same Android id.
 */
package com.tornetra.animal_elimination.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import com.tornetra.animal_elimination.AppContext
import java.util.Locale

/**
 * This device's values for the request header.
 */
object DeviceInfoUtils {

    /**
     * The Android id, or "" when the device has none.
     */
    fun getUniqueId(): String {
        return Settings.Secure.getString(AppContext.instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    fun getPhoneId(): String {
        return getUniqueId()
    }

    fun getDeviceId(): String? {
        return getUniqueId()
    }

    fun getVersionName(): String {
        // The package's versionName may be null, in which case "" is returned.
        return packageInfo().versionName ?: ""
    }

    fun getVersionCode(): Int {
        // The Int versionCode holds only the lower 32 bits of the long version code.
        @Suppress("DEPRECATION")
        return packageInfo().versionCode
    }

    fun getLanguage(): String? {
        return Locale.getDefault().language
    }

    /**
     * "" without the phone-state permission.
     */
    fun getImei(): String? {
        return try {
            val manager = AppContext.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // From API 26, imei is read, and deviceId before that. A null from either becomes "".
            @Suppress("DEPRECATION")
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) manager.imei else manager.deviceId) ?: ""
        } catch (e: SecurityException) {
            ""
        }
    }

    fun getDpi(): String? {
        // For example, a density of 480 dpi gives "480".
        return AppContext.instance.resources.displayMetrics.densityDpi.toString()
    }

    fun getSystemVersion(): String? {
        return Build.VERSION.RELEASE
    }

    fun getPhoneModel(): String? {
        return Build.MODEL
    }

    fun getBrand(): String? {
        return Build.BRAND
    }

    /**
     * Full screen: hides the navigation and status bars until the user swipes them in.
     */
    fun hideVirtualButton(activity: Activity) {
        // Assigning replaces any earlier systemUiVisibility flags instead of adding to them.
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Flags 0 asks for package info with no optional sections.
     */
    private fun packageInfo() = AppContext.instance.packageManager.getPackageInfo(AppContext.instance.packageName, 0)
}
