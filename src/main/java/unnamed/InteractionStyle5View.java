/*
 * Binds a native ad to layout sceneadsdk_interction_style_5 with a subtitle, close button, ad tag,
 * countdown text and one action button, and returns null for image, title and icon. The
 * constructor starts two endless animations: a spinning background light and a pulsing button. The
 * button is cached in adButton and used as both the button view and the click target.
 * setNativeData breaks the button label into two-character lines, and a custom countdown listener
 * shows a "限时N秒领取" message that hides itself once the count goes negative.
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
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.xmiles.sceneadsdk.adcore.utils.common.ViewUtils;

public class InteractionStyle5View extends AdvancedNativeAdRender
{

    private TextView adButton;
    public InteractionStyle5View(Context context, ViewGroup container)
    {
        super(context, container);

        View shineView = rootView.findViewById(R.id.light_bg);
        // The layout may lack light_bg or ad_btn. Each animation is started only when its view
        // exists.
        if (shineView != null)
        {
            // One full 360-degree turn around the centre every 3000 ms at constant speed, repeated
            // forever.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            shineView.startAnimation(rotateAnimation);
        }
        adButton = rootView.findViewById(R.id.ad_btn);
        if (adButton != null)
        {
            // Pulses between 70% and 105% size, 200 ms per pass, reversing forever.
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
        // Does not call super. LimitedTimeCountdown is bound to countdown_tv.
        setCountdownListener(new LimitedTimeCountdown(getCountdownView()));
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.sceneadsdk_interction_style_5;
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
        // Returns the view cached in the constructor, which is null if the layout has no ad_btn.
        return adButton;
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
        return adButton;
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
        String buttonText = nativeData.getBtnText();
        // Only labels longer than two characters are reflowed. A label of two or fewer characters
        // is left as the parent set it.
        if (adButton != null && buttonText != null && buttonText.length() > 2)
        {
            // 每两个字换一行
            buttonText = nativeData.getBtnText().replaceAll("(.{2})", "$1\n");
            // An even-length label ends with a newline, which is cut off here, so "立即下载" ends as
            // "立即\n下载". An odd-length label ends with its last lone character, so nothing is cut.
            if (buttonText.lastIndexOf("\n") == buttonText.length() - 1)
            {
                buttonText = buttonText.substring(0, buttonText.length() - 1);
            }
            adButton.setText(buttonText);
        }
    }

    @Override
    public ViewGroup getContainer()
    {
        return rootView.findViewById(R.id.banner_container);
    }

    //限时%d秒领取
    public static class LimitedTimeCountdown extends TextViewHolder
    {
        LimitedTimeCountdown(TextView textView)
        {
            super(textView);
        }

        @Override
        public void onTick(int restTime)
        {
            TextView textView = getTextView();
            if (textView != null)
            {
                // A count of 5 builds "限时<font ...>5秒</font>领取". Html.fromHtml turns the font tag
                // into a coloured span around the seconds.
                String format = String.format("限时<font color=\"#FFF700\">%d秒</font>领取", restTime);
                textView.setText(Html.fromHtml(format));
            }
            // Runs after the text update, so a negative count is first written into the view and
            // then hidden. A count of exactly 0 stays visible as "0秒".
            if (restTime < 0)
            {
                ViewUtils.hide(textView);
            }
        }
    }
}
