/*
 * Picks and builds the render object for a loaded ad from an integer style code.
 * createAdViewWithFlag returns a NativeAdRender for feed ads, and createBannerViewWithFlag returns
 * a CountdownAdRender for interstitial ads. The two short entry points pass checkEmpty as true. As
 * a result, by default an ad with no image URLs and no advanced view goes to a fixed render before
 * the style is read. Each call builds a new render bound to the given Context and container, and
 * nothing is kept between calls. Style 4 is the only case where the ad's own content changes the
 * choice: there the number of image URLs decides.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;

/**
 * 根据广告类型和样式创建广告view
 */
public class AdRenderFactory {

	/**
	 * Entry point with the empty-ad check on. The check still needs a non-null nativeAd to run.
	 */
	public static NativeAdRender createAdView(int style, Context context, ViewGroup rootView, NativeAd<?> nativeAd) {
		return createAdViewWithFlag(style, context, rootView, nativeAd, true);
	}

	/**
	 * With checkEmpty set and an ad that checks as empty, the result is always
	 * NativeAdStyle35, whatever the style. Otherwise style picks the render, and unknown styles
	 * fall back to NativeAdStyle1Render, so this never returns null.
	 */
	public static NativeAdRender createAdViewWithFlag(int style, Context context, ViewGroup rootView, NativeAd<?> nativeAd, boolean checkEmpty) {
		NativeAdRender nativeAdRender = null;

		// The null test comes before isAdEmpty because isAdEmpty dereferences the ad. A null ad
		// therefore skips the empty check and is routed by style alone.
		if (checkEmpty && nativeAd != null && isAdEmpty(nativeAd)) {
			nativeAdRender = new NativeAdStyle35(context, rootView);
		} else {
			switch (style) {
				case 1:
					nativeAdRender = new NativeAdStyle2(context,rootView);
					break;
				case 3:
					nativeAdRender = new NativeAdStyle28(context, rootView);
					break;
				// Example: two image URLs give size 2 > 1, which picks NativeAdStyle29. One URL,
				// an empty or null list, or a null ad all fall to NativeAdStyle28, the same render
				// style 3 gets.
				case 4: // 多于一张图时使用多图样式
					if (nativeAd != null && nativeAd.getImageUrlList() != null && nativeAd.getImageUrlList().size() >  1) {
						nativeAdRender = new NativeAdStyle29(context, rootView);
					} else {
						nativeAdRender = new NativeAdStyle28(context, rootView);
					}
					break;
				case 10:
					nativeAdRender = new NativeAdStyle30(context, rootView);
					break;
				case 11:
					nativeAdRender = new NativeAdStyle31(context, rootView);
					break;
				// Case order does not matter to a switch. 55 sits among the small codes but only
				// matches the exact value 55.
				case 55:
					nativeAdRender = new NativeAdStyle34(context, rootView);
					break;
				case 13:
					nativeAdRender = new NativeAdStyle32(context, rootView);
					break;
				case 14:
					nativeAdRender = new NativeAdStyle33(context, rootView);
					break;
				// Style 15 yields the same NativeAdStyle35 render that an empty ad gets above.
				case 15:
					nativeAdRender = new NativeAdStyle35(context, rootView);
					break;
				// Styles 21 to 24 share two marquee renders and differ only in the int passed in,
				// which those classes pass to the marquee view to set its style and colours. 21
				// and 24 pass 3, and 22 and 23 pass 2.
				case 21:
					nativeAdRender = new NativeAdStyle10Render(context, rootView, 3);
					break;
				case 22:
					nativeAdRender = new NativeAdStyle10Render(context, rootView, 2);
					break;
				case 23:
					nativeAdRender = new NativeAdStyle11Render(context, rootView, 2);
					break;
				case 24:
					nativeAdRender = new NativeAdStyle11Render(context, rootView, 3);
					break;
				case 34:
					nativeAdRender = new NativeAdStyle12Render(context, rootView);
					break;
				case 35:
					nativeAdRender = new NativeAdStyle13Render(context, rootView);
					break;
				case 36:
					nativeAdRender = new NativeAdStyle14Render(context, rootView);
					break;
				case 37:
					nativeAdRender = new NativeAdStyle15Render(context, rootView);
					break;
				case 38:
					nativeAdRender = new NativeAdStyle16(context, rootView);
					break;
				case 39:
					nativeAdRender = new NativeAdStyle17(context, rootView);
					break;
				case 40:
					nativeAdRender = new NativeAdStyle18(context, rootView);
					break;
				case 41:
					nativeAdRender = new NativeAdStyle19(context, rootView);
					break;
				case 42:
					nativeAdRender = new NativeAdStyle20(context, rootView);
					break;
				case 43:
					nativeAdRender = new NativeAdStyle21(context, rootView);
					break;
				case 44:
					nativeAdRender = new NativeAdStyle22(context, rootView);
					break;
				case 45:
					nativeAdRender = new NativeAdStyle23(context, rootView);
					break;
				case 46:
					nativeAdRender = new NativeAdStyle24(context, rootView);
					break;
				case 47:
					nativeAdRender = new NativeAdStyle25(context, rootView);
					break;
				case 48:
					nativeAdRender = new NativeAdStyle26(context, rootView);
					break;
				case 49:
					nativeAdRender = new NativeAdCase49Render(context, rootView);
					break;
				default: // 信息流自渲染 默认样式
					nativeAdRender = new NativeAdStyle1Render(context, rootView);
					break;
			}
		}
		return nativeAdRender;
	}

	/**
	 * Entry point with the empty-ad check on, as in createAdView.
	 */
	public static CountdownAdRender createBannerView(int style, Context context, ViewGroup rootView, NativeAd<?> nativeAd) {
		return createBannerViewWithFlag(style,context,rootView,nativeAd,true);
	}

	/**
	 * An empty ad with checkEmpty set always gets InteractionStyle6Render. Unknown styles get
	 * InteractionStyle1Render, so the result is never null.
	 */
	public static CountdownAdRender createBannerViewWithFlag(int style, Context context, ViewGroup adContainer, NativeAd<?> nativeAd, boolean checkEmpty){

		CountdownAdRender render;
		// Same null-first guard as createAdViewWithFlag: a null ad is routed by style alone.
		if (checkEmpty && nativeAd!=null && isAdEmpty(nativeAd)) {
			render = new InteractionStyle6Render(context, adContainer);
		} else {
			switch (style) {
				case 6:
					render = new InteractionStyle2View(context, adContainer);
					break;
				case 7:
					render = new InteractionStyle3View(context, adContainer);
					break;
				case 8:
					render = new InteractionStyle4View(context, adContainer);
					break;
				case 9:
					render = new InteractionStyle5View(context, adContainer);
					break;
				// Style 16 yields the same InteractionStyle6Render that an empty ad gets above.
				case 16: //插屏样式6
					render = new InteractionStyle6Render(context, adContainer);
					break;
				case 17:
					render = new InteractionStyle7View(context, adContainer);
					break;
				case 18: //插屏样式8
					render = new InteractionStyle8Render(context, adContainer);
					break;
				case 19: //插屏样式9
					render = new InteractionStyle9Render(context, adContainer);
					break;
				case 20:
					render = new AnimatedInteractionRender(context, adContainer);
					break;
				case 25:
					render = new InteractionStyle11View(context, adContainer);
					break;
				case 26:
					render = new InteractionStyle12View(context, adContainer);
					break;
				case 33:
					render = new InteractionStyle13View(context, adContainer);
					break;
				case 50:
					render = new NewsInteractionStyle14View(context, adContainer);
					break;
				// No break is needed here because this is the last branch of the switch.
				default:
					render = new InteractionStyle1Render(context,adContainer);
			}
		}

		return render;
	}


	/**
	 * True only when the image URL list is null or empty and the advanced view is also null. An ad
	 * with an advanced view but no images counts as not empty. Callers must pass a non-null ad.
	 */
	private static boolean isAdEmpty(NativeAd<?> nativeAd){
		return (nativeAd.getImageUrlList() == null || nativeAd.getImageUrlList().isEmpty())
			&& nativeAd.getAdvancedView() == null;
	}
}
