/*
 * Follows one notification from NotificationService to the game. The foreground notification
 * appears only after the main looper runs, its title depends on DateTimeUtils.getNotifyType, a tap
 * goes through TransferActivity to MainGameActivity with that type, and the game page then
 * receives the matching call. titles and gameCalls are indexed by the type, so the test holds
 * whatever type the current time yields.
 */
package com.tornetra.animal_elimination.service

import android.Manifest
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.tornetra.animal_elimination.AppContext
import com.tornetra.animal_elimination.AppTestSupport.resetEventBus
import com.tornetra.animal_elimination.AppTestSupport.startServer
import com.tornetra.animal_elimination.AppTestSupport.waitUntil
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.ui.activity.MainGameActivity
import com.tornetra.animal_elimination.ui.activity.TransferActivity
import com.tornetra.animal_elimination.utils.DateTimeUtils
import java.time.Duration
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {

    private val titles = listOf("【收菜提醒】", "【收菜提醒】", "连续打卡，必得18元现金", "【收菜提醒】",
        "【转账】请你确认收款", "【限时福利提醒】种菜领现金", "今天你领取红包了吗？")
    /**
     * Types 1 and 6 have no entry, so listOfNotNull gives an empty list and the game must receive
     * no notification call for them.
     */
    private val gameCalls = mapOf(0 to "onTurntableNotification", 2 to "onTurntableNotification",
        3 to "onAccelerateNotification", 4 to "onAccelerateNotification", 5 to "onCouponNotification")

    @Test
    fun notificationShowsTheHoursTextAndATapReachesTheGame() {
        resetEventBus()
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(NotificationService::class.java).create().startCommand(0, 1).get()
        // Nothing is in the foreground right after startCommand; one second of looper time brings
        // the notification.
        assertNull(shadowOf(service).lastForegroundNotification)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(28291, shadowOf(service).lastForegroundNotificationId)
        // The RemoteViews are inflated into a throwaway FrameLayout only to read the title text.
        val view = notification.contentView.apply(app, FrameLayout(app))
        val type = DateTimeUtils.getNotifyType()
        assertEquals(titles[type], view.requireViewById<TextView>(R.id.tv_notify_title).text.toString())

        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(TransferActivity::class.java.name, tap.component!!.className)
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, tap).setup().get()
        val toGame = shadowOf(transfer).nextStartedActivity
        // TransferActivity only relays: it finishes itself and passes the type on as
        // notificationType.
        assertTrue(transfer.isFinishing)
        assertEquals(MainGameActivity::class.java.name, toGame.component!!.className)
        assertEquals(type, toGame.getIntExtra("notificationType", -1))

        // The game needs the server and both permissions to finish its start sequence before the
        // relayed intent arrives through newIntent.
        val server = startServer()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(MainGameActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { AppContext.isAgreePolicy }
        controller.newIntent(toGame)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val game = controller.get().getFragment(controller.get(), AppActivity::class.java)!!
        assertEquals(listOfNotNull(gameCalls[type]), game.calls.filter { it.endsWith("Notification") })
        server.stop()
    }
}
