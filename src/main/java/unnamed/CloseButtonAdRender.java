/*
 * Adds a close button to the base render. After the base fills the ad views, the button is shown
 * and wired when the SDK config is missing or allows it, and set to GONE otherwise. A click
 * detaches the render's root view from its parent, tells the ad's listener it was closed, and
 * reports the click to Sensors Data tracking.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.xmiles.sceneadsdk.adcore.config.SdkConfigController;
import com.xmiles.sceneadsdk.adcore.config.data.ConfigBean;
import com.xmiles.sceneadsdk.adcore.core.IAdListener;
import com.xmiles.sceneadsdk.adcore.utils.common.ViewUtils;

/**
 * 包含关闭按钮的插屏样式
 **/
public abstract class CloseButtonAdRender extends BaseNativeAdRender {

    public CloseButtonAdRender(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void setNativeData(NativeAd<?> nativeAd) {
        super.setNativeData(nativeAd);

        View closeButton = getCloseButton();

        if (nativeAd == null || closeButton == null) {
            return;
        }

        ConfigBean sdkConfig = SdkConfigController.getInstance(closeButton.getContext()).getConfigBean();
        // A null config counts as allowing the button, so it is shown until configuration says
        // otherwise.
        if (sdkConfig == null || sdkConfig.isShowButton()) {
            closeButton.setVisibility(View.VISIBLE);
            // The lambda captures this ad. Calling setNativeData again replaces the listener with
            // one bound to the new ad.
            closeButton.setOnClickListener(v -> onCloseClicked(nativeAd, v));
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    private void onCloseClicked(NativeAd<?> nativeAd, View v) {
        // The root is removed before the listener is checked, so the ad leaves the screen even
        // when no listener is set.
        ViewUtils.removeParent(rootView);

        IAdListener adListener = nativeAd.getAdListener();
        if (adListener != null) {
            adListener.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
