/*
 * Interstitial render that maps the base class getters to view ids in one layout. It exposes no
 * image view and no ad tag, and its container id is fl_empty_ad_container, which fits its use as
 * the factory's render for empty ads. setNativeData lets the base class fill its views first. It
 * then copies the icon, title and description into a second set of views (the _2 ids and a small
 * app icon) that none of the getters return.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xmiles.sceneadsdk.R;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 插屏样式6
 */
public class InteractionStyle6Render extends AdvancedNativeAdRender {

	public InteractionStyle6Render(Context context, ViewGroup container) {
		super(context, container);
	}

	@Override
	public TextView getCountdownView() {
		return rootView.findViewById(R.id.sceneAdSdk_count_down_close);
	}

	@Override
	public View getCloseButton() {
		return rootView.findViewById(R.id.iv_close);
	}

	@Override
	public TextView getTitleView() {
		return rootView.findViewById(R.id.title);
	}

	@Override
	public TextView getButtonView() {
		return rootView.findViewById(R.id.tv_view);
	}

	@Override
	public TextView getSubtitleView() {
		return rootView.findViewById(R.id.sub_title);
	}

	@Override
	public View getClickTarget() {
		// Clicks are taken on the whole bottom container rather than on the button view alone.
		return rootView.findViewById(R.id.bottom_container);
	}

	@Override
	public int getLayoutId() {
		return R.layout.sceneadsdk_interction_style_6;
	}

	@Override
	public ViewGroup getContainer() {
		return rootView.findViewById(R.id.fl_empty_ad_container);
	}

	@Override
	public ImageView getIconView() {
		return rootView.findViewById(R.id.icon);
	}

	@Override
	public ImageView getImageView() {
		// This layout has no main image view, so null is handed to the base class.
		return null;
	}

	@Override
	public ImageView getAdTagView() {
		return null;
	}

	/**
	 * Left empty, so this render installs no separate render object, unlike the feed styles that
	 * call setRender.
	 */
	@Override
	protected void initRender() {
	}

	@Override
	public void setNativeData(NativeAd<?> nativeAd) {
		super.setNativeData(nativeAd);
		// A null ad leaves the second set of views untouched. The icon loads through the
		// ImageLoader singleton with the default options from ImageOptionsProvider.
		if (nativeAd != null) {
			// 图标
			ImageLoader.getInstance().displayImage(nativeAd.getIconUrl(), (ImageView) rootView.findViewById(R.id.iv_app_icon_small), ImageOptionsProvider.getDefaultOptions());
			// 标题
			((TextView) rootView.findViewById(R.id.title_2)).setText(nativeAd.getTitle());
			// 副标题
			((TextView) rootView.findViewById(R.id.sub_title_2)).setText(nativeAd.getDescription());
		}

	}
}
