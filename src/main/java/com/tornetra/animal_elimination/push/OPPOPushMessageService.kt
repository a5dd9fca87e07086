/*
 * Push service that hands each received app message and notice message to the PushService base
 * handler and then logs its content.
 */
package com.tornetra.animal_elimination.push

import android.content.Context
import com.coloros.mcssdk.PushService
import unnamed.LogUtils
import unnamed.PushAppMessage
import unnamed.PushNoticeMessage

class OPPOPushMessageService : PushService() {

    override fun do__4(context: Context, appMessage: PushAppMessage) {
        super.do__4(context, appMessage)
        LogUtils.log("-- Oppo  " + appMessage.getContent())
    }

    override fun do__6(context: Context?, noticeMessage: PushNoticeMessage?) {
        // The base handler receives the application context, not the one passed in. A null context
        // throws before the call, and a null noticeMessage throws after it.
        super.do__6(context!!.applicationContext, noticeMessage)
        LogUtils.log("-- Oppo  " + noticeMessage!!.getContent())
    }

}
