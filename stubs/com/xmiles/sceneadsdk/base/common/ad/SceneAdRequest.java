// Stand-in for the ad SDK's SceneAdRequest (com.xmiles.sceneadsdk), which is not served: the ad position (slot) to load.
package com.xmiles.sceneadsdk.base.common.ad;

public class SceneAdRequest {

    private final String adPosition;

    public SceneAdRequest(String adPosition) {
        this.adPosition = adPosition;
    }

    public String getAdPosition() {
        return adPosition;
    }
}
