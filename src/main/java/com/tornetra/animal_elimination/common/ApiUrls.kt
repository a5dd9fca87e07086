package com.tornetra.animal_elimination.common

/**
 * Server addresses. The base URL comes from the system property api.base.url and points at this
 * machine by default.
 */
class ApiUrls {

    fun getScenadUrl(): String {
        return getBaseUrl() + "scenead/index.html"
    }

    companion object {

        val instance = ApiUrls()

        val policyUrl: String
            get() = getBaseUrl() + "policy.html"

        val agreementUrl: String
            get() = getBaseUrl() + "agreement.html"

        /**
         * Always ends with a slash.
         */
        fun getBaseUrl(): String {
            return System.getProperty("api.base.url", "http://127.0.0.1:8080/").trimEnd('/') + "/"
        }

        fun getSensorsUrl(): String {
            return getBaseUrl() + "sa?project=default"
        }
    }
}
