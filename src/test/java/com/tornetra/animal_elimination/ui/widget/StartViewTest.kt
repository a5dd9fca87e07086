/*
 * Robolectric tests that drive a StartView inside a bare activity and count how often it reports
 * that it finished. Before each start the tests set stubs.ad.* system properties, then advance
 * virtual time on the paused main looper. The finish callback only increments finished, so every
 * assertion reads that counter. startView sets the callback and allow-finish before calling start,
 * so a finish reached during start is already governed by both.
 */
package com.tornetra.animal_elimination.ui.widget

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.tornetra.animal_elimination.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartViewTest {

    /**
     * Shared by every view a test builds, so a second view in the same test keeps adding to the
     * same count: the first test expects 2 after its second view.
     */
    private var finished = 0

    @After
    fun tearDown() {
        // System properties live for the whole JVM, so clearing them after each test keeps one
        // test's ad settings from reaching the next.
        listOf("stubs.ad.showMs", "stubs.ad.loadMs", "stubs.ad.fail", "stubs.ad.close").forEach { System.clearProperty(it) }
    }

    private fun startView(allowFinish: Boolean): StartView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = StartView(activity)
        activity.setContentView(view)
        view.setFinishStartViewCallback(object : StartView.Callback {
            override fun finishStartView() {
                finished++
            }

            override fun onAdLoaded() {
            }
        })
        view.setAllowFinish(allowFinish)
        view.start(activity)
        return view
    }

    /**
     * Runs every task posted to the main looper that falls due within the given span of virtual
     * time; 0 runs only tasks already due.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun closeWaitsWhileFinishingIsNotAllowed() {
        System.setProperty("stubs.ad.showMs", "0")
        val closed = startView(false)
        idleFor(10000)
        // While finishing is not allowed, the close is only recorded as a request, and the
        // callback is not called.
        assertTrue(closed.isFinishRequested())
        assertEquals(0, finished)
        // Allowing finish runs the held request at once, with no looper idle: the count becomes 1
        // and the request flag clears.
        closed.setAllowFinish(true)
        assertEquals(1, finished)
        assertFalse(closed.isFinishRequested())
        // A failed load closes at once when finishing becomes allowed.
        System.setProperty("stubs.ad.fail", "no fill")
        val failed = startView(false)
        idleFor(10000)
        // Still 1 after ten seconds, so the failed view finished nothing while finishing was
        // disallowed.
        assertEquals(1, finished)
        failed.setAllowFinish(true)
        assertEquals(2, finished)
    }

    @Test
    fun returningFromAClickedAdCloses() {
        System.setProperty("stubs.ad.close", "none")
        val view = startView(true)
        idleFor(0)
        // Leaving and returning without a click keeps the ad on screen.
        view.onResume()
        view.onPause()
        view.onResume()
        // Clicks the first child of the ad container, standing in for a tap on the ad itself.
        view.requireViewById<ViewGroup>(R.id.fl_ad_container).getChildAt(0).performClick()
        view.onPause()
        assertEquals(0, finished)
        view.onResume()
        assertEquals(1, finished)
    }

    @Test
    fun slowAdClosesTwoSecondsAfterTheFiveSecondTimeout() {
        System.setProperty("stubs.ad.loadMs", "60000")
        startView(true)
        // The five-second timeout plus two seconds makes 7000 ms, so at 6999 ms nothing has
        // finished, and one more millisecond reaches it.
        idleFor(6999)
        assertEquals(0, finished)
        idleFor(1)
        assertEquals(1, finished)
    }
}
