/*
 * Interstitial render with a pulsing action button. The constructor looks up the bottom button
 * once, keeps it in a field and starts an endless scale animation on it. That same button is
 * returned both as the button view and, through getButtonView, as the click target. Advanced
 * content goes into advanced_view_container, and getRenderMode is overridden to return 1.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmiles.sceneadsdk.R;

/**
 * 插屏样式8
 */
public class InteractionStyle8Render extends AdvancedNativeAdRender {
	private final TextView bottomButton;

	public InteractionStyle8Render(Context context, ViewGroup container) {
		super(context, container);

		// rootView is read right after super, so this lookup relies on the base constructor having
		// set it. The view is cached so every getter returns this same instance.
		bottomButton = rootView.findViewById(R.id.bottom_btn);
		// Scales from 90% to 105% about the view's centre. With REVERSE and INFINITE, one 200 ms
		// pass grows and the next shrinks, so a full grow-and-shrink cycle takes 400 ms.
		ScaleAnimation pulse = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pulse.setRepeatMode(Animation.REVERSE);
		pulse.setRepeatCount(Animation.INFINITE);
		pulse.setInterpolator(new AccelerateDecelerateInterpolator());
		pulse.setDuration(200);
		// setAnimation only attaches the animation, so start() is called after it to begin the
		// pulse at once.
		bottomButton.setAnimation(pulse);
		pulse.start();
	}

	@Override
	public TextView getCountdownView() {
		return rootView.findViewById(R.id.native_interction_countdown_text);
	}

	@Override
	public ImageView getImageView() {
		return null;
	}

	@Override
	public ImageView getIconView() {
		return rootView.findViewById(R.id.icon);
	}

	@Override
	public View getCloseButton() {
		return rootView.findViewById(R.id.close_btn);
	}

	@Override
	public TextView getTitleView() {
		return rootView.findViewById(R.id.title);
	}

	@Override
	public ImageView getAdTagView() {
		return rootView.findViewById(R.id.ad_tag);
	}

	@Override
	public TextView getButtonView() {
		return bottomButton;
	}

	@Override
	public TextView getSubtitleView() {
		return rootView.findViewById(R.id.sub_title);
	}

	@Override
	public View getClickTarget() {
		return getButtonView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.sceneadsdk_interction_style_8;
	}

	@Override
	public ViewGroup getContainer() {
		return rootView.findViewById(R.id.advanced_view_container);
	}

	@Override
	protected int getRenderMode() {
		// Render mode 1 is also what style 9 returns. Styles 6 and 1 use whatever the base class
		// gives.
		return 1;
	}
}
