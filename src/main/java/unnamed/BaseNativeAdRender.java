/*
 * Base for native ad renders. It inflates the layout named by getLayoutId and picks an image
 * render in initRender. In setNativeData it copies the ad's title, tag, button text, description,
 * image and icon into whichever views the subclass getters return, and a null getter skips that
 * piece. It then tags the container with the layout id and this render, and registers the
 * container, root view and clickable views with the ad. getLayoutId and the getters that
 * initRender uses run from this constructor, before any subclass field is assigned.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xmiles.sceneadsdk.R;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.xmiles.sceneadsdk.adcore.ad.view.banner_render.IBannerRender;
import com.xmiles.sceneadsdk.adcore.ad.view.banner_render.ImageViewBannerRender;
import com.xmiles.sceneadsdk.adcore.utils.common.ViewUtils;
import com.xmiles.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNativeAdRender implements NativeAdRender {

    /**
     * Null when initRender finds no image view, and setNativeData then skips drawing the image.
     */
    protected IBannerRender renderer;
    protected ViewGroup rootView;
    private Context context;

    boolean closeVisible, autoPlay;

    protected boolean clickable;

    public BaseNativeAdRender(Context context, ViewGroup container) {
        // Keeps the application context, which outlives any Activity, so holding it does not keep
        // the caller's Activity alive.
        this.context = context.getApplicationContext();
        // Inflates with attachToRoot false. The container only supplies layout params, and the new
        // root is not added to it here.
        this.rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        // Runs only after rootView exists, because subclass initRender methods look up their views
        // inside it.
        initRender();
    }

    protected void initRender() {
        ImageView imageView = getImageView();
        if (imageView != null) {
            setRender(new ImageViewBannerRender(imageView));
        }
    }

    /**
     * @hide
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public <T extends ViewGroup> T getRootView() {
        // This is an unchecked cast. If the caller's type argument does not match the inflated
        // root, the ClassCastException appears at the call site.
        return (T) rootView;
    }

    @Override
    public Context getContext() {
        return context;
    }

    protected void setRender(IBannerRender render) {
        this.renderer = render;
    }

    @Override
    public void setCloseVisible(boolean visible) {
        closeVisible = visible;
    }

    /**
     * @hide
     */
    @Override
    public void setNativeData(NativeAd<?> nativeAd) {
        LogUtils.logi(null, "BaseNativeAdRender setNativeDate");
        if (nativeAd == null) {
            return;
        }
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleView.setText(nativeAd.getTitle());
        }

        // Picks the tag source in a fixed order: a non-zero resource id first, then a non-empty
        // URL loaded through ImageLoader, otherwise the tag view is hidden. For example, tag 0
        // with an empty URL hides it.
        if (nativeAd.getAdTag() != 0) {
            ImageView adTagView = getAdTagView();
            if (adTagView != null) {
                adTagView.setImageResource(nativeAd.getAdTag());
            }
            ViewUtils.show(adTagView);
        } else if (!TextUtils.isEmpty(nativeAd.getAdTagUrl())) {
            ImageView adTagView = getAdTagView();
            if (adTagView != null) {
                ImageLoader.getInstance().displayImage(nativeAd.getAdTagUrl(),
                        adTagView, ImageOptionsProvider.getDefaultOptions());
            }
            ViewUtils.show(adTagView);
        } else {
            ViewUtils.hide(getAdTagView());
        }

        TextView button = getButtonView();
        if (button != null) {
            button.setText(nativeAd.getBtnText());
        }

        TextView subtitle = getSubtitleView();
        if (subtitle != null) {
            subtitle.setText(nativeAd.getDescription());
        }

        if (renderer != null) {
            renderer.render(nativeAd);
        }

        // When the icon URL is empty, the first image URL is used instead. If both are absent,
        // nothing is loaded and the icon view keeps whatever it showed before.
        ImageView iconView = getIconView();
        if (iconView != null) {
            String iconUrl = nativeAd.getIconUrl();
            if (TextUtils.isEmpty(iconUrl)) {
                List<String> imageUrlList = nativeAd.getImageUrlList();
                if (imageUrlList != null && imageUrlList.size() > 0) {
                    iconUrl = imageUrlList.get(0);
                }
            }
            if (iconUrl != null) {
                ImageLoader.getInstance().displayImage(iconUrl, iconView, ImageOptionsProvider.getDefaultOptions());
            }

        }

        // The tags let a render and its layout be found from the container. Styles without one
        // (NativeAdStyle22, 24) get no tags.
        ViewGroup container = getContainer();
        if (container != null) {
            container.setTag(R.id.tag_layout_id, getLayoutId());
            container.setTag(R.id.tag_native_render, this);
        }

        // The list holds the button, container, icon, title, subtitle and click target in that
        // order, with nulls dropped. A view returned by two getters appears twice.
        List<View> clickableViewList = collectClickableViews();

        // The container is registered twice: first with the whole root view, then with the list of
        // clickable views.
        nativeAd.registerView(container, (ViewGroup) getRootView());

        nativeAd.registerView(container, clickableViewList);
    }

    private List<View> collectClickableViews() {
        ArrayList<View> clickableViewList = new ArrayList<>();
        addIfNotNull(clickableViewList, getButtonView());
        addIfNotNull(clickableViewList, getContainer());
        addIfNotNull(clickableViewList, getIconView());
        addIfNotNull(clickableViewList, getTitleView());
        addIfNotNull(clickableViewList, getSubtitleView());
        addIfNotNull(clickableViewList, getClickTarget());
        return clickableViewList;
    }

    private void addIfNotNull(List<View> list, View v) {
        if (v != null) {
            list.add(v);
        }
    }

    /**
     * 自动播放设置
     */
    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }


    /**
     * @hide 子样式，小图
     */
    @Override
    public ImageView getIconView() {
        return null;
    }


}
