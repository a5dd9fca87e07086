/*
 * Gives SceneAdSdk a callback that does nothing, used by getSceneAdParams.
 */
package com.tornetra.animal_elimination

import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk

internal object EmptyAdCallback : SceneAdSdk.SdkCallback {
    override fun onCallback() {}
}
