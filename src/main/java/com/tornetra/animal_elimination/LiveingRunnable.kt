/*
 * Sets AppContext.isLiveing when run; onCreate posts it with a 10 s delay.
 */
package com.tornetra.animal_elimination

internal object LiveingRunnable : Runnable{
    override fun run() {
        AppContext.isLiveing =true
    }
}
