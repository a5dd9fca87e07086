/*
 * Tells whether the installed build is debuggable, from AppContext's application flags.
 */
package com.tornetra.animal_elimination.utils

import android.content.pm.ApplicationInfo
import com.tornetra.animal_elimination.AppContext

object EnvironmentUtils {

    /**
     * True for a debuggable build.
     */
    fun isDebug(): Boolean {
        // The infix and binds tighter than !=, so the flags are masked first and then compared
        // with 0.
        return AppContext.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
