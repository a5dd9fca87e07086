/*
 * Tests of the permission flow. The first starts MainGameActivity against a local server, waits
 * for policy agreement, and then feeds PermissionFragment a fully denied result. It checks the
 * toast and the app-details settings intent, then returns from settings twice, without and then
 * with the permissions, and waits for a second setDeviceInfo request. The second test runs
 * RationaleChain over permission names with a handler that either holds the chain or lets it go
 * on, and checks which names were offered and which booleans reached the final callback.
 */
package com.tornetra.animal_elimination.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import com.tornetra.animal_elimination.AppContext
import com.tornetra.animal_elimination.AppTestSupport.requestsTo
import com.tornetra.animal_elimination.AppTestSupport.resetEventBus
import com.tornetra.animal_elimination.AppTestSupport.startServer
import com.tornetra.animal_elimination.AppTestSupport.waitUntil
import com.tornetra.animal_elimination.ui.activity.MainGameActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PermissionRequestTest {

    /**
     * The order here matches the two results passed to onRequestPermissionsResult below.
     */
    private val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Test
    fun deniedPermissionsOpenTheSettingsWhoseReturnChecksAgain() {
        // Starts from a fresh event bus and a local server whose received requests are counted at
        // the end.
        resetEventBus()
        val server = startServer()
        val activity = Robolectric.buildActivity(MainGameActivity::class.java).setup().get()
        // One second of looper time lets the tasks posted during activity setup run before the
        // test polls for the policy flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { AppContext.isAgreePolicy }
        val fragment = PermissionFragment.getInstance(activity)
        val denied = PackageManager.PERMISSION_DENIED
        // Both entries are denied, so the fragment takes the path that shows the toast and opens
        // the settings screen.
        fragment.onRequestPermissionsResult(23742, permissions, intArrayOf(denied, denied))
        assertEquals("缺少必要权限，请在设置中允许", ShadowToast.getTextOfLatestToast())
        // The intent the activity started last, which must target this app's details screen.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.tornetra.animal_elimination", settings.dataString)
        // Back from the settings screen without the permissions, then with them.
        fragment.onActivityResult(11432, Activity.RESULT_CANCELED, null)
        assertEquals("权限申请失败", ShadowToast.getTextOfLatestToast())
        // Grants both permissions at the application level, so the second return from settings
        // finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        fragment.onActivityResult(11432, Activity.RESULT_CANCELED, null)
        // Polls until the server has recorded two setDeviceInfo requests; the server is stopped
        // only after that.
        waitUntil { requestsTo(server, "/callshow-account/api/user/setDeviceInfo").size == 2 }
        server.stop()
    }

    @Test
    fun rationaleChainOffersEachPermissionThatNeedsOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Only "a" and "c" report needing a rationale, so the chain passes over "b" without
        // offering it.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale("a", true)
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale("c", true)
        val fragment = PermissionFragment.getInstance(activity)
        val offered = mutableListOf<String>()
        val results = mutableListOf<Boolean>()
        var waiting: RationaleChain? = null
        // For "a" the handler keeps the chain and returns true, which holds the chain there; for
        // "c" it returns false, and the chain runs on to its end.
        RationaleChain(listOf("a", "b", "c").iterator(), fragment, { permission, chain ->
            offered += permission
            if (permission == "a") waiting = chain
            permission == "a"
        }) { results += it }.proceed()
        // Held at "a": nothing else is offered and no result is delivered until proceed is called
        // again.
        assertEquals(listOf("a"), offered)
        assertTrue(results.isEmpty())
        waiting!!.proceed()
        assertEquals(listOf("a", "c"), offered)
        // Resuming skips "b", offers "c", and then ends with true.
        assertEquals(listOf(true), results)
        // The handler cancels from inside its call, so the chain stops at "a" and reports false,
        // and "c" is never offered.
        RationaleChain(listOf("a", "b", "c").iterator(), fragment, { permission, chain ->
            offered += permission
            chain.cancel()
            true
        }) { results += it }.proceed()
        assertEquals(listOf("a", "c", "a"), offered)
        assertEquals(listOf(true, false), results)
    }
}
