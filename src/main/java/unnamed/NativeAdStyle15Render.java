/*
 * Single-image feed render with a button and rounded image corners. The title comes from
 * news_title, the subtitle from news_info, and the button tv_btn is also the click target. An
 * AdvancedBannerRender, given a corner radius, draws the ad content into news_single_img. No close
 * button, image view or ad tag is exposed.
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
 * 信息流自渲染  单图 + 带按钮款
 */
public class NativeAdStyle15Render  extends CloseButtonAdRender {
	public NativeAdStyle15Render(Context context, ViewGroup container) {
		super(context, container);
	}

	@Override
	public TextView getTitleView() {
		return rootView.findViewById(R.id.news_title);
	}

	@Override
	public TextView getButtonView() {
		return rootView.findViewById(R.id.tv_btn);
	}

	@Override
	public TextView getSubtitleView() {
		return rootView.findViewById(R.id.news_info);
	}

	@Override
	public View getClickTarget() {
		// The click target is the same view the button getter returns.
		return getButtonView();
	}

	@Override
	protected void initRender() {
		// getDimensionPixelSize converts the dimension resource to whole pixels for the current
		// screen density. The banner render then uses that value as the corner radius.
		int corner = getContext().getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner);
		setRender(new AdvancedBannerRender(getContainer(), corner));
	}

	@Override
	public ImageView getImageView() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.sceneadsdk_native_ad_style_15;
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
