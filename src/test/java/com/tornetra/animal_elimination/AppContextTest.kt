/*
 * Robolectric tests of the application class: start-up from the manifest and outside the listed
 * processes, the request header and its signature built from device values, user groups taken from
 * the Android ID's last character, the choice of push id, the phead map, and the splash that
 * reopens after ten seconds in the background. Tests change device values by writing the Android
 * ID into secure settings, and they use waitUntil, which idles the main looper until a condition
 * holds.
 */
package com.tornetra.animal_elimination

import android.Manifest
import android.app.ActivityManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.tornetra.animal_elimination.AppTestSupport.resetEventBus
import com.tornetra.animal_elimination.AppTestSupport.startServer
import com.tornetra.animal_elimination.AppTestSupport.waitUntil
import com.tornetra.animal_elimination.http.header.BaseRequestData
import com.tornetra.animal_elimination.http.header.RequestHeader
import com.tornetra.animal_elimination.push.bean.PushId
import com.tornetra.animal_elimination.ui.activity.CustomerServiceActivity
import com.tornetra.animal_elimination.ui.activity.MainGameActivity
import com.tornetra.animal_elimination.ui.activity.TransferActivity
import com.tornetra.animal_elimination.utils.HeaderParamUtils
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk
import java.security.MessageDigest
import java.time.Duration
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppContextTest {

    companion object {
        /**
         * Set before any test and cleared after the class, so the OAID the app records during
         * start-up is oaid-1, which appStartsFromTheManifest and the header test both expect.
         */
        @BeforeClass
        @JvmStatic
        fun oaid() {
            System.setProperty("stubs.oaid", "oaid-1")
        }

        @AfterClass
        @JvmStatic
        fun noOaid() {
            System.clearProperty("stubs.oaid")
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as AppContext

    private fun setAndroidId(id: String) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, id)
    }

    /**
     * Advances the main looper's clock by whole seconds and runs the tasks that fall due, which is
     * how the splash tests simulate time spent in the background.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun appStartsFromTheManifest() {
        assertSame(app, AppContext.instance)
        // A stored first-open time above 0 shows that onCreate ran the SDK setup; the process test
        // expects the opposite.
        assertTrue(HeaderParamUtils.getLong("firstOpenAppTime") > 0)
        assertEquals(JPushInterface.getRegistrationID(app), app.getPushId())
        assertTrue(ShadowLog.getLogs().any { it.tag.trim() == ".AnimalElimination" && it.msg.startsWith("local storage init status") })
        waitUntil { HeaderParamUtils.getString("oaid") == "oaid-1" }
        assertEquals("oaid-1", AppContext.mOaId)
        // Without consent the ad SDK is only pre-initialised; consent brings the full init.
        assertSame(RequestHeaderJsonProvider, SceneAdSdk.getPreInitParams().requestHeaderProvider)
        val before = SceneAdSdk.getInitParams()
        // Consent is granted by hand here and withdrawn at the end, so the flag does not leak into
        // later tests.
        AppContext.isAgreePolicy = true
        app.initDangerSDK()
        assertNotSame(before, SceneAdSdk.getInitParams())
        assertFalse(SceneAdSdk.lockScreen().isEnable)
        AppContext.isAgreePolicy = false
    }

    @Test
    fun startOutsideTheListedProcessesSkipsTheSdkSetup() {
        // An empty process list leaves the current process unlisted, so onCreate must keep the
        // firstOpenAppTime of 0 written just before it.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf())
        HeaderParamUtils.putLong("firstOpenAppTime", 0)
        app.onCreate()
        assertEquals(0, HeaderParamUtils.getLong("firstOpenAppTime"))
    }

    @Test
    fun requestHeaderAndSignatureComeFromTheDeviceValues() {
        setAndroidId("a1b2c3d4e5f60719")
        // Waits until the OAID is stored; an unset one would reach phead as an empty string.
        waitUntil { HeaderParamUtils.getString("oaid") != null }
        val body = JSONObject(Gson().toJson(BaseRequestData()))
        val phead = body.getJSONObject("phead")
        assertEquals("a1b2c3d4e5f60719", phead.getString("phoneid"))
        assertEquals(1050, phead.getInt("cversion"))
        assertEquals("1.0.5", phead.getString("cversionname"))
        assertEquals("default", phead.getString("channel"))
        assertEquals("oaid-1", phead.getString("oaid"))
        assertEquals("A", phead.getString("ab_user_type"))
        assertEquals(1, phead.getInt("eight_user_type"))
        assertEquals(app.getPushId(), phead.getString("gt_cid"))
        // The sign is the lowercase hex MD5 of prdId, phoneId, timestamp and key joined like query
        // parameters in that order; the timestamp comes from the body, so the check does not
        // depend on the clock.
        val text = "prdId=15720&phoneId=a1b2c3d4e5f60719&timestamp=${body.getLong("timestamp")}&key=YOUR_SIGN_KEY"
        val md5 = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals(md5, body.getString("sign"))
        assertEquals("a1b2c3d4e5f60719", RequestHeaderJsonProvider.getRequestHeader()!!.getString("phoneid"))
    }

    @Test
    fun userGroupsComeFromTheLastCharacterOfTheId() {
        // Worked cases for the last character: 9 gives 1, f and F both give 7, z gives 3 and -
        // gives 0, so letter case does not change the group.
        val groups = mapOf('9' to 1, 'f' to 7, 'F' to 7, 'z' to 3, '-' to 0)
        for ((last, group) in groups) {
            setAndroidId("abc$last")
            assertEquals(group, app.getEightUserType())
        }
        setAndroidId("abc1")
        assertTrue(app.isUserTypeA())
        setAndroidId("abc0")
        assertFalse(app.isUserTypeA())
    }

    @Test
    fun setPushIdKeepsTheFirstIdOfEachCid() {
        val jpush = app.getPushId()
        // After these calls getPushId returns hms while the header keeps the JPush id with gt_type
        // 1; offering an id again under another type changes neither.
        app.setPushId(PushId("hms", 2))
        app.setPushId(PushId("hms", 3))
        assertEquals("hms", app.getPushId())
        app.setPushId(PushId(jpush, 4))
        assertEquals("hms", app.getPushId())
        val header = AppContext.buildRequestHeader()
        assertEquals(jpush, header.gt_cid)
        assertEquals(1, header.gt_type)
    }

    @Test
    fun pheadMapTurnsOnlySomeNullsIntoText() {
        // With no values set, channel becomes the text null, the five listed fields become empty
        // strings, the other four stay real nulls, pversion is 1 and keys come out sorted.
        val map = RequestHeader().pheadMap
        assertEquals("null", map["channel"])
        listOf("imsi", "imei", "oaid", "shumeng_query_id", "ab_user_type").forEach { assertEquals("", map[it]) }
        listOf("phoneid", "sys", "access_token", "original_channel").forEach { assertTrue(map.containsKey(it) && map[it] == null) }
        assertEquals("1", map["pversion"])
        assertEquals(map.keys.sorted(), map.keys.toList())
    }

    @Test
    fun splashReturnsOnlyAfterTenSecondsAndWhenAllowed() {
        val controller = Robolectric.buildActivity(CustomerServiceActivity::class.java).setup()
        // Stops the activity, lets the given seconds pass and resumes it, returning what the
        // application started meanwhile; null means no splash was launched.
        fun backgroundFor(seconds: Long): Intent? {
            controller.pause().stop()
            idleFor(seconds)
            controller.restart().resume()
            return shadowOf(app).nextStartedActivity
        }
        // Hidden while the store check is on, until the device-info reply turns it off.
        assertNull(backgroundFor(10))
        app.setStoreCheckHide(false)
        assertNull(backgroundFor(9))
        val transfer = backgroundFor(10)!!
        assertEquals(TransferActivity::class.java.name, transfer.component!!.className)
        assertTrue(transfer.getBooleanExtra("justShowStart", false))
        // A false canShowStart and a logged-out SDK each block the splash on their own, so each is
        // restored before the next step.
        app.setCanShowStart(false)
        assertNull(backgroundFor(10))
        app.setCanShowStart(true)
        System.setProperty("stubs.sdk.loggedOut", "true")
        assertNull(backgroundFor(10))
        System.clearProperty("stubs.sdk.loggedOut")
    }

    @Test
    fun splashOpensAgainAfterTenSecondsInTheBackground() {
        // MainGameActivity registers on EventBus's default instance, which would otherwise still
        // hold activities from earlier tests.
        resetEventBus()
        val server = startServer()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(MainGameActivity::class.java).setup()
        idleFor(1)
        waitUntil { AppContext.isAgreePolicy }
        val start = controller.get().requireViewById<View>(R.id.sv_main_start)
        idleFor(4)
        assertEquals(View.GONE, start.visibility)
        controller.pause().stop()
        idleFor(10)
        controller.restart().resume()
        // Returning after ten seconds starts TransferActivity; the intent it starts in turn goes
        // back to the game through newIntent, which shows the splash again and hides it four
        // seconds later.
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        controller.newIntent(shadowOf(transfer.get()).nextStartedActivity)
        assertEquals(View.VISIBLE, start.visibility)
        idleFor(4)
        assertEquals(View.GONE, start.visibility)
        server.stop()
    }
}
