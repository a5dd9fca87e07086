/*
 * Single-image feed render with a close button but no action button. The title comes from
 * news_title, and clicks go to the news_info view. An AdvancedBannerRender draws the ad's image
 * content into news_single_img.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmiles.sceneadsdk.R;
import com.xmiles.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * 信息流自渲染  单图 + 关闭按钮
 */
public class NativeAdStyle14Render  extends CloseButtonAdRender {
	public NativeAdStyle14Render(Context context, ViewGroup container) {
		super(context, container);
	}

	@Override
	public TextView getTitleView() {
		return rootView.findViewById(R.id.news_title);
	}

	@Override
	public TextView getButtonView() {
		return null;
	}

	@Override
	public View getClickTarget() {
		// news_info serves only as the click area here. No getter binds text to it.
		return rootView.findViewById(R.id.news_info);
	}

	@Override
	protected void initRender() {
		setRender(new AdvancedBannerRender(getContainer()));
	}

	@Override
	public TextView getSubtitleView() {
		return null;
	}

	@Override
	public ImageView getImageView() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.sceneadsdk_native_ad_style_14;
	}

	@Override
	public ImageView getAdTagView() {
		return null;
	}

	@Override
	public ViewGroup getContainer() {
		return rootView.findViewById(R.id.news_single_img);
	}

	@Override
	public View getCloseButton() {
		// Of the single-image styles 12 to 15, this is the only one that returns a close button.
		return rootView.findViewById(R.id.close_btn);
	}
}
