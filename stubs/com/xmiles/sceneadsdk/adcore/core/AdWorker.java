// Stand-in for the ad SDK's AdWorker (com.xmiles.sceneadsdk), which is not served: it loads a plain
// placeholder ad (a coloured panel naming the position) into the banner container instead of a network ad.
// Settings (system properties, read at each call):
//   stubs.ad.loadMs how long a load takes before it answers, in ms (default 0)
//   stubs.ad.fail   when set and not empty, load reports onAdFailed with this message (default unset)
//   stubs.ad.ecpm   the loaded ad's eCPM (default 10)
//   stubs.ad.close  how a shown ad ends: "closed" reports onAdClosed, "video" onVideoFinish,
//                   "none" keeps it open (default "closed")
//   stubs.ad.showMs how long a shown ad stays before it ends, in ms (default 3000)
package com.xmiles.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xmiles.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.xmiles.sceneadsdk.base.common.ad.SceneAdRequest;

public class AdWorker {

    private final Activity activity;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final SimpleAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View adView;
    private AdInfo adInfo;

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, SimpleAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Answers on the main thread after the call returns, as a network load would.
     */
    public void load() {
        handler.postDelayed(() -> {
            String failure = System.getProperty("stubs.ad.fail");
            if (failure != null && !failure.isEmpty()) {
                listener.onAdFailed(failure);
                return;
            }
            ViewGroup container = params.getBannerContainer();
            Context context = container != null ? container.getContext() : activity;
            TextView view = new TextView(context);
            view.setText("AD " + request.getAdPosition());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0xFF3949AB);
            view.setVisibility(View.INVISIBLE);
            view.setOnClickListener(v -> listener.onAdClicked());
            if (container != null) {
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            adView = view;
            adInfo = new AdInfo(Double.parseDouble(System.getProperty("stubs.ad.ecpm", "10")));
            listener.onAdLoaded();
        }, Long.getLong("stubs.ad.loadMs", 0));
    }

    public void show(Activity activity) {
        if (adView == null) {
            return;
        }
        adView.setVisibility(View.VISIBLE);
        listener.onAdShowed();
        String close = System.getProperty("stubs.ad.close", "closed");
        if (!close.equals("none")) {
            handler.postDelayed(() -> {
                if (close.equals("video")) {
                    listener.onVideoFinish();
                } else {
                    listener.onAdClosed();
                }
            }, Long.getLong("stubs.ad.showMs", 3000));
        }
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    public static class AdInfo {

        private final double ecpm;

        public AdInfo(double ecpm) {
            this.ecpm = ecpm;
        }

        public double getEcpm() {
            return ecpm;
        }
    }
}
