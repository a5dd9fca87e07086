/*
 * Single-image feed render with a button. An AdvancedBannerRender, built with an extra true
 * argument, draws the ad content into news_single_img. The button is also the click target. No
 * close button, image view or ad tag is exposed. The title comes from news_info and the subtitle
 * from news_title, the reverse of style 15.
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
 * 信息流自渲染  单图 + 有按钮
 */
public class NativeAdStyle12Render extends CloseButtonAdRender {
	public NativeAdStyle12Render(Context context, ViewGroup container) {
		super(context, container);
	}

	@Override
	public TextView getTitleView() {
		return rootView.findViewById(R.id.news_info);
	}

	@Override
	public TextView getButtonView() {
		return rootView.findViewById(R.id.tv_btn);
	}

	@Override
	public TextView getSubtitleView() {
		return rootView.findViewById(R.id.news_title);
	}

	@Override
	public View getClickTarget() {
		// The click target is the same tv_btn view as the button.
		return getButtonView();
	}

	@Override
	protected void initRender() {
		// Among the single-image styles 12 to 15, only this one passes true as the second
		// argument. Style 15 passes a corner radius there instead.
		setRender(new AdvancedBannerRender(getContainer(), true));
	}

	@Override
	public ImageView getImageView() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.sceneadsdk_native_ad_style_12;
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
