package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xmiles.sceneadsdk.R;

/**
 * 多图：标题、描述、图标、按钮、广告标记，所有图片并排，带关闭按钮，整个广告可点击。
 * AdRenderFactory uses it for style 4 when the ad has two or more images. The views and the
 * default render mode (every image of the ad into the container) are NativeAdStyle2's.
 */
public class NativeAdStyle29 extends NativeAdStyle2 {
    public NativeAdStyle29(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_29;
    }

    @Override
    public View getClickTarget() {
        return rootView;
    }
}
