/*
 * Receives the OAID answer from MdidSdkHelper.InitSdk started in initMiitSdk. When the supplier
 * reports support, it stores the OAID in AppContext.mOaId and in the saved parameters, so later
 * launches skip the lookup, then posts CocosEvent(16) on the default EventBus; otherwise nothing
 * is stored.
 */
package com.tornetra.animal_elimination

import android.util.Log
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.tornetra.animal_elimination.utils.HeaderParamUtils
import org.cocos2dx.event.CocosEvent
import org.greenrobot.eventbus.EventBus

internal object OaidListener : IIdentifierListener {
    override fun OnSupport(isSupport: Boolean, idSupplier: IdSupplier) {
        if (idSupplier.isSupported) {
            AppContext.mOaId = idSupplier.oaid
            Log.e("aaa", "oaid = " + AppContext.mOaId)
            HeaderParamUtils.putString("oaid", AppContext.mOaId!!)
            EventBus.getDefault().post(CocosEvent(16))
        }
    }
}
