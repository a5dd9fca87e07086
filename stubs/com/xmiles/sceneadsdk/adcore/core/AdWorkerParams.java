// Stand-in for the ad SDK's AdWorkerParams (com.xmiles.sceneadsdk), which is not served: where a loaded ad is shown.
package com.xmiles.sceneadsdk.adcore.core;

import android.view.ViewGroup;

public class AdWorkerParams {

    private ViewGroup bannerContainer;

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }
}
