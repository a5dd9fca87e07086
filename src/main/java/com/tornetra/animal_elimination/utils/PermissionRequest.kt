package com.tornetra.animal_elimination.utils

import android.app.Activity

/**
 * Asks for runtime permissions through the activity's PermissionFragment. The granted listener
 * hears whether all were granted; the denied callback hears of those denied for good.
 */
class PermissionRequest private constructor(private val permissions: Array<out String>) {

    private var deniedCallback: PermissionDeniedCallback? = null
    private var grantedListener: ((Boolean) -> Unit)? = null

    fun withDeniedCallback(callback: PermissionDeniedCallback): PermissionRequest {
        deniedCallback = callback
        return this
    }

    fun onGranted(listener: (Boolean) -> Unit): PermissionRequest {
        grantedListener = listener
        return this
    }

    /**
     * With every permission held the listener hears true at once. Otherwise the missing ones are
     * walked for rationales, then requested.
     */
    fun start(activity: Activity) {
        val fragment = PermissionFragment.getInstance(activity)
        val denies = permissions.filterNot { fragment.hasPermission(it) }
        if (denies.isEmpty()) {
            grantedListener?.invoke(true)
            return
        }
        RationaleChain(denies.iterator(), fragment, null) { proceed ->
            if (proceed) {
                fragment.requestPermissionsWithCallbacks(denies, grantedListener, deniedCallback, this)
            } else {
                grantedListener?.invoke(false)
            }
        }.proceed()
    }

    /**
     * Back from the settings screen: the listener hears whether all are held now.
     */
    fun handleSettingsResult(activity: Activity) {
        val fragment = PermissionFragment.getInstance(activity)
        grantedListener?.invoke(permissions.all { fragment.hasPermission(it) })
    }

    companion object {
        fun request(vararg permissions: String): PermissionRequest {
            return PermissionRequest(permissions)
        }
    }
}
