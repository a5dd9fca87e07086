/*
 * Mutable holder for the device, app and user attributes sent with requests. Callers set the
 * fields first and then read pheadMap, which flattens some of them into a string map. The getter
 * builds a new TreeMap on every read, so later field changes show up in the next read. Fields such
 * as lat, lng, cityid, userid, shareCode and lang are stored here but never copied into the map.
 */
package com.tornetra.animal_elimination.http.header

import java.util.TreeMap

class RequestHeader {
    var pversion = 1

    var phoneid: String? = null

    var cversion = 0

    var cversionname: String? = null

    var channel: String? = null

    var dpi: String? = null


    var imei: String? = null

    var sys: String? = null

    var phone: String? = null

    var access_token: String? = null

    var platform = "android"

    var brand: String? = null

    var prdid = ""

    var original_channel: String? = null

    var deviceid: String? = null

    var shumeng_query_id: String? = null

    var ab_user_type: String? = null


    var eight_user_type = 0

    var type = 2

    var cityid = "-1"

    var lng = -1.0

    var lat = -1.0

    var userid: String? = null

    var imsi: String? = null

    var gt_cid = ""

    var gt_type = 0

    var sign_start_from = 0

    var user_works_count = 0

    var shareCode: String? = null

    var phoneNumber = ""

    var oaid: String? = null

    var lang: String? = null

    /**
     * Nulls are handled per key. imsi, imei, oaid, shumeng_query_id and ab_user_type become empty
     * strings. channel goes through String.valueOf, so null becomes the text "null". Every other
     * nullable field stays a null value in the map.
     */
    val pheadMap: Map<String, String?>
        get() {
            // TreeMap keeps the keys in alphabetical order regardless of insertion order, so
            // "ab_user_type" comes before "access_token" and "access_token" before "brand". It
            // also accepts the null values stored below.
            val headerParams: MutableMap<String, String?> = TreeMap()
            headerParams["pversion"] = java.lang.String.valueOf(pversion)
            headerParams["phoneid"] = phoneid
            headerParams["cversion"] = java.lang.String.valueOf(cversion)
            headerParams["cversionname"] = cversionname
            headerParams["channel"] = java.lang.String.valueOf(channel)
            headerParams["dpi"] = dpi
            headerParams["imsi"] = if (imsi != null) imsi else ""
            headerParams["imei"] = if (imei != null) imei else ""
            headerParams["sys"] = sys
            headerParams["phone"] = phone
            headerParams["access_token"] = access_token
            headerParams["platform"] = platform
            headerParams["brand"] = brand
            headerParams["prdid"] = prdid
            headerParams["original_channel"] = original_channel
            headerParams["deviceid"] = deviceid
            headerParams["oaid"] = if (oaid != null) oaid!! else ""
            headerParams["shumeng_query_id"] = if (shumeng_query_id != null) shumeng_query_id!! else ""
            headerParams["ab_user_type"] = if (ab_user_type != null) ab_user_type!! else ""
            return headerParams
        }
}
