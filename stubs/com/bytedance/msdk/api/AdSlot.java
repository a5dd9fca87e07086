// Stand-in for the mediation SDK's (com.bytedance.msdk) AdSlot, which is not served: the request's ad
// type and ad count.
package com.bytedance.msdk.api;

public class AdSlot {
    private int adType;
    private int adCount = 1;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }
}
