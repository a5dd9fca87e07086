/*
 * Binds a native ad to layout sceneadsdk_interction_style_7 with the same views and animations as
 * template 5: a spinning light background, a pulsing ad_btn used as click target, a subtitle,
 * close button, ad tag and countdown text. It differs from template 5 in two ways. getButtonView
 * returns null, and setNativeData is not overridden, so the button label is never reflowed here.
 * Its countdown listener formats and hides the message in the same way as template 5's.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Html;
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
import com.xmiles.sceneadsdk.adcore.utils.common.ViewUtils;

/**
 * 模版7
 */
public class InteractionStyle7View extends AdvancedNativeAdRender
{
    private TextView adButton;
    public InteractionStyle7View(Context context, ViewGroup container)
    {
        super(context, container);


        // light_bg and ad_btn are both optional in the layout. Each animation starts only if its
        // view was found.
        View shineView = rootView.findViewById(R.id.light_bg);
        if (shineView != null)
        {
            // One full turn around the centre every 3000 ms, linear and endless.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            shineView.startAnimation(rotateAnimation);
        }
        adButton = rootView.findViewById(R.id.ad_btn);
        if (adButton != null)
        {
            // Button pulse between 70% and 105% size, 200 ms per pass, reversing forever.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    protected void initCountdown()
    {
        // Does not call super. LimitedTimeCountdownStyle7 is bound to countdown_tv.
        setCountdownListener(new LimitedTimeCountdownStyle7(getCountdownView()));
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.sceneadsdk_interction_style_7;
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
        return rootView.findViewById(R.id.ad_des);
    }

    @Override
    public View getCloseButton()
    {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getAdTagView()
    {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getButtonView()
    {
        // Returns null even though ad_btn exists. The base gets no button view, while clicks still
        // go to adButton.
        return null;
    }

    @Override
    public TextView getCountdownView()
    {
        return rootView.findViewById(R.id.countdown_tv);
    }

    @Override
    public ImageView getIconView()
    {
        return null;
    }

    @Override
    public View getClickTarget()
    {
        // This is the view cached in the constructor, and it stays null if the layout has no
        // ad_btn.
        return adButton;
    }

    @Override
    protected int getRenderMode()
    {
        return 1;
    }

    @Override
    public ViewGroup getContainer()
    {
        return rootView.findViewById(R.id.banner_container);
    }

    //限时%d秒领取
    public static class LimitedTimeCountdownStyle7 extends TextViewHolder
    {
        LimitedTimeCountdownStyle7(TextView textView)
        {
            super(textView);
        }

        @Override
        public void onTick(int restTime)
        {
            TextView textView = getTextView();
            if (textView != null)
            {
                // A count of 3 renders as "限时3秒领取", with the seconds wrapped in a coloured font
                // span by Html.fromHtml.
                String format = String.format("限时<font color=\"#FFF700\">%d秒</font>领取", restTime);
                textView.setText(Html.fromHtml(format));
            }
            // Checked after the text is set. A negative count is written and then hidden, while 0
            // stays visible as "0秒".
            if (restTime < 0)
            {
                ViewUtils.hide(textView);
            }
        }
    }
}
