/*
 * Robolectric tests of three helpers: SceneWebLauncher opening pages in the ad SDK's web activity,
 * ImageLoader showing a placeholder before the real image, and the OPPO push service logging each
 * message it receives. Each test acts first and then reads the results from the application's
 * started activities, the image view's drawable or the log.
 */
package com.tornetra.animal_elimination

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import com.tornetra.animal_elimination.AppTestSupport.waitUntil
import com.tornetra.animal_elimination.common.ApiUrls
import com.tornetra.animal_elimination.push.OPPOPushMessageService
import com.tornetra.animal_elimination.utils.ImageLoader
import com.tornetra.animal_elimination.utils.SceneWebLauncher
import com.xmiles.sceneadsdk.adcore.web.CommonWebViewActivity
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PagesImagesPushTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun scenePagesOpenThroughTheAdSdk() {
        val launched = mutableListOf<Intent>()
        SceneWebLauncher.openWheel()
        SceneWebLauncher.openIdiomAnswer()
        SceneWebLauncher.openLuckReversal()
        SceneWebLauncher.openGoldenEggWebview()
        SceneWebLauncher.openConfiguredWebview()
        SceneWebLauncher.launchJson("")
        // Pulls started intents until none is left and reverses them, so the list follows the
        // order of the calls above.
        generateSequence { shadowOf(app).nextStartedActivity }.toCollection(launched).reverse()
        assertTrue(launched.all { it.component!!.className == CommonWebViewActivity::class.java.name })
        // Six calls but five expected types, so one call starts no page; index 3 is the golden-egg
        // page and index 4 the configured page with the scene ad URL.
        assertEquals(listOf("wheel", "idiom_answer", "luckReversal", "webview", "webview"),
            launched.map { JSONObject(it.getStringExtra("launchParams")!!).getString("type") })
        assertEquals("幸运砸金蛋", launched[3].getStringExtra("title"))
        assertEquals(ApiUrls.instance.getScenadUrl(), launched[4].getStringExtra("htmlUrl"))
    }

    @Test
    fun imageLoaderShowsThePlaceholderUntilTheImageLoads() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val file = File(app.cacheDir, "picture.png")
        // A real 4 by 4 PNG on disk gives the loader something to decode.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val image = ImageView(activity).apply { layoutParams = ViewGroup.LayoutParams(40, 40) }
        ImageLoader.load(activity, file.path, image, R.mipmap.ic_launcher)
        assertNotNull(image.drawable)
        // The placeholder is set synchronously; waitUntil then idles the main looper until the
        // decoded image replaces it, compared by identity.
        val placeholder = image.drawable
        waitUntil { image.drawable !== placeholder }
    }

    @Test
    fun oppoPushMessagesAreHandledThenLogged() {
        val intent = Intent(app, OPPOPushMessageService::class.java)
            .putExtra("appMessage", "app message").putExtra("noticeMessage", "notice message")
        Robolectric.buildService(OPPOPushMessageService::class.java, intent).create().startCommand(0, 1)
        val logged = ShadowLog.getLogsForTag("LogUtils").map { it.msg }
        // One start carries both extras; the log shows the app message first and the notice
        // second, each after the prefix the service writes.
        assertEquals(listOf("-- Oppo  app message", "-- Oppo  notice message"), logged)
    }
}
