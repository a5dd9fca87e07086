/*
 * Single-image feed render without a button. Only the title and the image container are exposed.
 * Because there is no button, the image container itself is the click target, and an
 * AdvancedBannerRender draws the ad into it.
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
 * 信息流自渲染 单图 + 无按钮
 */
public class NativeAdStyle13Render  extends CloseButtonAdRender {
	public NativeAdStyle13Render(Context context, ViewGroup container) {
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
	public TextView getSubtitleView() {
		return null;
	}

	@Override
	public View getClickTarget() {
		// getContainer runs findViewById again, so the click target and the render both use the
		// same news_single_img view.
		return getContainer();
	}

	@Override
	protected void initRender() {
		// Built from the container alone, the same way as styles 1, 10, 11 and 14.
		setRender(new AdvancedBannerRender(getContainer()));
	}

	@Override
	public ImageView getImageView() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.sceneadsdk_native_ad_style_13;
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
		return null;
	}
}
