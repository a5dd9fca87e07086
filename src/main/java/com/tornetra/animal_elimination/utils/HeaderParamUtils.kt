/*
 * All values live in the private preferences file header_params, fetched through
 * AppContext.instance on every access. Writes use apply, so later reads see them at once while the
 * write to disk happens in the background.
 */
package com.tornetra.animal_elimination.utils

import android.content.Context
import android.content.SharedPreferences
import com.tornetra.animal_elimination.AppContext

/**
 * Values kept across launches (first-launch time, consent, channel, oaid, token), in shared
 * preferences.
 */
object HeaderParamUtils {

    /**
     * ChannelHelper.getChannel reads this key first and falls back to the manifest when it is
     * empty.
     */
    const val KEY_CHANNEL = "channel"

    private val preferences: SharedPreferences
        get() = AppContext.instance.getSharedPreferences("header_params", Context.MODE_PRIVATE)

    fun getString(key: String): String? {
        // Returns null when the key has never been written.
        return preferences.getString(key, null)
    }

    fun getParam(key: String): String? {
        return getString(key)
    }

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getLong(key: String): Long {
        // Returns 0 when the key has never been written.
        return preferences.getLong(key, 0L)
    }

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    fun saveChannel(channel: String) {
        putString(KEY_CHANNEL, channel)
    }
}
