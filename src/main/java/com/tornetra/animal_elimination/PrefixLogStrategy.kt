/*
 * Writes each log record to logcat with its tag prefixed alternately by ". " and " .".
 */
package com.tornetra.animal_elimination

import android.util.Log
import unnamed.LogStrategy

class PrefixLogStrategy internal constructor() : LogStrategy {

    private val prefixes = arrayOf(". ", " .")

    private var index = 0

    override fun log(priority: Int, tag: String?, message: String) {
        // Index starts at 0 and flips on every call, so the first line gets " ." and the next gets
        // ". ".
        index = index xor 1
        Log.println(priority, prefixes[index] + tag!!, message)

    }
}
