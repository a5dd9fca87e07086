/*
 * Renders an interaction ad from sceneadsdk_interction_style_1, with the countdown inherited from
 * AdvancedNativeAdRender. Its initRender replaces the parent's banner with ImageListRender, which
 * chooses per ad. With more than one image URL it fills a LinearLayout with up to three image
 * views. Otherwise it draws one big image through an AdvancedBannerRender in render mode 1. Both
 * target views are looked up from rootView once, during construction, and reused for every later
 * ad.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xmiles.sceneadsdk.R;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.xmiles.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.xmiles.sceneadsdk.adcore.ad.view.banner_render.BaseBannerRender;
import com.xmiles.sceneadsdk.adcore.utils.common.ViewUtils;
import com.xmiles.sceneadsdk.adcore.utils.graphics.PxUtils;

import java.util.List;

public class InteractionStyle1Render extends AdvancedNativeAdRender {

    /**
     * Caps the number of images in the list. For example, five URLs show only the first three.
     */
    private final static int MAX_IMAGE_COUNT = 3;

    public InteractionStyle1Render(Context context, ViewGroup bannerView) {
        super(context, bannerView);
    }

    /**
     * @hide 初始化图片
     */
    @Override
    protected void initRender() {
        // Does not call super, so no AdvancedBannerRender is made here. The small-image container
        // is looked up once and kept.
        setRender(new ImageListRender(getContainer(),
                rootView.findViewById(R.id.naive_interction_little_img_container)));
    }

    /**
     * A static nested class, so it holds only the two views it is given and no reference to the
     * outer render.
     */
    private static class ImageListRender extends BaseBannerRender {
        private ViewGroup container;
        private LinearLayout imageContainer;
        /**
         * One options object shared by every image this render loads.
         */
        private DisplayImageOptions displayOptions = ImageOptionsProvider.getDefaultOptions();

        public ImageListRender(ViewGroup container, LinearLayout imageContainer) {
            this.container = container;
            this.imageContainer = imageContainer;
        }

        /*
         * 根据图片数量选择样式，单图显示大图，多图显示列表
         */
        @Override
        public void render(NativeAd<?> nativeAd) {

            if (nativeAd == null) {
                return;
            }

            List<String> imageUrlList = nativeAd.getImageUrlList();

            // Exactly one URL, an empty list or a null list all take the single-image path.
            if (imageUrlList != null && imageUrlList.size() > 1) {
                renderImageList(nativeAd);
            } else {
                renderSingleImage(nativeAd);
            }

        }

        /*
         * 单图显示
         */
        private void renderSingleImage(NativeAd<?> nativeAd) {
            // A new AdvancedBannerRender is built on every call instead of being kept between ads.
            AdvancedBannerRender render = new AdvancedBannerRender(container);
            render.setRenderMode(1);
            render.render(nativeAd);
            ViewUtils.show(container);
        }

        /*
         * 多张展示
         */
        private void renderImageList(NativeAd<?> nativeAd) {
            // Returns without showing anything when the layout has no small-image container.
            if (imageContainer == null) return;

            // Clears the views from any earlier ad, so repeated calls do not stack images.
            imageContainer.removeAllViews();
            List<String> imageUrlList = nativeAd.getImageUrlList();

            // count is fixed once as min(size, 3), and an empty URL uses up a slot without being
            // replaced. So ["a", "", "b", "c"] shows only a and b.
            for (int index = 0, count = Math.min(imageUrlList.size(), MAX_IMAGE_COUNT);
                 index < count; index++) {
                String imageUrl = imageUrlList.get(index);
                if (!TextUtils.isEmpty(imageUrl)) {
                    //create imageView dynamicly
                    ImageView imageView = new ImageView(imageContainer.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundColor(imageContainer.getContext().getResources().getColor(R.color.sceneadsdk_naive_interction_ad_img_bg));
                    // Params are read after addView, because addView gives the child default
                    // LinearLayout.LayoutParams. Before that, a new ImageView has none, so
                    // getLayoutParams would return null.
                    imageContainer.addView(imageView);

                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    //modify imageview size
                    linearLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Each image is 104 dp wide and as tall as the container, with a 2.5 dp left
                    // margin and a 2 dp right margin.
                    linearLayoutParams.width = PxUtils.dip2px(104);
                    linearLayoutParams.setMargins(
                            PxUtils.dip2px(2.5f),
                            0,
                            PxUtils.dip2px(2),
                            0);
                    imageView.setLayoutParams(linearLayoutParams);
                    //render image
                    ImageLoader.getInstance().displayImage(imageUrl, imageView, displayOptions);
                }
            }

            // Only the list container is shown on this path. The big-image container keeps
            // whatever visibility it already had.
            ViewUtils.show(imageContainer);

        }
    }

    /**
     * @hide 倒计时
     */
    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    /**
     * @hide 广告关闭，跳过按钮
     */
    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    /**
     * @hide 大图父容器
     */
    @Override
    public ViewGroup getContainer() {
        return rootView.findViewById(R.id.naive_interction_bigimg_iv);
    }

    /**
     * @hide 标题
     */
    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.naive_interction_title_tv);
    }

    /**
     * @hide 广告标识
     */
    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    /**
     * @hide 立即浏览
     */
    @Override
    public TextView getButtonView() {
        return rootView.findViewById(R.id.naive_interction_ad_click_btn);
    }

    /**
     * @hide 副标题
     */
    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.naive_interction_subTitle_tv);
    }

    /*
     * getImageView 简单样式视图
     */
    @Override
    public ImageView getImageView() {
        return null;
    }

    /**
     * @hide 点击区域
     */
    @Override
    public View getClickTarget() {
        return rootView.findViewById(R.id.interction_title_img);
    }

    /**
     * @hide
     */
    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_interction_style_1;
    }

    /**
     * @hide
     */
    @Override
    public ImageView getIconView() {
        return null;
    }
}
