// Stand-in for the mediation SDK's (com.bytedance.msdk) full-video load callback, which is not served.
package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

public interface TTFullVideoAdLoadCallback {
    void onFullVideoCached();

    void onFullVideoAdLoad();

    void onFullVideoLoadFail(AdError adError);
}
