package com.tornetra.animal_elimination.push

import com.tornetra.animal_elimination.AppContext

/**
 * A push channel: setup registers this device and hands its push id to the app.
 */
interface PushService {
    fun setup(appContext: AppContext)
}
