/*
 * Binds a native ad to layout sceneadsdk_interction_style_4 with the same text, icon, tag, close,
 * countdown and button views as templates 2 and 3. It adds a main image view, banner_2. After the
 * parent handles new ad data, setNativeData also gives that data to an ImageBannerRender wrapped
 * around banner_2.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xmiles.sceneadsdk.R;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.xmiles.sceneadsdk.adcore.ad.view.banner_render.ImageBannerRender;

/**
 * 模版4
 */
public class InteractionStyle4View extends AdvancedNativeAdRender
{

    public InteractionStyle4View(Context context, ViewGroup container)
    {
        super(context, container);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.sceneadsdk_interction_style_4;
    }

    @Override
    public ImageView getImageView()
    {
        // Template 4 is the only one of the templates 2 to 4 that returns a main image view.
        return rootView.findViewById(R.id.banner_2);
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
    public void setNativeData(NativeAd<?> nativeData)
    {
        // The parent processes the data first. Then a fresh ImageBannerRender is built around
        // banner_2 on every call and receives the same data.
        super.setNativeData(nativeData);
        ImageView imageView = getImageView();
        // Guards against a layout without banner_2, in which case no image render is created.
        if (imageView!=null){
            new ImageBannerRender(imageView).setNativeData(nativeData);
        }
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
}
