// Stand-in for the mediation SDK's (com.bytedance.msdk) full-video adapter listener, which is not served.
package com.bytedance.msdk.adapter.listener;

public interface ITTAdapterFullVideoAdListener {
    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onFullVideoAdShow();

    void onSkippedVideo();

    void onVideoComplete();

    void onVideoError();
}
