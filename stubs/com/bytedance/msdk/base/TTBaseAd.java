// Stand-in for the mediation SDK's (com.bytedance.msdk) base ad and its network request, which are not
// served. load() answers later on the main thread with the slot's ad count of ads as the caller
// described them, or fails for an empty code id or one listed in the setting stubs.msdk.fail
// (comma-separated code ids, default none). show() tells the listener that the ad shows.
package com.bytedance.msdk.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.adapter.listener.ITTAdapterFullVideoAdListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TTBaseAd {
    private final String adNetWorkName;
    private final double cpm;
    private final boolean bidingAd;
    private final int loadSort;
    private final int showSort;

    public TTBaseAd(String adNetWorkName, double cpm, boolean bidingAd, int loadSort, int showSort) {
        this.adNetWorkName = adNetWorkName;
        this.cpm = cpm;
        this.bidingAd = bidingAd;
        this.loadSort = loadSort;
        this.showSort = showSort;
    }

    public String getAdNetWorkName() {
        return adNetWorkName;
    }

    public double getCpm() {
        return cpm;
    }

    public boolean isBidingAd() {
        return bidingAd;
    }

    public int getLoadSort() {
        return loadSort;
    }

    public int getShowSort() {
        return showSort;
    }

    public void load(AdSlot slot, String codeId, LoadCallback callback) {
        String failing = System.getProperty("stubs.msdk.fail", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(codeId) || Arrays.asList(failing.split(",")).contains(codeId)) {
                callback.onFailed(new AdError(20001, "no fill for " + codeId));
                return;
            }
            List<TTBaseAd> ads = new ArrayList<>();
            for (int i = 0; i < (slot == null ? 1 : Math.max(1, slot.getAdCount())); i++) {
                ads.add(new TTBaseAd(adNetWorkName, cpm, bidingAd, loadSort, showSort));
            }
            callback.onLoaded(ads);
        });
    }

    public void show(Activity activity, ITTAdapterFullVideoAdListener listener) {
        if (listener != null) {
            listener.onFullVideoAdShow();
        }
    }

    public interface LoadCallback {
        void onLoaded(List<TTBaseAd> ads);

        void onFailed(AdError error);
    }
}
