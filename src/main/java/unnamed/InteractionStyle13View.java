/*
 * Binds a native ad to layout sceneadsdk_interction_style_13 with title, subtitle, icon, action
 * text, close button and ad tag, but no image or countdown view. Clicks go to a separate view, not
 * the action text. After the parent's render setup, a status-bar placeholder view has its height
 * set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmiles.sceneadsdk.R;

/*
 * 模版13
 */
public class InteractionStyle13View extends AdvancedNativeAdRender
{

    public InteractionStyle13View(Context context, ViewGroup container)
    {
        super(context, container);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.sceneadsdk_interction_style_13;
    }

    @Override
    public ImageView getImageView()
    {
        return null;
    }

    @Override
    public TextView getTitleView()
    {
        return rootView.findViewById(R.id.naive_interction_title_tv);
    }

    @Override
    public TextView getSubtitleView()
    {
        return rootView.findViewById(R.id.naive_interction_subTitle_tv);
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
        return rootView.findViewById(R.id.tv_action_text);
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
        // naive_interction_ad_click_btn, not tv_action_text, is the view handed over for clicks.
        return rootView.findViewById(R.id.naive_interction_ad_click_btn);
    }

    @Override
    protected int getRenderMode()
    {
        return 1;
    }

    @Override
    protected void initRender()
    {
        // The parent setup runs first. Then tv_status_bar gets its layout height from
        // RHelper.getStatusBarHeight on this context's resources.
        super.initRender();
        View statusView = rootView.findViewById(R.id.tv_status_bar);
        // Assumes the layout contains tv_status_bar and that it already has layout params, because
        // neither is checked.
        statusView.getLayoutParams().height = RHelper.getStatusBarHeight(getContext().getResources());
    }

    @Override
    public ViewGroup getContainer()
    {
        return rootView.findViewById(R.id.advanced_view_container);
    }
}
