/*
 * Binds a native ad to layout sceneadsdk_interction_style_3 with title, description, small icon,
 * ad tag, close button, countdown text and a button. It has no main image view. Each getter looks
 * its view up on rootView when called, and the button id btn serves both as the labelled button
 * and as the click target.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmiles.sceneadsdk.R;

public class InteractionStyle3View extends AdvancedNativeAdRender
{

    public InteractionStyle3View(Context context, ViewGroup container)
    {
        super(context, container);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.sceneadsdk_interction_style_3;
    }

    @Override
    public ImageView getImageView()
    {
        return null;
    }

    @Override
    public TextView getTitleView()
    {
        return rootView.findViewById(R.id.title);
    }

    @Override
    public TextView getSubtitleView()
    {
        return rootView.findViewById(R.id.des);
    }

    @Override
    public View getCloseButton()
    {
        return rootView.findViewById(R.id.naive_interction_ad_close_btn);
    }

    @Override
    public ImageView getAdTagView()
    {
        return rootView.findViewById(R.id.native_interction_ad_tag);
    }

    @Override
    public TextView getButtonView()
    {
        // getClickTarget uses the same btn id, so label and click area are one view.
        return rootView.findViewById(R.id.btn);
    }

    @Override
    public TextView getCountdownView()
    {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public ImageView getIconView()
    {
        return rootView.findViewById(R.id.little_icon);
    }

    @Override
    public View getClickTarget()
    {
        return rootView.findViewById(R.id.btn);
    }

    @Override
    protected int getRenderMode()
    {
        return 1;
    }

    @Override
    public ViewGroup getContainer()
    {
        // This template returns the outer banner_container as the ad content container, not an
        // inner one.
        return rootView.findViewById(R.id.banner_container);
    }
}
