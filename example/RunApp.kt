// The README's run command (mvn -B -q test -Prun): starts the API server stand-in, then the app under
// Robolectric, its host: AppContext from the manifest, MainGameActivity through the splash, device
// info, the game's load, the update check and the notification. Prints what happened and saves the
// main screen to target/main-screen.png.
import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import apiserver.ApiServer
import com.tornetra.animal_elimination.AppContext
import com.tornetra.animal_elimination.service.NotificationService
import com.tornetra.animal_elimination.ui.activity.MainGameActivity
import java.io.File
import java.time.Duration
import org.cocos2dx.javascript.AppActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes the decor view draw real pixels, which the screenshot at the end
 * depends on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {

    companion object {
        val server = ApiServer(File("stubs/apiserver/api-data.json"))

        /** Before the app is created, so AppContext already sees the server. */
        @BeforeClass @JvmStatic
        fun startServer() {
            server.start(0)
            // ApiUrls.getBaseUrl reads this property on every call and adds a trailing slash, so
            // it must be set before the app sends its first request.
            System.setProperty("api.base.url", server.baseUrl())
        }
    }

    /**
     * A getter, so each use fetches the shadow of the main looper afresh.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun waitUntil(done: () -> Boolean) {
        // The deadline is 10 s, given as 10_000_000_000 nanoseconds. When it passes, check throws
        // IllegalStateException("timed out") and the run fails.
        val end = System.nanoTime() + 10_000_000_000L
        while (!done()) {
            check(System.nanoTime() < end) { "timed out" }
            // Runs tasks that are queued on the main looper, including replies that ApiClient's
            // background threads post through the main handler.
            looper.idle()
            // Gives the background request threads real time to finish before the condition is
            // checked again.
            Thread.sleep(5)
        }
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE drops its whole subtree, so a GONE
     * group holding two labels adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> listOf()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /** The visible views of the activity's layout, bottom to top, each with the texts it shows. */
    private fun screen(activity: Activity): String {
        // The first child of android.R.id.content is the root of the layout passed to
        // setContentView. The cast fails if that root is not a ViewGroup.
        val root = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // Each visible direct child is named by its resource entry name. getResourceEntryName
        // throws for a child without an id.
        return (0 until root.childCount).map { root.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
            .joinToString { activity.resources.getResourceEntryName(it.id) + " " + texts(it) }
    }

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val out = mutableListOf("app: ${app.javaClass.name}, API server at ${server.baseUrl()}")
        try {
            // The user grants what the app asks for.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // setup() drives the activity through create, start, post-create, resume and becoming
            // visible.
            val activity = Robolectric.buildActivity(MainGameActivity::class.java).setup().get()
            out += "launched: " + screen(activity)
            // Advances the paused clock one second so that main-thread posts delayed by up to that
            // amount run.
            looper.idleFor(Duration.ofSeconds(1))
            waitUntil { AppContext.isAgreePolicy }
            out += "device info answered, start sequence: " + screen(activity)
            // The !! fails the run when the game page is not among the navigation host's child
            // fragments.
            val game = activity.getFragment(activity, AppActivity::class.java)!!
            waitUntil { "showNewVersionTips" in game.calls }
            out += "game loaded, update offered: " + screen(activity)
            looper.idleFor(Duration.ofSeconds(1))
            // Takes the intent the app used to start its service, so the service built below
            // receives the same extras.
            val started = shadowOf(app).nextStartedService
            val service = Robolectric.buildService(NotificationService::class.java, started).create().startCommand(0, 1).get()
            // Five more seconds of looper time for the service's delayed work before its
            // foreground notification is read.
            looper.idleFor(Duration.ofSeconds(5))
            val notification = shadowOf(service).lastForegroundNotification
            // The RemoteViews are inflated into a throwaway FrameLayout parent so that texts() can
            // read the labels they show.
            val view = notification.contentView.apply(app, FrameLayout(app))
            out += "notification ${shadowOf(service).lastForegroundNotificationId}: " + texts(view)
            out += "splash closed, main screen: " + screen(activity)
            out += "game calls: " + game.calls
            // Each recorded request is cut to its first 150 characters.
            server.requests().forEach { out += "server got: " + it.take(150) }
            val decor = activity.window.decorView
            // Sized from the laid-out decor view. createBitmap throws if the width or height is 0.
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            // PNG is lossless, so the quality of 100 has no effect. The target folder must already
            // exist for outputStream to open.
            File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            out += "screenshot: target/main-screen.png (${decor.width}x${decor.height})"
        } finally {
            // Runs in finally, so the log shows how far the run got even after a failure, and the
            // server is always stopped.
            println(out.joinToString("\n", "\n=== run ===\n", "\n==========="))
            server.stop()
        }
    }
}
