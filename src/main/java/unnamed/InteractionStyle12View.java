/*
 * Binds a native ad to layout sceneadsdk_interction_style_12 with the same view wiring as template
 * 11: subtitle, close button, ad tag, countdown text and a pulsing bottom button as click target.
 * It also installs its own countdown listener. The listener writes the remaining seconds into the
 * countdown text, and once the count reaches zero it hides the countdown title row and shows a
 * title image instead. Both of those views are looked up once in the constructor and shared with
 * the inner listener class.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xmiles.sceneadsdk.R;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 模版12
 */
public class InteractionStyle12View extends AdvancedNativeAdRender
{

    private TextView bottomButton;
    /**
     * Set to GONE by SecondsCountdown when the count runs out. sceneTitleImage becomes visible at
     * the same tick.
     */
    private LinearLayout countdownTitleLayout;
    private ImageView sceneTitleImage;

    public InteractionStyle12View(Context context, ViewGroup container)
    {
        super(context, container);

        bottomButton = rootView.findViewById(R.id.bottom_btn);
        countdownTitleLayout = rootView.findViewById(R.id.ll_countdown_title);
        sceneTitleImage = rootView.findViewById(R.id.scene_title_iv);
        //操作按钮的动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    protected void initCountdown()
    {
        // Does not call super. SecondsCountdown is bound to the view returned by getCountdownView,
        // native_interction_countdown_text.
        setCountdownListener(new SecondsCountdown(getCountdownView()));
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.sceneadsdk_interction_style_12;
    }

    @Override
    public ImageView getImageView()
    {
        return null;
    }

    @Override
    public TextView getTitleView()
    {
        return null;
    }

    @Override
    public TextView getSubtitleView()
    {
        return rootView.findViewById(R.id.sceneadsdk_sub_title);
    }

    @Override
    public View getCloseButton()
    {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getAdTagView()
    {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getButtonView()
    {
        return rootView.findViewById(R.id.bottom_btn);
    }

    @Override
    public TextView getCountdownView()
    {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ImageView getIconView()
    {
        return null;
    }

    @Override
    public View getClickTarget()
    {
        return bottomButton;
    }

    @Override
    protected int getRenderMode()
    {
        return 1;
    }

    @Override
    public void setNativeData(NativeAd<?> nativeData)
    {
        super.setNativeData(nativeData);

        if (nativeData != null)
        {
            // Only non-null data updates the label, and this runs after the parent has processed
            // the same data.
            bottomButton.setText(nativeData.getBtnText());
        }
    }

    @Override
    public ViewGroup getContainer()
    {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    //显示%d秒倒计时，结束后显示标题图片
    private class SecondsCountdown extends TextViewHolder
    {
        SecondsCountdown(TextView textView)
        {
            super(textView);
        }

        @Override
        public void onTick(int restTime)
        {
            TextView textView = getTextView();
            if (textView != null)
            {
                // A positive count shows the seconds, for example 7 gives "7秒". Zero or any
                // negative value takes the else branch.
                if (restTime > 0)
                {
                    textView.setText(String.format("%d秒", restTime));
                }
                else
                {
                    // This needs SecondsCountdown to be an inner, non-static class, because it
                    // changes the outer instance's views. The swap sits inside the null check, so
                    // it is skipped whenever the countdown text view is null.
                    countdownTitleLayout.setVisibility(View.GONE);
                    sceneTitleImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
