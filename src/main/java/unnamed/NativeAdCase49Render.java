package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xmiles.sceneadsdk.R;

/**
 * AdRenderFactory's style 49. Styles 38 to 48 are NativeAdStyle16 to 26, so this is style 27: the
 * views of the multi-image style in a layout of its own.
 */
public class NativeAdCase49Render extends NativeAdStyle29 {
    public NativeAdCase49Render(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_27;
    }
}
