/*
 * Base class for request bodies. Each instance captures a request header from AppContext and its
 * own creation time, then signs a string built from a fixed product id, the phone id, that time
 * and the key constant. Subclasses such as UploadEcpmRequest add their own fields on top of these
 * three.
 */
package com.tornetra.animal_elimination.http.header

import com.tornetra.animal_elimination.AppContext
import com.tornetra.animal_elimination.utils.DeviceInfoUtils
import com.tornetra.animal_elimination.utils.HeaderParamUtils
import com.tornetra.animal_elimination.utils.SignUtils

open class BaseRequestData {

    companion object {
        private const val SIGN_HEAD = "YOUR_SIGN_KEY"
    }

    private val phead : RequestHeader = AppContext.buildRequestHeader()
    private val timestamp : Long  = System.currentTimeMillis()
    private val sign : String

    init {
        HeaderParamUtils.getParam("phoneId")
        // The timestamp property is declared above this block and so is already set here, because
        // Kotlin runs initializers in declaration order; the signed string and the stored
        // timestamp therefore match.
        val signStr = SignUtils.sign(
                "prdId=15720&" +
                    "phoneId=" + DeviceInfoUtils.getPhoneId() + "&" +
                    "timestamp=" + timestamp + "&" +
                    "key=${SIGN_HEAD}"
        )
        // If SignUtils.sign returns null, this throws NullPointerException and the request object
        // is never constructed.
        sign = signStr!!
    }
}
