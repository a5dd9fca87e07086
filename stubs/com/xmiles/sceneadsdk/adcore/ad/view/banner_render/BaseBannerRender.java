// Stand-in for the ad SDK's BaseBannerRender (com.xmiles.sceneadsdk), which is not served: the
// base of the media renders.
package com.xmiles.sceneadsdk.adcore.ad.view.banner_render;

public abstract class BaseBannerRender implements IBannerRender {
}
