/*
 * Parses the update check's reply. SerializedName maps the JSON keys updateFlag and forceUpdate
 * onto the is-prefixed Kotlin properties.
 */
package com.tornetra.animal_elimination.http.bean

import com.google.gson.annotations.SerializedName

class CheckUpdateResponse(@SerializedName("updateFlag") val isUpdateFlag: Boolean, val config: Config?) {

    /**
     * size is shown as given, e.g. "25.3M".
     */
    class Config(val downUrl: String?, val versionName: String?, val size: String?,
                 @SerializedName("forceUpdate") val isForceUpdate: Boolean)
}
