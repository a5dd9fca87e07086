/*
 * The contract every native ad render meets. It has getters for the views an ad fills, plus the
 * layout id, root view, container and close button, and setters for the close, click and autoplay
 * flags. BaseNativeAdRender treats a null from a view getter as the layout lacking that piece and
 * skips it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmiles.sceneadsdk.adcore.ad.view.INativeAdRender;

public interface NativeAdRender extends INativeAdRender {

    /*
     * getIconView 复杂样式icon
     */
    ImageView getIconView();

    /*
     * getTitleView 标题视图
     */
    TextView getTitleView();

    ImageView getAdTagView();

    /*
     * getSubtitleView副标题视图
     */
    TextView getSubtitleView();

    /*
     * getImageView 简单样式视图
     */
    ImageView getImageView();

    /*
     * getButtonView 点击浏览视图，如果没有该视图，返回null
     */
    TextView getButtonView();

    /*
     * @hide
     */
    View getClickTarget();

    /**
     * BaseNativeAdRender's constructor calls this to inflate the root, before subclass fields
     * exist.
     */
    int getLayoutId();

    <T extends ViewGroup> T getRootView();

    Context getContext();

    ViewGroup getContainer();

    View getCloseButton();

    void setCloseVisible(boolean visible);

    void setClickable(boolean clickable);

    void setAutoPlay(boolean autoPlay);
}
