/*
 * Feed render with a marquee view. The constructor passes the factory's style int (2 or 3) to the
 * marquee and picks its colours, and setAutoPlay shows the marquee after the base handling. An
 * AdvancedBannerRender draws the ad's image content into fl_ad_img. There is no title, icon or
 * image view: the text view tv_ad_title is exposed as the subtitle, and the button is also the
 * click target.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmiles.sceneadsdk.R;
import com.xmiles.sceneadsdk.adcore.ad.view.AdMarqueeView;
import com.xmiles.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.xmiles.sceneadsdk.adcore.utils.common.ViewUtils;

/**
 * 信息流自渲染 跑马灯样式
 */
public class NativeAdStyle10Render  extends CloseButtonAdRender {
	/**
	 * Held as a plain View, so a missing id just leaves it null. It is cast to AdMarqueeView only
	 * after the null check.
	 */
	private final View marqueeView;

	public NativeAdStyle10Render(Context context, ViewGroup container, int style) {
		super(context, container);
		marqueeView = rootView.findViewById(R.id.adMarqueeView);
		if (marqueeView != null) {
			AdMarqueeView adMarqueeView = (AdMarqueeView) marqueeView;
			adMarqueeView.setAdMarqueeViewStyle(style);
			// Style 2 sets one colour pair that uses the same value twice. Style 3 sets two groups
			// of three colours. Any other value sets only the marquee style.
			if (style == 2) {
				adMarqueeView.setColors(new int[]{0xFFFF9CB1,0xFFFF9CB1});
			} else if (style == 3) {
				adMarqueeView.setColorGroups(new int[]{0xFF3ADCFF,0xFFF74DFF,0xFF49FF41}, new int[]{0xFFFF5959,0xFFF3FF32,0xFF4BFFFC});
			}
		}
	}

	@Override
	public void setAutoPlay(boolean autoPlay) {
		super.setAutoPlay(autoPlay);
		// The marquee is shown whether autoPlay is true or false.
		ViewUtils.show(marqueeView);
	}

	@Override
	protected void initRender() {
		// Draws the image content into fl_ad_img through an AdvancedBannerRender built from the
		// container alone.
		setRender(new AdvancedBannerRender(getContainer()));
	}

	@Override
	public ImageView getImageView() {
		return null;
	}

	@Override
	public TextView getTitleView() {
		return null;
	}

	@Override
	public ImageView getIconView() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.sceneadsdk_native_ad_style_10;
	}

	@Override
	public ImageView getAdTagView() {
		return rootView.findViewById(R.id.iv_tag);
	}

	@Override
	public TextView getButtonView() {
		return rootView.findViewById(R.id.tv_ad_btn);
	}

	@Override
	public TextView getSubtitleView() {
		return rootView.findViewById(R.id.tv_ad_title);
	}

	@Override
	public View getClickTarget() {
		return rootView.findViewById(R.id.tv_ad_btn);
	}

	@Override
	public ViewGroup getContainer() {
		return rootView.findViewById(R.id.fl_ad_img);
	}

	@Override
	public View getCloseButton() {
		return rootView.findViewById(R.id.close_btn);
	}
}
