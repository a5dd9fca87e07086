/*
 * Interstitial render built like style 8, with two additions: a light view that spins without end
 * behind the pulsing bottom button, and a countdown that shows a prompt text instead of a bare
 * number. setNativeData lets the base class fill the views, then rewraps the button text two
 * characters per line. No title view is exposed, and the cached button is both the button view and
 * the click target.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmiles.sceneadsdk.R;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 插屏样式9
 */
public class InteractionStyle9Render extends AdvancedNativeAdRender {

	private final TextView bottomButton;

	public InteractionStyle9Render(Context context, ViewGroup container) {
		super(context, container);


		// The button is cached for the getters, the pulse below and the line wrapping in
		// setNativeData.
		bottomButton = rootView.findViewById(R.id.bottom_btn);
		View light = rootView.findViewById(R.id.fo_light);

		// One full turn every 6000 ms about the view's centre. The linear interpolator keeps the
		// speed even, so there is no slowdown where one turn joins the next.
		RotateAnimation animation = new RotateAnimation(0, 360,
			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(6000);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setInterpolator(new LinearInterpolator());
		// startAnimation attaches and starts in one call, unlike the setAnimation and start pair
		// used for the button below.
		light.startAnimation(animation);

		// Same pulse as style 8: 0.9 to 1.05 scale, 200 ms each way, repeating forever.
		ScaleAnimation pulse = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pulse.setRepeatMode(Animation.REVERSE);
		pulse.setRepeatCount(Animation.INFINITE);
		pulse.setInterpolator(new AccelerateDecelerateInterpolator());
		pulse.setDuration(200);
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
		// No title view, so only the subtitle and the wrapped button text carry the ad's words.
		return null;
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
		return bottomButton;
	}

	@Override
	public int getLayoutId() {
		return R.layout.sceneadsdk_interction_style_9;
	}

	@Override
	public ViewGroup getContainer() {
		return rootView.findViewById(R.id.advanced_view_container);
	}

	@Override
	protected int getRenderMode() {
		return 1;
	}

	@Override
	public void setNativeData(NativeAd<?> nativeAd) {
		super.setNativeData(nativeAd);
		String btnText = nativeAd.getBtnText();
		// Only texts longer than two characters are wrapped. One or two characters stay on a
		// single line.
		if(bottomButton!=null && btnText!=null && btnText.length()>2){
			// Example: "ABCDE" becomes "AB\nCD\nE", and "ABCD" becomes "AB\nCD\n". The check below
			// removes that trailing newline, so an even length does not end with an empty line.
			btnText = nativeAd.getBtnText().replaceAll("(.{2})","$1\n");
			if(btnText.lastIndexOf("\n") == btnText.length() -1){
				btnText = btnText.substring(0,btnText.length()-1);
			}
			bottomButton.setText(btnText);
		}
	}

	/**
	 * Installs CountdownUpdater so each tick writes to this layout's countdown text view with the
	 * wording shown below.
	 */
	@Override
	protected void initCountdown() {
		setCountdownListener(new CountdownUpdater(getCountdownView()));
	}

	/**
	 * 插屏9倒计时回调
	 */
	public static class CountdownUpdater extends TextViewHolder {

		CountdownUpdater(TextView countTextView) {
			super(countTextView);
		}

		@Override
		public void onTick(int secondsUntilFinished) {
			TextView textView = getTextView();
			if (textView != null) {
				// For 5 seconds left, the text becomes 限时5秒领取. At zero or below, it becomes 限时领取,
				// with no number.
				if (secondsUntilFinished > 0) {
					textView.setText(String.format("限时%d秒领取", secondsUntilFinished));
				} else {
					textView.setText("限时领取");
				}
			}
		}
	}
}
