/*
 * Binds a native ad to layout sceneadsdk_interction_style_11 by handing the parent renderer the
 * views it should fill: subtitle, close button, ad tag, countdown text and a bottom button, with
 * null for image, title and icon. The bottom button serves as both the button view and the click
 * target. It starts pulsing as soon as the object is built, and setNativeData writes the ad's
 * button text onto it after the parent has handled the data.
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
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 模版11
 */
public class InteractionStyle11View extends AdvancedNativeAdRender
{

    private final TextView bottomButton;

    public InteractionStyle11View(Context context, ViewGroup container)
    {
        // rootView is read right after this call, so the layout must be reachable once the parent
        // constructor returns.
        super(context, container);
        bottomButton = rootView.findViewById(R.id.bottom_btn);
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
    public int getLayoutId()
    {
        return R.layout.sceneadsdk_interction_style_11;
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
        // Same id and same rootView as the constructor lookup, so this resolves to the same view
        // as bottomButton.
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
        // The parent processes the data first, so the label set below overwrites any text the
        // parent may have put on the button.
        super.setNativeData(nativeData);

        // A null ad skips the label update and leaves the button text as it was.
        if (nativeData != null)
        {
            bottomButton.setText(nativeData.getBtnText());
        }
    }

    @Override
    public ViewGroup getContainer()
    {
        return rootView.findViewById(R.id.advanced_view_container);
    }
}
