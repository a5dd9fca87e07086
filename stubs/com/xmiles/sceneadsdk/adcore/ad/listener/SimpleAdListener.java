// Stand-in for the ad SDK's SimpleAdListener (com.xmiles.sceneadsdk), which is not served: ad callbacks that do nothing until overridden.
package com.xmiles.sceneadsdk.adcore.ad.listener;

public class SimpleAdListener {

    public void onAdLoaded() {
    }

    public void onAdFailed(String message) {
    }

    public void onAdClicked() {
    }

    public void onAdShowed() {
    }

    public void onAdClosed() {
    }

    public void onVideoFinish() {
    }
}
