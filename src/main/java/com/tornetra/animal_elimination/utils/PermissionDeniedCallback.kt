package com.tornetra.animal_elimination.utils

import android.app.Activity

/**
 * Told of permissions that were denied for good (no rationale is to be shown any more).
 */
interface PermissionDeniedCallback {
    fun onDenied(permissions: Array<String>, activity: Activity)
}
