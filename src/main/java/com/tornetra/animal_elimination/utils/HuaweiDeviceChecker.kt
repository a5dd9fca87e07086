package com.tornetra.animal_elimination.utils

import android.os.Build

object HuaweiDeviceChecker {

    /**
     * Huawei and Honor devices, which get their push token through HMS.
     */
    fun isHuawei(): Boolean {
        return Build.MANUFACTURER.equals("huawei", true) || Build.BRAND.equals("honor", true)
    }
}
