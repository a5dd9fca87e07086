package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xmiles.sceneadsdk.R;

/**
 * AdRenderFactory's style 55: the views of the multi-image style in a layout of its own.
 */
public class NativeAdStyle34 extends NativeAdStyle29 {
    public NativeAdStyle34(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_34;
    }
}
