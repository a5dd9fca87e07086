// Stand-in for the ad SDK's NativeAd (com.xmiles.sceneadsdk), which is not served: an ad's content
// as its caller builds it; registerView makes the given views take the ad's clicks and counts them.
package com.xmiles.sceneadsdk.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.xmiles.sceneadsdk.adcore.core.IAdListener;

import java.util.List;

public class NativeAd<T> {
    private String title, description, btnText, iconUrl, adTagUrl;
    private List<String> imageUrlList;
    private int adTag;
    private View advancedView;
    private IAdListener adListener;
    private int clickCount;

    public NativeAd<T> setTitle(String title) { this.title = title; return this; }
    public NativeAd<T> setDescription(String description) { this.description = description; return this; }
    public NativeAd<T> setBtnText(String btnText) { this.btnText = btnText; return this; }
    public NativeAd<T> setIconUrl(String iconUrl) { this.iconUrl = iconUrl; return this; }
    public NativeAd<T> setImageUrlList(List<String> imageUrlList) { this.imageUrlList = imageUrlList; return this; }
    public NativeAd<T> setAdTag(int adTag) { this.adTag = adTag; return this; }
    public NativeAd<T> setAdTagUrl(String adTagUrl) { this.adTagUrl = adTagUrl; return this; }
    public NativeAd<T> setAdvancedView(View advancedView) { this.advancedView = advancedView; return this; }
    public NativeAd<T> setAdListener(IAdListener adListener) { this.adListener = adListener; return this; }

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getBtnText() { return btnText; }
    public String getIconUrl() { return iconUrl; }
    public List<String> getImageUrlList() { return imageUrlList; }
    /** A drawable resource id, 0 for none. */
    public int getAdTag() { return adTag; }
    public String getAdTagUrl() { return adTagUrl; }
    public View getAdvancedView() { return advancedView; }
    public IAdListener getAdListener() { return adListener; }

    /** Clicks taken by the registered views so far. */
    public int getClickCount() { return clickCount; }

    /** The container is where a network draws its own marks; this stand-in has none. */
    public void registerView(ViewGroup container, ViewGroup view) {
        view.setOnClickListener(v -> clickCount++);
    }

    public void registerView(ViewGroup container, List<View> views) {
        for (View view : views) {
            view.setOnClickListener(v -> clickCount++);
        }
    }
}
