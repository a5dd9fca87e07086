/*
 * Binds a native ad to layout sceneadsdk_interction_style_14 with news title, news info text,
 * icon, ad tag, close button and a default button. It has no image or countdown view. initRender
 * is replaced rather than extended: it builds an AdvancedBannerRender on the news_single_img
 * container with a corner size read from resources, and installs it with setRender.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmiles.sceneadsdk.R;
import com.xmiles.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

public class NewsInteractionStyle14View extends AdvancedNativeAdRender
{

    public NewsInteractionStyle14View(Context context, ViewGroup container)
    {
        super(context, container);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.sceneadsdk_interction_style_14;
    }

    @Override
    public ImageView getImageView()
    {
        return null;
    }

    @Override
    public TextView getTitleView()
    {
        return rootView.findViewById(R.id.news_title);
    }

    @Override
    public TextView getSubtitleView()
    {
        return rootView.findViewById(R.id.news_info);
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
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getCountdownView()
    {
        return null;
    }

    @Override
    public ImageView getIconView()
    {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public View getClickTarget()
    {
        // This is the same default_btn lookup as getButtonView, so the labelled button is also the
        // click area.
        return getButtonView();
    }

    @Override
    protected void initRender()
    {
        // The dimension is converted to whole pixels, and the value is used for the first two
        // corner arguments of the render.
        int cornerSize = rootView.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner);
        // Does not call super.initRender(). The container passed in is news_single_img, with
        // cornerSize twice followed by 0 twice.
        AdvancedBannerRender render = new AdvancedBannerRender(getContainer(), cornerSize, cornerSize, 0, 0);
        render.setRenderMode(1);
        setRender(render);
    }

    @Override
    public ViewGroup getContainer()
    {
        return rootView.findViewById(R.id.news_single_img);
    }
}
