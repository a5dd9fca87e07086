package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * Chooses a render by style for the given context, parent view and ad.
 */
public interface NativeAdRenderFactory {

    /**
     * 创建原生广告渲染器
     *
     * @param style   样式
     * @param context 上下文
     * @param view    广告视图
     * @param ad      广告数据
     * @return 渲染器
     */
    NativeAdRender create(int style, Context context, ViewGroup view, NativeAd<?> ad);

}
