/*
 * Wraps one main-looper Handler. removeCallbacks cancels only runnables posted through this
 * handler, so it needs the same Runnable instance that was posted.
 */
package com.tornetra.animal_elimination.utils

import android.os.Handler
import android.os.Looper

/**
 * Delayed work on the main thread.
 */
object HandlerUtils {

    private val handler = Handler(Looper.getMainLooper())

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    fun removeCallbacks(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }
}
