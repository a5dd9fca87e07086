// Stand-in for the ad SDK's IAdListener (com.xmiles.sceneadsdk), which is not served: told of an
// ad's events.
package com.xmiles.sceneadsdk.adcore.core;

public interface IAdListener {
    void onAdClosed();
}
