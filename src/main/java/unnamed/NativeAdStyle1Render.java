/*
 * Default feed render that the factory uses for any style code it does not list. Title, subtitle,
 * icon, ad tag, button and close button are each bound to a view in one layout, and the button is
 * also the click target. Advanced content goes into advanced_view_container through an
 * AdvancedBannerRender.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmiles.sceneadsdk.R;
import com.xmiles.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

/***
 * 信息流自渲染 默认样式
 */
public class NativeAdStyle1Render extends CloseButtonAdRender {
	public NativeAdStyle1Render(Context context, ViewGroup container) {
		super(context, container);
	}

	@Override
	public TextView getTitleView() {
		return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
	}

	@Override
	public ImageView getImageView() {
		// No main image view is exposed. The visuals come from the icon and from the advanced
		// container.
		return null;
	}

	@Override
	public ImageView getAdTagView() {
		return rootView.findViewById(R.id.ad_tag);
	}

	@Override
	public TextView getButtonView() {
		return rootView.findViewById(R.id.default_btn);
	}

	@Override
	public TextView getSubtitleView() {
		return  rootView.findViewById(R.id.ad_subtitle);
	}

	@Override
	public View getClickTarget() {
		// The click target is the default_btn view itself, so taps elsewhere in the layout are not
		// routed through this getter.
		return getButtonView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.sceneadsdk_native_ad_style_1;
	}

	@Override
	public ViewGroup getContainer() {
		return rootView.findViewById(R.id.advanced_view_container);
	}

	@Override
	public View getCloseButton() {
		return rootView.findViewById(R.id.close_btn);
	}

	@Override
	public ImageView getIconView() {
		return  rootView.findViewById(R.id.ad_icon);
	}

	@Override
	protected void initRender() {
		// Built from the container alone, so this default style uses no rounded corners and no
		// extra flag.
		setRender(new AdvancedBannerRender(getContainer()));
	}

}
