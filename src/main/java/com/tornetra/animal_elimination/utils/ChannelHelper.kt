/*
 * Resolves the channel in this order: a non-empty value saved in preferences, then the CHANNEL
 * meta-data read by setup, then "default".
 */
package com.tornetra.animal_elimination.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * The app's channel: the one the server answered (saved by HeaderParamUtils.saveChannel), else
 * the manifest's CHANNEL meta-data.
 */
object ChannelHelper {

    /**
     * Stays "default" when setup has not run or the manifest has no CHANNEL entry.
     */
    private var manifestChannel = "default"

    fun setup(context: Context) {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // Bundle.getString returns null for a value that is not a string, so numeric meta-data
        // keeps the previous value.
        manifestChannel = info.metaData?.getString("CHANNEL") ?: manifestChannel
    }

    fun getChannel(): String {
        val saved = HeaderParamUtils.getString(HeaderParamUtils.KEY_CHANNEL)
        // An empty saved value also falls back to the manifest channel.
        return if (saved.isNullOrEmpty()) manifestChannel else saved
    }

    fun getChannelId(): String? {
        return getChannel()
    }

    fun isDebug(): Boolean {
        return EnvironmentUtils.isDebug()
    }
}
