/*
 * Tests SplashClickEyeManager.attachClickEye, which returns a wrapper and adds it to the content
 * view only after an animation. attach() builds a real activity and a manually laid-out 320x470
 * container around a splash view, binds them, and hands back the wrapper. The tests idle the main
 * looper past the animation, then check the wrapper's parent, size and offsets and the listener's
 * calls. A null size from the bind supplier falls back to a size computed from the screen. The
 * manager is a singleton, and each attach binds it again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashClickEyeManagerTest {
    /**
     * Records the listener's calls in order, so the whole sequence can be compared as one string.
     */
    private final List<String> events = new ArrayList<>();

    private final SplashClickEyeManager.ClickEyeListener listener = new SplashClickEyeManager.ClickEyeListener() {
        public void onStart(int duration) { events.add("start " + duration); }
        public void onFinished() { events.add("finished"); }
    };

    /** Binds a splash view filling a 320x470 container, then attaches the click-eye window. */
    private ViewGroup attach(int[] clickEyeSizeDp, ViewGroup[] content) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        content[0] = activity.findViewById(android.R.id.content);
        FrameLayout container = new FrameLayout(activity);
        View splash = new View(activity);
        container.addView(splash);
        content[0].addView(container);
        // The container and the splash view are laid out by hand so that their sizes are known
        // without a layout pass.
        container.layout(0, 0, 320, 470);
        splash.layout(0, 0, 320, 470);
        SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
        // The supplier gives the ad's click-eye size in dp, and null means the ad has none.
        manager.bind(() -> clickEyeSizeDp, splash, container);
        FrameLayout clickEyeRoot = new FrameLayout(activity);
        content[0].addView(clickEyeRoot);
        return manager.attachClickEye(clickEyeRoot, content[0], listener);
    }

    @Test
    public void attachClickEyeAnimatesThenPlacesTheWrapperInTheContentView() {
        ViewGroup[] content = new ViewGroup[1];
        ViewGroup wrapper = attach(new int[]{100, 178}, content);
        // The wrapper stays detached until the animation ends.
        assertNull(wrapper.getParent());
        // Idling for 400 ms runs past the 300 ms animation reported to onStart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertSame(content[0], wrapper.getParent());
        // Here dp and px are equal at the default density, so 100 dp is 100 px.
        assertEquals(100, wrapper.getLayoutParams().width);
        assertEquals(178, wrapper.getLayoutParams().height);
        // Right-aligned 16 dp from the 320 px wide container's edge, 100 dp above its 470 px bottom.
        assertEquals(320 - 16 - 100, wrapper.getTranslationX(), 0);
        // 470 - 100 - 178 = 192 px from the top.
        assertEquals(470 - 100 - 178, wrapper.getTranslationY(), 0);
        assertEquals(1, wrapper.getChildCount());
        // onStart gets the 300 ms duration, and onFinished follows once.
        assertEquals("[start 300, finished]", events.toString());
    }

    @Test
    public void withoutAnAdSizeTheWindowIs30PercentOfTheShorterSideAt9To16() {
        ViewGroup[] content = new ViewGroup[1];
        ViewGroup wrapper = attach(null, content);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Robolectric's screen is 320x470 px: 30% of 320 is 96, and 96 * 16 / 9 is 170.
        assertEquals(96, wrapper.getLayoutParams().width);
        assertEquals(170, wrapper.getLayoutParams().height);
        // A null root gives null instead of a wrapper.
        assertNull(SplashClickEyeManager.getInstance().attachClickEye(null, content[0], listener));
    }
}
