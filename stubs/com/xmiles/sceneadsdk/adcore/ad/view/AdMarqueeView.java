// Stand-in for the ad SDK's AdMarqueeView (com.xmiles.sceneadsdk), which is not served: a strip
// shown in the first of the colours it is given.
package com.xmiles.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdMarqueeView extends View {
    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in has one look, whatever the style. */
    public void setAdMarqueeViewStyle(int style) {
    }

    public void setColors(int[] colors) {
        setBackgroundColor(colors[0]);
    }

    public void setColorGroups(int[] colors, int[] otherColors) {
        setBackgroundColor(colors[0]);
    }
}
