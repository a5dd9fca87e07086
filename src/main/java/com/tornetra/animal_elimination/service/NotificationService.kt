/*
 * Keeps a custom notification alive, as a foreground service on Android O and above. startService
 * launches it, onStartCommand schedules a refresh one second later, and the handler callback then
 * rebuilds the RemoteViews from DateTimeUtils.getNotifyType() and posts them. The service
 * registers with EventBus between onCreate and onDestroy so that handleCocosEvent can pass the
 * last notification title to CommonUtils. mNotifyText and mRemoteViews are the state shared
 * between the refresh and the event handler.
 */
package com.tornetra.animal_elimination.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.widget.RemoteViews
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.common.CommonUtils
import com.tornetra.animal_elimination.ui.activity.TransferActivity
import com.tornetra.animal_elimination.utils.DateTimeUtils
import java.lang.ref.WeakReference
import org.cocos2dx.event.CocosEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationService : Service() {

    /**
     * A fixed id means every post or startForeground call replaces the same notification instead
     * of adding a new one.
     */
    private val notificationId = 28291

    /**
     * Title of the last notification built. It is kept across refreshes and read by
     * handleCocosEvent.
     */
    private var mNotifyText : String? = null
    private var mRemoteViews : RemoteViews? = null
    private var mNotification : Notification? = null
    private var mNotificationBuilder : Notification.Builder? = null

    /**
     * Each refreshWhat message rebuilds the views and reposts once. Nothing schedules another
     * message, so the notification refreshes once per start command.
     */
    private val messageCallback = Handler.Callback { msg ->
        if (msg.what == refreshWhat) {
            updateRemoteViews()
            postNotification()
        }
        true
    }
    private val messageHandler = WeakCallbackHandler(messageCallback)

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing pending messages stops a refresh from posting after the service is destroyed.
        // Unregistering pairs with the register call in onCreate.
        messageHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        // Only started use is supported; any bind attempt hits this exception.
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start command queues its own refresh. On O and above, that delayed refresh is the
        // first point where startForeground runs.
        messageHandler.sendEmptyMessageDelayed(refreshWhat, 1000)
        return super.onStartCommand(intent, flags, startId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun handleCocosEvent(event: CocosEvent?) {
        // Only events whose what equals 7 are acted on, and a null event fails this check. Nothing
        // is forwarded until a refresh has set a title.
        if (event?.what == 7) {
            if (!TextUtils.isEmpty(mNotifyText)) {
                CommonUtils.handleNotifyText(mNotifyText!!)
            }
        }
    }

    private fun postNotification() {
        if (mRemoteViews != null) {
            val intent = Intent(this, TransferActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("startFromNotify", true)
                putExtra("notificationType", DateTimeUtils.getNotifyType())
            }
            // With a fixed request code of 0 and FLAG_UPDATE_CURRENT, every post reuses one
            // PendingIntent and replaces its extras with the latest notify type.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundWithChannel(pendingIntent)
                } else {
                    postLegacyNotification(pendingIntent)
                }
            } catch (e: Exception) {
                // Errors are only printed, so a failed post leaves the service running with its
                // previous notification, if any.
                e.printStackTrace()
            }
        }
    }

    private fun postLegacyNotification(contentIntent: PendingIntent) {
        mNotification = Notification()
        mNotification?.tickerText = getString(R.string.app_name)
        mNotification?.icon = R.mipmap.ic_launcher
        mNotification?.contentView = mRemoteViews
        // FLAG_ONGOING_EVENT is ORed into the existing flags so the user cannot swipe the
        // notification away.
        mNotification?.flags = mNotification!!.flags or Notification.FLAG_ONGOING_EVENT
        mNotification?.contentIntent = contentIntent
        mNotification?.priority = Notification.PRIORITY_MAX
        mNotification?.defaults = Notification.DEFAULT_LIGHTS

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, mNotification)
    }

    private fun startForegroundWithChannel(contentIntent: PendingIntent) {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Recreating a channel with the same id on each refresh does not duplicate it. Lights,
        // vibration and sound are turned off, so only high importance remains.
        val channel = NotificationChannel("1000", "奇迹萌萌消", NotificationManager.IMPORTANCE_HIGH)
        channel.enableLights(false)
        channel.enableVibration(false)
        channel.setSound(null, null)
        channel.importance = NotificationManager.IMPORTANCE_HIGH
        notificationManager.createNotificationChannel(channel)

        mNotificationBuilder = Notification.Builder(this, "1000")
        // setOnlyAlertOnce stops repeated refreshes from alerting again once the notification is
        // already shown.
        mNotification = mNotificationBuilder
                ?.setContentTitle("奇迹萌萌消")
                ?.setOnlyAlertOnce(true)
                ?.setSmallIcon(R.mipmap.ic_launcher)
                ?.setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY)
                ?.setCustomContentView(mRemoteViews)
                ?.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                ?.setContentIntent(contentIntent)
                ?.build()
        startForeground(notificationId, mNotification)
    }

    private fun updateRemoteViews() : RemoteViews? {
        mRemoteViews = RemoteViews(packageName, R.layout.layout_notification_custom)
        mRemoteViews?.setImageViewResource(R.id.iv_nofity_icon, R.mipmap.ic_launcher)
        // A type with no branch here, such as TYPE_NONE, leaves only the icon set on the fresh
        // views and keeps the previous mNotifyText. The value 6 is matched as a bare literal.
        when(DateTimeUtils.getNotifyType()) {
            TYPE_HARVEST -> {
                mNotifyText = "【收菜提醒】"
                mRemoteViews?.setTextViewText(R.id.tv_notify_title, mNotifyText)
                mRemoteViews?.setTextViewText(R.id.tv_notify_content, "农作物成熟啦，快来收取吧")
            }
            TYPE_HARVEST_MORNING -> {
                mNotifyText = "【收菜提醒】"
                mRemoteViews?.setTextViewText(R.id.tv_notify_title, mNotifyText)
                mRemoteViews?.setTextViewText(R.id.tv_notify_content, "农作物成熟啦，快来收取吧")
            }
            TYPE_SIGN_IN_REWARD -> {
                mNotifyText = "连续打卡，必得18元现金"
                mRemoteViews?.setTextViewText(R.id.tv_notify_title, mNotifyText)
                mRemoteViews?.setTextViewText(R.id.tv_notify_content, "点我签到领18元现金")
            }
            TYPE_HARVEST_AFTERNOON -> {
                mNotifyText = "【收菜提醒】"
                mRemoteViews?.setTextViewText(R.id.tv_notify_title, mNotifyText)
                mRemoteViews?.setTextViewText(R.id.tv_notify_content, "农作物成熟啦，快来收取吧")
            }
            TYPE_TRANSFER -> {
                mNotifyText = "【转账】请你确认收款"
                mRemoteViews?.setTextViewText(R.id.tv_notify_title, mNotifyText)
                mRemoteViews?.setTextViewText(R.id.tv_notify_content, "客服小姐姐向你转账￥100")
            }
            TYPE_LIMITED_BONUS -> {
                mNotifyText = "【限时福利提醒】种菜领现金"
                mRemoteViews?.setTextViewText(R.id.tv_notify_title, mNotifyText)
                mRemoteViews?.setTextViewText(R.id.tv_notify_content, "收割更开心，金币现金领不停>>")
            }
            6 -> {
                mNotifyText = "今天你领取红包了吗？"
                mRemoteViews?.setTextViewText(R.id.tv_notify_title, mNotifyText)
                mRemoteViews?.setTextViewText(R.id.tv_notify_content, "那还不赶紧进来>>")
            }else -> {
                // do nothing
            }
        }
        return mRemoteViews
    }

    // Holds the callback weakly so a pending message does not keep the service alive
    private class WeakCallbackHandler(callback: Handler.Callback) : Handler()
    {
        private var callbackRef: WeakReference<Handler.Callback>? = WeakReference(callback)

        override fun handleMessage(msg: Message) {
            // Once the callback has been collected, get() returns null and the message is dropped
            // without effect.
            callbackRef?.get()?.handleMessage(msg)
        }
    }

    companion object {
        private val refreshWhat = 1

        fun startService(context: Context?) {
            // A null context returns silently. On O and above the service is started as a
            // foreground service, which is why it later calls startForeground.
            context ?:return
            val intent = Intent(context, NotificationService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * These values are matched against DateTimeUtils.getNotifyType() in updateRemoteViews.
         */
        const val TYPE_NONE = -1

        const val TYPE_HARVEST = 0

        const val TYPE_HARVEST_MORNING = 1

        const val TYPE_SIGN_IN_REWARD = 2

        const val TYPE_HARVEST_AFTERNOON = 3

        const val TYPE_TRANSFER = 4

        const val TYPE_LIMITED_BONUS = 5
    }
}
