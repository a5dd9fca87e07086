/*
 * Robolectric tests of how AdRenderFactory maps a style number and an ad to a render class, for
 * native renders from createAdView and countdown renders from createBannerView. They also cover
 * the fallbacks chosen when an ad has no images, and the WithFlag variants called with false. Each
 * ad comes from ad(), with fixed texts, an icon URI and a listener that counts closes in closed.
 * checkBound attaches a render's root to the shared parent, binds a fresh ad, and checks each view
 * the render exposes, skipping the ones it returns as null. Universal Image Loader is initialised
 * before and destroyed after each test, and the close-button property is cleared.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xmiles.sceneadsdk.R;
import com.xmiles.sceneadsdk.adcore.ad.data.result.NativeAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdRenderFactoryTest {

    /**
     * Points at no file; the icon check compares only the URI the loader records for the view, not
     * a decoded image.
     */
    private static final String ICON = "file:///nowhere/icon.png";

    private Context context;
    private FrameLayout parent;
    /**
     * Increased by the ad listener each time a render calls it on close; tests compare the values
     * before and after a click.
     */
    private int closed;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A single parent reused by every render in a test; checkBound empties it first.
        parent = new FrameLayout(context);
        // The ad SDK that hosts these renders starts Universal Image Loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    @After
    public void tearDown() {
        // ImageLoader is a process-wide singleton, so destroying it lets the next setUp initialise
        // it again with that test's context.
        ImageLoader.getInstance().destroy();
        System.clearProperty("stubs.sdkconfig.showButton");
    }

    /**
     * The images list may be null or empty; several tests rely on that to reach the fallback
     * renders.
     */
    private NativeAd<Object> ad(List<String> images) {
        return new NativeAd<>().setTitle("Title").setDescription("Text").setBtnText("Go")
                .setIconUrl(ICON).setImageUrlList(images).setAdTag(R.drawable.sceneadsdk_ad_tag)
                .setAdListener(() -> closed++);
    }

    private NativeAd<Object> ad() {
        return ad(Collections.singletonList("file:///nowhere/image.png"));
    }

    /** Binds the ad into the render and checks every view the render names. */
    private void checkBound(NativeAdRender render, NativeAd<Object> ad, String label) {
        // Emptying the parent leaves only this render in it, which lets the close check expect
        // zero children after a close.
        parent.removeAllViews();
        parent.addView(render.getRootView());
        render.setNativeData(ad);
        TextView title = render.getTitleView(), subtitle = render.getSubtitleView(), button = render.getButtonView();
        if (title != null) assertEquals(label, "Title", title.getText().toString());
        if (subtitle != null) assertEquals(label, "Text", subtitle.getText().toString());
        // When a render returns the same TextView as subtitle and button, that view holds the
        // description, so the "Go" check is skipped.
        if (button != null && button != subtitle) assertEquals(label, "Go", button.getText().toString());
        ImageView icon = render.getIconView();
        // The key the loader records starts with the URI and adds the target size, so only the
        // prefix is compared.
        if (icon != null) assertTrue(label, ImageLoader.getInstance().getLoadingUriForView(icon).startsWith(ICON));
        if (render.getAdTagView() != null) assertEquals(label, View.VISIBLE, render.getAdTagView().getVisibility());
        // The cast assumes that each render under test extends BaseNativeAdRender; one with a
        // renderer set must have put at least one child into its container.
        if (((BaseNativeAdRender) render).renderer != null) assertTrue(label, render.getContainer().getChildCount() > 0);
        // Reading the count first makes the check relative: one click must add exactly one.
        int clicks = ad.getClickCount();
        render.getClickTarget().performClick();
        assertEquals(label, clicks + 1, ad.getClickCount());
    }

    @Test
    public void everyNativeStyleBindsTheAdAndClosesOnTheCloseButton() {
        // Each row is a style number and the class it must produce; several numbers share a class,
        // as 3 and 4 both give NativeAdStyle28, and 999 gives NativeAdStyle1Render.
        Object[][] table = {
                {1, NativeAdStyle2.class}, {3, NativeAdStyle28.class}, {4, NativeAdStyle28.class},
                {10, NativeAdStyle30.class}, {11, NativeAdStyle31.class}, {13, NativeAdStyle32.class},
                {14, NativeAdStyle33.class}, {15, NativeAdStyle35.class}, {55, NativeAdStyle34.class},
                {21, NativeAdStyle10Render.class}, {22, NativeAdStyle10Render.class},
                {23, NativeAdStyle11Render.class}, {24, NativeAdStyle11Render.class},
                {34, NativeAdStyle12Render.class}, {35, NativeAdStyle13Render.class},
                {36, NativeAdStyle14Render.class}, {37, NativeAdStyle15Render.class},
                {38, NativeAdStyle16.class}, {39, NativeAdStyle17.class}, {40, NativeAdStyle18.class},
                {41, NativeAdStyle19.class}, {42, NativeAdStyle20.class}, {43, NativeAdStyle21.class},
                {44, NativeAdStyle22.class}, {45, NativeAdStyle23.class}, {46, NativeAdStyle24.class},
                {47, NativeAdStyle25.class}, {48, NativeAdStyle26.class}, {49, NativeAdCase49Render.class},
                {999, NativeAdStyle1Render.class},
        };
        for (Object[] row : table) {
            String label = "style " + row[0];
            // One ad() goes to creation and another to binding, so the click count checked in
            // checkBound is the bound ad's.
            NativeAdRender render = AdRenderFactory.createAdView((int) row[0], context, parent, ad());
            assertSame(label, row[1], render.getClass());
            checkBound(render, ad(), label);
            View close = render.getCloseButton();
            // Some renders have no close button; where one exists, a click must remove the root
            // from the parent and call the listener exactly once.
            if (close != null) {
                int before = closed;
                close.performClick();
                assertEquals(label, 0, parent.getChildCount());
                assertEquals(label, before + 1, closed);
            }
        }
    }

    @Test
    public void everyInterstitialStyleBindsTheAdAndShowsItsCountdown() {
        // The third column is the countdown text expected after setCountdown(5); the wording
        // differs by style, and null marks a render with no countdown view.
        Object[][] table = {
                {6, InteractionStyle2View.class, "5s"}, {7, InteractionStyle3View.class, "5s"},
                {8, InteractionStyle4View.class, "5s"}, {9, InteractionStyle5View.class, "限时5秒领取"},
                {16, InteractionStyle6Render.class, "5s"}, {17, InteractionStyle7View.class, "限时5秒领取"},
                {18, InteractionStyle8Render.class, "5s"}, {19, InteractionStyle9Render.class, "限时5秒领取"},
                {20, AnimatedInteractionRender.class, "5s"}, {25, InteractionStyle11View.class, "5s"},
                {26, InteractionStyle12View.class, "5秒"}, {33, InteractionStyle13View.class, null},
                {50, NewsInteractionStyle14View.class, null}, {999, InteractionStyle1Render.class, "5s"},
        };
        for (Object[] row : table) {
            String label = "style " + row[0];
            CountdownAdRender render = AdRenderFactory.createBannerView((int) row[0], context, parent, ad());
            assertSame(label, row[1], render.getClass());
            checkBound(render, ad(), label);
            render.setCountdown(5);
            TextView countdown = render.getCountdownView();
            assertEquals(label, row[2], countdown == null ? null : countdown.getText().toString());
        }
    }

    @Test
    public void styleFourTakesTheMultiImageRenderForTwoOrMoreImages() {
        List<String> two = Arrays.asList("file:///nowhere/a.png", "file:///nowhere/b.png");
        // Two images turn style 4 into NativeAdStyle29, whose container gets one child per image
        // when bound.
        NativeAdRender many = AdRenderFactory.createAdView(4, context, parent, ad(two));
        assertSame(NativeAdStyle29.class, many.getClass());
        many.setNativeData(ad(two));
        assertEquals(2, many.getContainer().getChildCount());
        // With the flag false and a null image list, style 4 stays NativeAdStyle28.
        assertSame(NativeAdStyle28.class, AdRenderFactory.createAdViewWithFlag(4, context, parent, ad(null), false).getClass());
    }

    @Test
    public void anAdWithoutImagesOrAdvancedViewGetsTheFallback() {
        NativeAd<Object> empty = ad(Collections.emptyList());
        // With no images and no advanced view, native style 1 is replaced by NativeAdStyle35.
        NativeAdRender fallback = AdRenderFactory.createAdView(1, context, parent, empty);
        assertSame(NativeAdStyle35.class, fallback.getClass());
        checkBound(fallback, empty, "fallback");
        assertSame(NativeAdStyle35.class, AdRenderFactory.createAdView(38, context, parent, ad(null)).getClass());
        // For the countdown factory the same empty ad turns style 6 into InteractionStyle6Render
        // rather than InteractionStyle2View.
        assertSame(InteractionStyle6Render.class, AdRenderFactory.createBannerView(6, context, parent, empty).getClass());
        // With the flag false, both factories keep their mapped classes even for an empty ad.
        assertSame(NativeAdStyle2.class, AdRenderFactory.createAdViewWithFlag(1, context, parent, empty, false).getClass());
        assertSame(InteractionStyle2View.class, AdRenderFactory.createBannerViewWithFlag(6, context, parent, empty, false).getClass());
        // A null ad keeps style 1 on NativeAdStyle2.
        assertSame(NativeAdStyle2.class, AdRenderFactory.createAdView(1, context, parent, null).getClass());

        View video = new View(context);
        // The ad has an advanced view but no images, so no fallback is taken, and binding places
        // that view in the render's container.
        NativeAd<Object> advanced = ad(null).setAdvancedView(video);
        NativeAdRender render = AdRenderFactory.createAdView(1, context, parent, advanced);
        assertSame(NativeAdStyle2.class, render.getClass());
        render.setNativeData(advanced);
        assertSame(render.getContainer(), video.getParent());
    }

    @Test
    public void theConfigCanHideTheCloseButton() {
        // Read while the render is bound; tearDown clears it so it doesn't reach the other tests.
        System.setProperty("stubs.sdkconfig.showButton", "false");
        NativeAdRender render = AdRenderFactory.createAdView(1, context, parent, ad());
        render.setNativeData(ad());
        assertEquals(View.GONE, render.getCloseButton().getVisibility());
    }

    @Test
    public void styleFiveAndNineBreakLongButtonTextEveryTwoCharacters() {
        // Each case is input then expected text: lines of two characters joined by newlines, with
        // any odd last character on its own, as in "abcde" giving ab, cd, e; text of two
        // characters stays as it is.
        String[][] cases = {{"立即下载", "立即\n下载"}, {"abcde", "ab\ncd\ne"}, {"Go", "Go"}};
        for (int style : new int[]{9, 19}) {
            for (String[] c : cases) {
                // A fresh render for each case, so no earlier text carries over.
                CountdownAdRender render = AdRenderFactory.createBannerView(style, context, parent, ad());
                render.setNativeData(ad().setBtnText(c[0]));
                assertEquals(style + " " + c[0], c[1], render.getButtonView().getText().toString());
            }
        }
    }

    @Test
    public void countdownsEndTheirOwnWay() {
        for (int style : new int[]{999, 9, 17}) {
            CountdownAdRender render = AdRenderFactory.createBannerView(style, context, parent, ad());
            // At zero the countdown view stays visible, and only a negative value hides it.
            render.setCountdown(0);
            assertEquals("style " + style, View.VISIBLE, render.getCountdownView().getVisibility());
            render.setCountdown(-1);
            assertEquals("style " + style, View.GONE, render.getCountdownView().getVisibility());
        }
        CountdownAdRender style9 = AdRenderFactory.createBannerView(19, context, parent, ad());
        style9.setCountdown(0);
        // At zero style 19 shows its text without a number.
        assertEquals("限时领取", style9.getCountdownView().getText().toString());
        CountdownAdRender style12 = AdRenderFactory.createBannerView(26, context, parent, ad());
        style12.setCountdown(0);
        // At zero style 26 hides its countdown title row and shows its title image in its place.
        assertEquals(View.GONE, style12.getRootView().findViewById(R.id.ll_countdown_title).getVisibility());
        assertEquals(View.VISIBLE, style12.getRootView().findViewById(R.id.scene_title_iv).getVisibility());
    }
}
