/*
 * Robolectric tests of MainGameActivity against the local API server from AppTestSupport: the
 * start sequence and channel, the splash and its eCPM upload, forced and optional updates, WeChat
 * binding, and game events posted as CocosEvent through EventBus. setUp resets EventBus so
 * activities from earlier tests no longer receive events, and tearDown stops the server and clears
 * the WeChat properties. Tests call launch to get a running game, then post events and check the
 * game page's recorded calls, the server's request log, toasts and dialogs.
 */
package com.tornetra.animal_elimination.ui.activity

import android.Manifest
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import com.sun.net.httpserver.HttpServer
import com.tornetra.animal_elimination.AppContext
import com.tornetra.animal_elimination.AppTestSupport.requestsTo
import com.tornetra.animal_elimination.AppTestSupport.resetEventBus
import com.tornetra.animal_elimination.AppTestSupport.startServer
import com.tornetra.animal_elimination.AppTestSupport.waitUntil
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.common.ApiUrls
import com.tornetra.animal_elimination.service.UpdateApkService
import com.tornetra.animal_elimination.ui.dialog.DMDialog
import com.tornetra.animal_elimination.ui.dialog.UpdateDialog
import com.tornetra.animal_elimination.ui.widget.GameProgressBar
import com.tornetra.animal_elimination.utils.ChannelHelper
import com.tornetra.animal_elimination.utils.HeaderParamUtils
import com.xmiles.sceneadsdk.adcore.web.CommonWebViewActivity
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import org.cocos2dx.event.CocosEvent
import org.cocos2dx.javascript.AppActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainGameActivityTest {

    private lateinit var server: ApiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        resetEventBus()
    }

    @After
    fun tearDown() {
        // runCatching because server is lateinit and never set in the channel-less test, and the
        // WeChat test stops it itself.
        runCatching { server.stop() }
        listOf("stubs.wechat.installed", "stubs.wechat.auth", "stubs.wechat.uid", "stubs.wechat.openid")
            .forEach { System.clearProperty(it) }
    }

    /**
     * Launches the game with both permissions held, past the first entry's 1 s delay, until the
     * device info reply has run the start sequence.
     */
    private fun launch(grant: Boolean = true): ActivityController<MainGameActivity> {
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        val controller = Robolectric.buildActivity(MainGameActivity::class.java).setup()
        idleFor(1000)
        waitUntil { AppContext.isAgreePolicy }
        return controller
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * The game page is an AppActivity fragment found through getFragment; its calls list records
     * by name the methods the activity invoked on it.
     */
    private fun game(activity: MainGameActivity) = activity.getFragment(activity, AppActivity::class.java)!!

    private fun startedService(service: Class<*>): Intent? {
        // Drains started services until one of the given class turns up, dropping the others
        // before it; null when there is none.
        return generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == service.name }
    }

    private fun post(what: Int) {
        // Game events arrive as numbered CocosEvents; idling the looper lets their handlers finish
        // before the caller asserts.
        EventBus.getDefault().post(CocosEvent(what))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startSequenceRunsOnTheServersChannel() {
        server = startServer(channel = "10001")
        val controller = Robolectric.buildActivity(MainGameActivity::class.java).setup()
        val activity = controller.get()
        // Before any looper time the splash is up and no device info has gone out, since the
        // request waits for the delayed first entry.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.sv_main_start).visibility)
        assertTrue(requestsTo(server, "/callshow-account/api/user/setDeviceInfo").isEmpty())
        idleFor(1000)
        waitUntil { AppContext.isAgreePolicy }
        // The first request carries prdid 15720; the reply's channel 10001 becomes the app channel
        // and the agreement flag is stored.
        assertTrue(requestsTo(server, "/callshow-account/api/user/setDeviceInfo")[0].contains("\"prdid\":\"15720\""))
        assertEquals("10001", ChannelHelper.getChannel())
        assertTrue(HeaderParamUtils.getBoolean("isAgreePrivacyAgreement"))
        assertFalse(AppContext.instance.isStoreCheckHide())
        // Game event 1, posted by the game page once it is up, ended loading and checked for updates.
        assertTrue(game(activity).isAdded)
        // Progress 100 shows loading ended; the update check runs in the background, hence the
        // poll on the server's log.
        assertEquals(100, activity.requireViewById<GameProgressBar>(R.id.gpb_main).progress)
        waitUntil { requestsTo(server, "/callshow-account/api/sys/app/update").isNotEmpty() }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.cl_main_progress).visibility)
        // The start sequence also starts NotificationService.
        assertTrue(startedService(com.tornetra.animal_elimination.service.NotificationService::class.java) != null)
    }

    @Test
    fun replyWithoutAChannelStillStartsTheGame() {
        // Answers every path with success and empty data, so the device info reply has no channel.
        val noChannel = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        noChannel.createContext("/") { exchange ->
            val reply = """{"code":0,"message":"success","data":{}}""".toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        noChannel.start()
        // Points the app at this server the same way startServer does.
        System.setProperty("api.base.url", "http://127.0.0.1:${noChannel.address.port}/")
        try {
            val activity = launch().get()
            assertTrue(game(activity).isAdded)
            // Without a channel in the reply the game still loads and the channel stays default.
            assertEquals("default", ChannelHelper.getChannel())
        } finally {
            noChannel.stop(0)
        }
    }

    @Test
    fun splashShowsUploadsEcpmAndClosesIntoTheGame() {
        server = startServer()
        val activity = launch().get()
        val start = activity.requireViewById<View>(R.id.sv_main_start)
        // The ad in the splash container reads AD 20; the eCPM upload runs in the background, so
        // the server log is polled for ecpm 10.
        assertEquals("AD 20", (activity.requireViewById<android.view.ViewGroup>(R.id.fl_ad_container).getChildAt(0) as TextView).text)
        waitUntil { requestsTo(server, "/callshow-account/api/user/openScreenECPM").any { it.contains("\"ecpm\":10") } }
        assertEquals(View.VISIBLE, start.visibility)
        // Three more seconds hide the splash, and half a second after that the progress layout is
        // gone too.
        idleFor(3000)
        assertEquals(View.GONE, start.visibility)
        idleFor(500)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.cl_main_progress).visibility)
        // distinct allows replayGameMusic several times but no other GameMusic call.
        assertEquals(listOf("replayGameMusic"), game(activity).calls.filter { it.endsWith("GameMusic") }.distinct())
    }

    @Test
    fun forcedUpdateOpensTheDialogWhoseButtonDownloadsTheApk() {
        // versionCode 1051 is above the app's 1050, so the server offers an update, here a forced
        // one.
        server = startServer(versionCode = 1051, forceUpdate = true)
        launch()
        waitUntil { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("发现新版本 1.1.0", dialog.requireViewById<TextView>(R.id.tv_update_version).text.toString())
        assertEquals("大小：1.2M", dialog.requireViewById<TextView>(R.id.tv_update_size).text.toString())
        dialog.requireViewById<View>(R.id.btn_update_confirm).performClick()
        // The confirm button starts UpdateApkService with the apk URL and a target path;
        // Robolectric only records the start, so the service is run by hand.
        val download = startedService(UpdateApkService::class.java)!!
        assertEquals(server.baseUrl() + "update.apk", download.getStringExtra("downloadUrl"))
        val file = File(download.getStringExtra("downloadFilePath")!!)
        Robolectric.buildService(UpdateApkService::class.java, download).create().startCommand(0, 1)
        // The download is asynchronous; the content checked is what startServer wrote to
        // update.apk.
        waitUntil { file.exists() }
        assertEquals("new version", file.readText())
        dialog.requireViewById<View>(R.id.btn_update_close).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun nonForcedUpdateTellsTheGameAndEvent12DownloadsOnceWithinTwoSeconds() {
        server = startServer(versionCode = 1051)
        val activity = launch().get()
        // An optional update reaches the game through showNewVersionTips and opens no dialog.
        waitUntil { "showNewVersionTips" in game(activity).calls }
        assertNull(ShadowDialog.getLatestDialog())
        // Not while the download service runs.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, UpdateApkService::class.java) }
        // Listing UpdateApkService as running makes event 12 toast instead of starting a second
        // download.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        post(12)
        assertNull(startedService(UpdateApkService::class.java))
        assertEquals("新版本正在后台下载", ShadowToast.getTextOfLatestToast())
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf())
        // With the list empty, event 12 starts the download into a file named after version 1.1.0.
        post(12)
        val download = startedService(UpdateApkService::class.java)!!
        assertEquals(server.baseUrl() + "update.apk", download.getStringExtra("downloadUrl"))
        assertTrue(download.getStringExtra("downloadFilePath")!!.endsWith("animal_elimination_1.1.0.apk"))
        // Reset so an older toast cannot satisfy the check; an immediate second event 12 falls
        // within two seconds and starts nothing.
        ShadowToast.reset()
        post(12)
        assertNull(startedService(UpdateApkService::class.java))
        assertEquals("新版本正在后台下载", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wechatBindingReachesTheServerAndTheGame() {
        server = startServer()
        val activity = launch().get()
        // With WeChat reported as not installed, event 6 only toasts.
        post(6)
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        System.setProperty("stubs.wechat.installed", "true")
        System.setProperty("stubs.wechat.uid", "u1")
        System.setProperty("stubs.wechat.openid", "o1")
        post(6)
        waitUntil { "bindWechatSuccess" in game(activity).calls }
        // The bind request carries the openid from the property and gender 0.
        assertTrue(requestsTo(server, "/fast-account/api/cashOut/bindWeChat")[0].contains("\"openId\":\"o1\",\"gender\":\"0\""))
        // The server refuses a second user for the same WeChat account.
        System.setProperty("stubs.wechat.uid", "u2")
        post(6)
        waitUntil { "bindWechatFailed" in game(activity).calls }
        assertEquals("this WeChat account is bound to another user", ShadowToast.getTextOfLatestToast())
        // Cancel and error each toast and count as failures; with the refused second user that
        // makes three.
        System.setProperty("stubs.wechat.auth", "cancel")
        post(6)
        assertEquals("微信授权已取消", ShadowToast.getTextOfLatestToast())
        System.setProperty("stubs.wechat.auth", "error")
        post(6)
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast())
        assertEquals(3, game(activity).calls.count { it == "bindWechatFailed" })
        System.setProperty("stubs.wechat.auth", "complete")
        // With the server stopped the request fails, giving a fourth failure and a generic toast.
        server.stop()
        post(6)
        waitUntil { game(activity).calls.count { it == "bindWechatFailed" } == 4 }
        assertEquals("绑定微信失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun gameEventsBackKeyAndDebugDialogAct() {
        server = startServer()
        val controller = launch()
        val activity = controller.get()
        val shadow = shadowOf(activity)
        // Event 10 stops the splash from showing again on return.
        post(10)
        assertFalse(AppContext.instance.canShowStart())
        post(11)
        assertEquals(CustomerServiceActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        // Event 16 sends device info again, so the server should see a third request.
        post(16)
        waitUntil { requestsTo(server, "/callshow-account/api/user/setDeviceInfo").size == 3 }
        // Events 17, 18 and 19 open web pages: the one whose URL is logout, the policy page and
        // the agreement in the ad SDK's web activity.
        post(17)
        assertEquals("logout", shadow.nextStartedActivity.getStringExtra("htmlUrl"))
        post(18)
        assertEquals(ApiUrls.policyUrl, shadow.nextStartedActivity.getStringExtra("htmlUrl"))
        post(19)
        val agreement = shadow.nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, agreement.component!!.className)
        assertEquals(ApiUrls.agreementUrl, agreement.getStringExtra("htmlUrl"))
        // No update was offered, so event 12 has nothing to download.
        post(12)
        assertNull(startedService(UpdateApkService::class.java))
        // Back is handed to the game instead of closing the activity.
        activity.onBackPressed()
        assertEquals("onGameBackPressed", game(activity).calls.last())
        assertFalse(activity.isFinishing)
        // The debug label starts hidden; once visible, its long click opens DMDialog, whose hide
        // button hides it again.
        val debugMode = activity.requireViewById<View>(R.id.tv_debug_mode)
        debugMode.visibility = View.VISIBLE
        debugMode.performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as DMDialog
        dialog.requireViewById<View>(R.id.btn_dm_hide).performClick()
        assertEquals(View.GONE, debugMode.visibility)
        // Event 2 finishes the activity.
        post(2)
        assertTrue(activity.isFinishing)
    }
}
