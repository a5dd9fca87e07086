/*
 * Hosts the game screen and runs its start-up sequence. The device info post is sent first, and
 * its reply or error calls showStartAd. That shows the start view, navigates to the game page,
 * starts the progress ticks and asks for permissions. The game engine reports progress back
 * through EventBus CocosEvents handled in handleCocosEvent; event 1 ends loading, and after that
 * the update check, the notification service and music replay run. Calls into the game go through
 * the AppActivity fragment on the GL thread, and only when that fragment is added. Flags for
 * loaded, paused, start view finished and music playing decide when music may restart.
 */
package com.tornetra.animal_elimination.ui.activity

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import androidx.annotation.RequiresApi
import androidx.navigation.findNavController

import com.blankj.utilcode.util.SPUtils
import com.huawei.android.hms.agent.HMSAgent
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk
import com.xmiles.sceneadsdk.adcore.web.CommonWebViewActivity
import com.tornetra.animal_elimination.AppContext
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.base.BaseActivity
import com.tornetra.animal_elimination.common.ApiUrls
import com.tornetra.animal_elimination.common.CommonUtils
import com.tornetra.animal_elimination.http.ApiClient
import com.tornetra.animal_elimination.http.bean.AuthResponse
import com.tornetra.animal_elimination.http.bean.BindWechatRequest
import com.tornetra.animal_elimination.http.bean.CheckUpdateResponse
import com.tornetra.animal_elimination.http.bean.HttpResult
import com.tornetra.animal_elimination.http.bean.SetDeviceInfoResponse
import com.tornetra.animal_elimination.http.header.BaseRequestData
import com.tornetra.animal_elimination.service.NotificationService
import com.tornetra.animal_elimination.service.UpdateApkService
import com.tornetra.animal_elimination.ui.dialog.DMDialog
import com.tornetra.animal_elimination.ui.dialog.UpdateDialog
import com.tornetra.animal_elimination.ui.widget.StartView
import com.tornetra.animal_elimination.utils.DeviceInfoUtils
import com.tornetra.animal_elimination.utils.EnvironmentUtils
import com.tornetra.animal_elimination.utils.FileUtils
import com.tornetra.animal_elimination.utils.HeaderParamUtils
import com.tornetra.animal_elimination.utils.HuaweiDeviceChecker
import com.tornetra.animal_elimination.utils.ChannelHelper
import com.tornetra.animal_elimination.utils.PermissionDeniedCallback
import com.tornetra.animal_elimination.utils.PermissionRequest

import java.lang.ref.WeakReference

import com.tornetra.animal_elimination.ui.widget.GameProgressBar

import org.cocos2dx.event.CocosEvent
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.lib.Cocos2dxHelper
import org.cocos2dx.lib.Utils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ErrorConsumer
import unnamed.LogHelper
import unnamed.ResponseCallback
import unnamed.ServiceStateHelper

/**
 * 主界面
 */
class MainGameActivity : BaseActivity(),
    View.OnLongClickListener,
    StartView.Callback {

    /**
     * Thirty seconds after setupGameProgress starts, the progress panel is hidden and the ticks
     * stop if loading has not finished by then.
     */
    private val TIME_LOAD_GAME_TIMEOUT = 30 * 1000L

    /**
     * Message codes for WeakCallbackHandler. That handler sends code 2 again every 1000 ms, and
     * code 3 falls into its else branch, which clears the queue.
     */
    private val MSG_LOAD_PROGRESS = 2
    private val MSG_LOAD_FINISH = 3


    /**
     * Set to true only when MSG_LOAD_FINISH is handled. Until then back presses, notification
     * clicks and the idiom-answer return are not passed to the game.
     */
    private var mGameLoaded = false
    /**
     * Taken from the launching intent. When true, init skips the device info, push and logout
     * steps and lets the start view finish at once.
     */
    private var mJustShowStart = false
    /**
     * Created during construction with the default Handler constructor, so it posts to the main
     * thread. Event 16 clears it so that a pending delayed setDeviceInfo does not run a second
     * time.
     */
    private val mDeviceInfoHandler = Handler()
    /**
     * Read from HeaderParamUtils with a default of true. showStartAd stores false for later
     * launches but leaves this field unchanged.
     */
    private var mIsFirstInto = true
    /**
     * Starts from ChannelHelper and is replaced by a non-empty originalChannel from the server. A
     * differing value sets mIsChannelIdChanged.
     */
    private var mChannelId: String? = ChannelHelper.getChannelId()
    /**
     * Kept only for a non-forced update, and read by event 12 to start the background download.
     */
    private var mCheckUpdateResponse: CheckUpdateResponse? = null
    private var mUpdateDialog: UpdateDialog? = null
    /**
     * 是否来自于成语答题返回
     */
    private var mIsBackFromIdiomAnswer = false
    /**
     * Time of the last accepted event-12 download, used for the two-second repeat check.
     */
    private var mLastDownloadApkTime = 0L

    private var mLoadingAnim: ValueAnimator? = null
    /**
     * Set when a replay was asked for while paused. onResume then calls replayGameMusic again.
     */
    private var mNeedToReplayGameMusic = false
    private var mIsGameMusicPlaying = false
    private var mIsStartViewFinish = false
    private var mIsChannelIdChanged = false
    /**
     * Starts as true, so music cannot restart before the first onResume.
     */
    private var mIsPaused = true
    /**
     * Set in showStartAd. Once loading finishes, music replays only if the start sequence has
     * begun.
     */
    private var mIsReadyForFirstLoad = false
    /**
     * Set by event 2. showAd passes it to the start view, and finishStartView then finishes the
     * activity instead of hiding the view.
     */
    private var mIsExitGame = false
    private var mCountNum = 0
    private val mDotArray = arrayOf(".", "..", "...", "....", ".....")

    /**
     * Runs on the main thread through mHandler. WeakCallbackHandler reposts or clears messages
     * after this callback returns.
     */
    private val mCallback = Handler.Callback { message ->
        when (message?.what) {
            MSG_LOAD_PROGRESS -> {
                gpb_main.updateProgress()
            }
            MSG_LOAD_FINISH -> {
                // Loading is done: the progress bar completes, the debug label is set up and the
                // update check starts.
                mGameLoaded = true
                gpb_main.finishProgress(true)
                setupDebugMode()
                checkUpdate()
                // Waits one second after loading before starting the notification service and the
                // optional user-type report.
                gpb_main.postDelayed({
                    NotificationService.startService(this@MainGameActivity)
                    if (mIsFirstInto || mIsChannelIdChanged) {
                        CommonUtils.reportUserType(AppContext.instance.isUserTypeA(),
                            AppContext.instance.getEightUserType(), true)
                    }
                }, 1000)
                // Example: loading finishes while the start ad is still showing.
                // mIsStartViewFinish is false, so replayGameMusic returns at once, and
                // finishStartView replays the music later.
                if (!mIsGameMusicPlaying && mIsReadyForFirstLoad) {
                    replayGameMusic()
                }
            }
        }
        true
    }
    /**
     * Built at construction, before any view exists. The first message is sent only from
     * setupGameProgress.
     */
    private val mHandler = WeakCallbackHandler(mCallback)
    /**
     * The views are looked up lazily, once, on first use, so they must not be read before the
     * content view is set. The `!!` throws if an id is absent from the layout.
     */
    private val sv_main_start by lazy { findViewById<StartView>(R.id.sv_main_start)!! }
    private val cl_main_progress by lazy { findViewById<View>(R.id.cl_main_progress)!! }
    private val gpb_main by lazy { findViewById<GameProgressBar>(R.id.gpb_main)!! }

    /**
     * Registers for CocosEvents and sets up full-screen behaviour before the layout is inflated.
     * The display cutout mode has to be in the window attributes at this point.
     */
    override fun beforeContentView() {
        EventBus.getDefault().register(this)
        overridePendingTransition(0, 0)
        hideVirtualButton()
        initDisplayCutout()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main_game
    }

    /**
     * On a normal launch the start sequence begins with delaySaveDeviceInfo, whose reply leads to
     * showStartAd. When justShowStart is set, no device info is posted here.
     */
    override fun init(savedInstanceState: Bundle?) {
        mIsFirstInto = HeaderParamUtils.getBoolean("isFirstInto", true)
        mJustShowStart = intent.getBooleanExtra("justShowStart", false)
        CommonUtils.reportPage("启动页")
        if (!mJustShowStart) {
            delaySaveDeviceInfo()
            setupPushService()
            checkUserLogout()
        } else {
            sv_main_start.setAllowFinish(true)
        }
    }

    /**
     * Each new intent shows the start view again. A launch from a notification also forwards the
     * click after 500 ms and posts a CocosEvent with what 7 to the game. clickNotification ignores
     * the click if the game has not loaded.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showAd()
        if (intent != null) {
            val startFromNotify = intent.getBooleanExtra("startFromNotify", false)
            if (startFromNotify) {
                cl_main_progress?.postDelayed({
                    clickNotification(intent)
                }, 500)
                EventBus.getDefault().post(CocosEvent(7, true))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mIsPaused = true
        sv_main_start.onPause()
    }

    override fun onResume() {
        super.onResume()
        mIsPaused = false
        // The flag goes to true only after loading; event 10 sets it back to false.
        if (mGameLoaded) {
            AppContext.instance.setCanShowStart(true)
        }
        sv_main_start.onResume()
        hideVirtualButton()
        // Passes a pending return from the idiom answer screen to the game and clears the flag, so
        // it is delivered once.
        isBackFromIdiomAnswer()
        if (mNeedToReplayGameMusic) {
            replayGameMusic()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideVirtualButton()
        }
    }

    /**
     * After loading, the game handles back on its GL thread and the activity stays open. Before
     * that, back uses the default behaviour.
     */
    override fun onBackPressed() {
        if (mGameLoaded) {
            val fragment = getFragment(this, AppActivity::class.java)
            if (fragment != null && fragment.isAdded) {
                Cocos2dxHelper.runOnGLThread {
                    fragment.onGameBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Request 1000 with RESULT_OK closes the activity. Any other result, including request
            // 1000 with another result code, goes to UMShareAPI so that its platform auth
            // callbacks fire.
            requestCode == 1000 && resultCode == Activity.RESULT_OK -> {
                finish()
            }
            else -> {
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Reached from both the success and the error path of setDeviceInfo, so the start sequence
     * runs even without a network. The policy flag, the SDK init and the stored agreement happen
     * only on the first call, when isAgreePolicy is still false.
     */
    private fun showStartAd() {
        mIsReadyForFirstLoad = true
        if (!AppContext.isAgreePolicy) {
            AppContext.isAgreePolicy = true
            AppContext.instance.initDangerSDK()
            HeaderParamUtils.putBoolean("isAgreePrivacyAgreement", true)
        }
        showAd()
        showPage()
        requestPermission()

        // Handles a cold start from a notification the same way onNewIntent does for a running
        // activity.
        val startFromNotify = intent.getBooleanExtra("startFromNotify", false)
        if (startFromNotify) {
            cl_main_progress?.postDelayed({
                clickNotification(intent)
            }, 500)
            EventBus.getDefault().post(CocosEvent(7, true))
        }
        // Persists that the first run is over. mIsFirstInto stays true for this session so the
        // load-finished report still fires.
        if (mIsFirstInto) {
            HeaderParamUtils.putBoolean("isFirstInto", false)
        }
    }

    private fun setupGameProgress() {
        cl_main_progress.visibility = View.VISIBLE
        // Clears all earlier ticks and messages so that only one progress loop runs.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.sendEmptyMessage(MSG_LOAD_PROGRESS)
        cl_main_progress.postDelayed({
            // The timeout acts only if the panel is still visible. Event 1 normally hides it
            // first.
            if (cl_main_progress != null && cl_main_progress.visibility == View.VISIBLE) {
                cl_main_progress.visibility = View.GONE
                mHandler.removeCallbacksAndMessages(null)
            }
        }, TIME_LOAD_GAME_TIMEOUT)
    }

    private fun hideVirtualButton() {
        DeviceInfoUtils.hideVirtualButton(this)
        Utils.hideVirtualButton()
    }

    /**
     * Despite its name, this returns nothing. It passes the idiom-answer return to the game once,
     * and only after loading.
     */
    private fun isBackFromIdiomAnswer() {
        if (mGameLoaded && mIsBackFromIdiomAnswer) {
            mIsBackFromIdiomAnswer = false
            val fragment = getFragment(this, AppActivity::class.java)
            if (fragment != null && fragment.isAdded) {
                Cocos2dxHelper.runOnGLThread {
                    fragment.backFromIdiomAnswer()
                }
            }
        }
    }

    /**
     * On the first launch the post waits one second and can be replaced by event 16. On later
     * launches it is sent at once.
     */
    private fun delaySaveDeviceInfo() {
        if (mIsFirstInto) {
            mDeviceInfoHandler.removeCallbacksAndMessages(null)
            mDeviceInfoHandler.postDelayed({
                setDeviceInfo()
            }, 1000L)
        } else {
            setDeviceInfo()
        }
    }

    private fun setDeviceInfo() {
        ApiClient.postObject("/callshow-account/api/user/setDeviceInfo", BaseRequestData(),
            object : ResponseCallback<HttpResult<SetDeviceInfoResponse>>() {
                override fun onSuccess(data: HttpResult<SetDeviceInfoResponse>) {
                    // Every reply, and a network error, starts the start sequence; only a non-empty
                    // originalChannel is saved.
                    val originalChannel = data.data.originalChannel ?: ""
                    if (!TextUtils.isEmpty(originalChannel)) {
                        // Example: mChannelId is "a" and the server returns "b". The flag becomes
                        // true, so the user-type report is sent after loading even though this is
                        // not the first launch.
                        mIsChannelIdChanged = mChannelId != originalChannel
                        mChannelId = originalChannel
                        HeaderParamUtils.saveChannel(originalChannel)
                        AppContext.instance.setStoreCheckHide(false)
                    }
                    showStartAd()
                }
            }, ErrorConsumer<Throwable> { showStartAd() })
    }

    /**
     * Huawei devices connect to HMS and fetch a push token, and the result code is only logged.
     * The notification channel is created on every device.
     */
    private fun setupPushService() {
        if (HuaweiDeviceChecker.isHuawei()) {
            HMSAgent.connect(this) { rst ->
                HMSAgent.Push.getToken { code ->
                    LogHelper.info("华为推送 connect = $code")
                }
            }
        }
        notifyChannel()
    }

    private fun checkUserLogout() {
        SceneAdSdk.checkUserLogout(this)
    }

    /**
     * Every branch calls setAllowFinish(true), whether permissions are denied, granted or not
     * needed below API 23, so the start view is not held open.
     */
    private fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequest.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withDeniedCallback(object : PermissionDeniedCallback {
                    override fun onDenied(permissions: Array<String>, activity: Activity) {
                        sv_main_start.setAllowFinish(true)
                        // On denial the app settings screen opens and a toast asks the user to
                        // allow the permissions.
                        startAppSettings()
                        toast("缺少必要权限，请在设置中允许")
                    }
                }).onGranted { result ->
                    sv_main_start.setAllowFinish(true)
                    if (!result) {
                        toast("权限申请失败")
                    } else {
                        // Once permissions are granted, device info is posted again. A non-empty
                        // originalChannel is saved and passed to SceneAdSdk, which reads the
                        // channel back from ChannelHelper.
                        ApiClient.postObject("/callshow-account/api/user/setDeviceInfo", BaseRequestData(),
                            object : ResponseCallback<HttpResult<SetDeviceInfoResponse>>(){
                                override fun onSuccess(data: HttpResult<SetDeviceInfoResponse>) {
                                    val originalChannel = data.data.originalChannel ?: ""
                                    if (!TextUtils.isEmpty(originalChannel)) {
                                        HeaderParamUtils.saveChannel(originalChannel)
                                        SceneAdSdk.updateActivityChannel(ChannelHelper.getChannelId())
                                    }
                                }
                            })
                    }
                    // If the start view asked to finish while the permission dialog was open, it
                    // finishes now.
                    if (sv_main_start.isFinishRequested()) {
                        finishStartView()
                    }
                }.start(this)
        } else {
            sv_main_start.setAllowFinish(true)
        }
    }

    private fun showPage() {
        showMainGamePage()
        setupGameProgress()
    }

    /**
     * Does nothing once the activity is finishing or destroyed. The start view calls
     * finishStartView on this activity when it ends, and mIsExitGame is passed so that an
     * exit-time start view can close the app.
     */
    private fun showAd() {
        if (isFinishing || isDestroyed) {
            return
        }
        // Pauses game music 100 ms after the start view appears. pauseGameMusic does nothing if
        // music is not playing.
        sv_main_start?.postDelayed({
            pauseGameMusic()
        }, 100)
        sv_main_start.visibility = View.VISIBLE
        sv_main_start.setFinishStartViewCallback(this)
        sv_main_start.start(this, false, mIsExitGame)
    }

    private fun showMainGamePage() {
        findNavController(R.id.fragment_main).navigateUp()
    }

    /**
     * Does nothing before loading or for unknown types. Without a notificationType extra, the type
     * is -1.
     */
    private fun clickNotification(intent: Intent?) {
        if (mGameLoaded) {
            val type = intent?.getIntExtra("notificationType", -1)
            when (type) {
                // Each notification type maps to one game callback, made only when the fragment is
                // added and run on the GL thread.
                NotificationService.TYPE_SIGN_IN_REWARD, NotificationService.TYPE_HARVEST -> {
                    val fragment = getFragment(this, AppActivity::class.java)
                    if (fragment != null && fragment.isAdded) {
                        Cocos2dxHelper.runOnGLThread {
                            fragment.onTurntableNotification()
                        }
                    }
                }
                NotificationService.TYPE_TRANSFER, NotificationService.TYPE_HARVEST_AFTERNOON -> {
                    val fragment = getFragment(this, AppActivity::class.java)
                    if (fragment != null && fragment.isAdded) {
                        Cocos2dxHelper.runOnGLThread {
                            fragment.onAccelerateNotification()
                        }
                    }
                }
                NotificationService.TYPE_LIMITED_BONUS -> {
                    val fragment = getFragment(this, AppActivity::class.java)
                    if (fragment != null && fragment.isAdded) {
                        Cocos2dxHelper.runOnGLThread {
                            fragment.onCouponNotification()
                        }
                    }
                }
            }
        }
    }

    private fun showNewVersionTips() {
        val fragment = getFragment(this, AppActivity::class.java)
        if (fragment != null && fragment.isAdded) {
            Cocos2dxHelper.runOnGLThread {
                fragment.showNewVersionTips()
            }
        }
    }

    /**
     * Runs once, when loading finishes. An update is used only when the flag is set, config is
     * present and downUrl, versionName and size are all non-empty.
     */
    private fun checkUpdate() {
        ApiClient.postObject("/callshow-account/api/sys/app/update", BaseRequestData(),
            object : ResponseCallback<HttpResult<CheckUpdateResponse>>() {
                override fun onSuccess(data: HttpResult<CheckUpdateResponse>) {
                    val checkUpdateResponse = data.data
                    val config = checkUpdateResponse.config
                    if (checkUpdateResponse.isUpdateFlag
                        && config != null
                        && !TextUtils.isEmpty(config.downUrl)
                        && !TextUtils.isEmpty(config.versionName)
                        && !TextUtils.isEmpty(config.size)
                    ) {
                        // A forced update shows a dialog whose update button starts
                        // UpdateApkService at once. The response is not stored, so event 12 later
                        // does nothing.
                        if (config.isForceUpdate) {
                            mUpdateDialog = UpdateDialog(this@MainGameActivity, config,
                                View.OnClickListener {
                                    mUpdateDialog?.closeDialog()
                                    CommonUtils.reportClick("首页", 17, "关闭")
                                },
                                View.OnClickListener {
                                    val intent = Intent(this@MainGameActivity, UpdateApkService::class.java)
                                    intent.putExtra("downloadUrl", config.downUrl)
                                    intent.putExtra("downloadFilePath", FileUtils.getApkPath(config.versionName))
                                    startService(intent)
                                    toast(R.string.toast_download_apk)
                                    CommonUtils.reportClick("首页", 17, "立即更新")
                                })
                            mUpdateDialog?.showDialog()
                            CommonUtils.reportView("首页", 17)
                        } else {
                            // A non-forced update stores the response for event 12, saves
                            // newVersionName in SPUtils and asks the game to show its tip.
                            mCheckUpdateResponse = data.data
                            val spUtils = SPUtils.getInstance()
                            spUtils.put("newVersionName", config.versionName)
                            showNewVersionTips()
                        }
                    }
                }
            })
    }

    private fun initDisplayCutout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
    }

    private fun notifyChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
    }

    /**
     * Channel id "1000" is created only if absent, so repeated calls are harmless. Exceptions are
     * printed and do not stop start-up.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        try {
            val notificationManager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val id = "1000"
            val channelName = "奇迹萌萌消"
            if (notificationManager.getNotificationChannel(id) == null) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(id, channelName, importance).apply {
                    setShowBadge(true)
                    setDescription("奇迹萌萌消通知")
                    enableLights(true)
                    enableVibration(true)
                    lightColor = Color.GREEN
                }
                notificationManager.createNotificationChannel(channel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdLoaded() {

    }

    /**
     * Triggered by event 6. When the WEIXIN app is not installed, a toast is shown and the game
     * gets no failure callback.
     */
    private fun authWechat() {
        if (!UMShareAPI.get(applicationContext).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            toast(R.string.toast_platform_not_install)
            return
        }
        UMShareAPI.get(applicationContext).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                override fun onStart(media: SHARE_MEDIA) {

                }
                override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
                    val uid = data["uid"] ?: ""
                    val openId = data["openid"] ?: ""
                    val nickName = data["name"] ?: ""
                    // The two known gender labels map to "1" and "2", and anything else, including
                    // a missing value, maps to "0".
                    val gender = when (data["gender"]) {
                        "男" -> "1"
                        "女" -> "2"
                        else -> "0"
                    }
                    val iconUrl = data["iconurl"] ?: ""
                    // 请求服务器绑定微信
                    requestBindWechat(uid, nickName, openId, gender, iconUrl)

                    // Runs right after the bind request is sent, without waiting for the server
                    // reply.
                    UMShareAPI.get(this@MainGameActivity.applicationContext).deleteOauth(this@MainGameActivity, SHARE_MEDIA.WEIXIN, null)
                }

                override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
                    toast(getString(R.string.toast_authorization_fail))
                    bindWechatFailed()
                }

                override fun onCancel(platform: SHARE_MEDIA, action: Int) {
                    toast(R.string.toast_authorization_cancel)
                    bindWechatFailed()
                }
            })
    }

    private fun requestBindWechat(uid: String, nickName: String, openId: String,
                                  gender: String, iconUrl: String) {
        ApiClient.postObject("fast-account/api/cashOut/bindWeChat",
            BindWechatRequest(uid, nickName, openId, gender, iconUrl),
            object : ResponseCallback<HttpResult<AuthResponse>>() {
                // Code 0 means success. A non-zero code with an empty message shows no toast and
                // does not call bindWechatFailed.
                override fun onSuccess(result: HttpResult<AuthResponse>) {
                    if (result.code == 0) {
                        bindWechatSuccess()
                    } else {
                        if (!TextUtils.isEmpty(result.message)) {
                            toast(result.message)
                            bindWechatFailed()
                        }
                    }
                }

            }, ErrorConsumer<Throwable> {
                it.printStackTrace()
                LogHelper.error("get accessToken fail = $it")
                toast(R.string.toast_bind_wechat_fail)
                bindWechatFailed()
            })
    }

    private fun bindWechatSuccess() {
        val fragment = getFragment(this, AppActivity::class.java)
        if (fragment != null && fragment.isAdded) {
            Cocos2dxHelper.runOnGLThread {
                fragment.bindWechatSuccess()
            }
        }
    }

    private fun bindWechatFailed() {
        val fragment = getFragment(this, AppActivity::class.java)
        if (fragment != null && fragment.isAdded) {
            Cocos2dxHelper.runOnGLThread {
                fragment.bindWechatFailed()
            }
        }
    }

    /**
     * Needs the start view to have finished and music not to be playing. While paused it only sets
     * mNeedToReplayGameMusic, so onResume can retry. The flag is set before the GL call, so a
     * second call returns early.
     */
    private fun replayGameMusic() {
        if (mIsGameMusicPlaying || !mIsStartViewFinish) {
            return
        }
        if (mIsPaused) {
            mNeedToReplayGameMusic = true
            return
        }

        mNeedToReplayGameMusic = false
        mIsGameMusicPlaying = true
        val fragment = getFragment(this, AppActivity::class.java)
        if (fragment != null && fragment.isAdded) {
            Cocos2dxHelper.runOnGLThread {
                fragment.replayGameMusic()
            }
        }
    }

    /**
     * Runs only while music is flagged as playing. It clears the flag before asking the game to
     * pause.
     */
    private fun pauseGameMusic() {
        if (!mIsGameMusicPlaying) {
            return
        }
        mIsGameMusicPlaying = false
        val fragment = getFragment(this, AppActivity::class.java)
        if (fragment != null && fragment.isAdded) {
            Cocos2dxHelper.runOnGLThread {
                fragment.pauseGameMusic()
            }
        }
    }

    /**
     * Delivered on the main thread, so the runOnUiThread blocks run immediately. Codes not listed
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCocosEvent(event: CocosEvent?) {
        if (event == null) {
            return
        }

        when (event.what) {
            1 -> {
                // Marks loading as finished. The progress panel hides one second later.
                mHandler.sendEmptyMessage(MSG_LOAD_FINISH)
                runOnUiThread {
                    cl_main_progress?.postDelayed({
                        cl_main_progress.visibility = View.GONE
                    }, 1000)
                }
            }

            2 -> {
                // The activity finishes here, and finishStartView also finishes when a start view
                // ends during exit.
                mIsExitGame = true
                runOnUiThread {
                    finish()
                }
            }

            6 -> {
                // 请求授权
                authWechat()
            }

            10 -> {
                if (mGameLoaded) {
                    AppContext.instance.setCanShowStart(false)
                }
            }

            11 -> {
                runOnUiThread {
                    startActivity(Intent(this, CustomerServiceActivity::class.java))
                }
            }

            // 后台下载新版本 apk，2 秒内重复点击或下载服务已在运行时只提示
            12 -> {
                // Example: mLastDownloadApkTime is 9000 and the click comes at 10000. The gap of
                // 1000 is under 2000, so only the toast is shown. The time is recorded only after
                // every check passes.
                if (System.currentTimeMillis() - mLastDownloadApkTime < 2000) {
                    toast(R.string.toast_download_new_version_apk_repeated)
                    return
                }

                val isUpdateApkServiceRunning = ServiceStateHelper
                    .isServiceRunning(this, UpdateApkService::class.java.simpleName)
                if (isUpdateApkServiceRunning) {
                    toast(R.string.toast_download_new_version_apk_repeated)
                    return
                }

                // Without a stored non-forced update response, a download URL and a version name,
                // the event does nothing.
                val downUrl = mCheckUpdateResponse?.config?.downUrl
                if (TextUtils.isEmpty(downUrl)) {
                    return
                }
                val versionName = mCheckUpdateResponse?.config?.versionName
                if (versionName.isNullOrEmpty()) {
                    return
                }
                mLastDownloadApkTime = System.currentTimeMillis()

                runOnUiThread {
                    val intent = Intent(this, UpdateApkService::class.java)
                    intent.putExtra("downloadUrl", downUrl)
                    intent.putExtra("downloadFilePath", FileUtils.getApkPath(versionName))
                    // The reward flag is given to the download service and also stored in SPUtils.
                    intent.putExtra("hasNewVersionReward", true)
                    startService(intent)
                    SPUtils.getInstance().put("hasNewVersionReward", true)
                    toast(R.string.toast_download_apk)
                }
            }
            16 -> {
                // Cancels the delayed first-launch post so device info is sent once, right now.
                mDeviceInfoHandler.removeCallbacksAndMessages(null)
                setDeviceInfo()
            }
            17 -> {
                runOnUiThread {
                    SceneAdSdk.openLogoutPage(this)
                }
            }
            18 -> {
                runOnUiThread {
                    val webIntent = Intent(this, CommonWebViewActivity::class.java)
                    webIntent.putExtra("htmlUrl", ApiUrls.policyUrl)
                    webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(webIntent)

                }
            }
            19 -> {
                runOnUiThread {
                    val webIntent = Intent(this, CommonWebViewActivity::class.java)
                    webIntent.putExtra("htmlUrl", ApiUrls.agreementUrl)
                    webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(webIntent)
                }
            }

        }
    }

    /**
     * Only the debug label opens DMDialog, and that dialog's second button hides the label. Every
     * long click is consumed, because the method always returns true.
     */
    override fun onLongClick(v: View?): Boolean {
        if (v != null && v.id == R.id.tv_debug_mode) {
            val dialog = DMDialog(this,
                View.OnClickListener {
                },
                View.OnClickListener {
                    v.visibility = View.GONE
                })
            dialog.show()
        }
        return true
    }

    /**
     * mIsStartViewFinish must be set first, because replayGameMusic returns early while it is
     * false. If the game is loaded and music is silent, music resumes and the progress panel hides
     * after 500 ms; otherwise the game page is shown.
     */
    override fun finishStartView() {
        mIsStartViewFinish = true

        if (mGameLoaded && !mIsGameMusicPlaying) {
            sv_main_start?.postDelayed({
                replayGameMusic()
                cl_main_progress.visibility = View.GONE
            }, 500)
        } else {
            showMainGamePage()
        }

        if (sv_main_start != null) {
            if (mIsExitGame) {
                finish()
            } else {
                sv_main_start.visibility = View.GONE
            }
        }
    }

    /**
     * 只弱引用回调，并按消息类型决定是否继续轮询
     */
    private class WeakCallbackHandler(handlerCallback: Handler.Callback) : Handler() {
        /**
         * Holds the callback only through a WeakReference. Once it is cleared, messages are
         * dropped and no longer repost.
         */
        private val callbackRef: WeakReference<Handler.Callback> = WeakReference(handlerCallback)

        override fun handleMessage(msg: Message) {
            val callback = callbackRef.get()
            if (callback != null) {
                callback.handleMessage(msg)
                // After the callback runs, what 1 repeats every 2000 ms and what 2 every 1000 ms.
                // Any other code clears all pending messages, which is how MSG_LOAD_FINISH stops
                // the progress ticks.
                when (msg.what) {
                    1 -> {
                        sendEmptyMessageDelayed(msg.what, 2000)
                    }
                    2 -> {
                        sendEmptyMessageDelayed(msg.what, 1000)
                    }
                    else -> {
                        removeCallbacksAndMessages(null)
                    }
                }
            }
        }
    }

    /**
     * Runs when loading finishes. The label is visible only in a debug environment, and its long
     * click opens DMDialog.
     */
    private fun setupDebugMode() {
        val tvDebugMode = findViewById<View>(R.id.tv_debug_mode)!!
        tvDebugMode.visibility = if (EnvironmentUtils.isDebug()) View.VISIBLE else View.GONE
        tvDebugMode.setOnLongClickListener(this)
    }

}
