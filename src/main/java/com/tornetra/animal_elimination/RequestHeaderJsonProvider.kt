/*
 * Gives SceneAdSdk the current request header as JSON: it builds a fresh header, serialises it
 * with Gson and parses the text into a JSONObject; empty text or a JSONException gives null.
 */
package com.tornetra.animal_elimination

import android.text.TextUtils
import com.google.gson.Gson
import com.xmiles.sceneadsdk.adcore.core.RequestHeaderProvider
import org.json.JSONException
import org.json.JSONObject

internal object RequestHeaderJsonProvider : RequestHeaderProvider {
    override fun getRequestHeader(): JSONObject? {
        // Rebuilt on every call, so the next request picks up token, OAID and push id changes.
        val requestHeader = AppContext.buildRequestHeader()
        var jsonObject: JSONObject? = null
        val sJson = Gson().toJson(requestHeader)
        if (!TextUtils.isEmpty(sJson)) {
            try {
                jsonObject = JSONObject(sJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return jsonObject
    }
}
