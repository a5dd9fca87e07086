/*
 * Sets up the application process. In every process, onCreate loads the consent flag and registers
 * lifecycle callbacks. Only the main process then reads the saved token, records the first launch
 * time and starts logging, push, analytics, local storage, the OAID lookup, crash reporting and
 * the ad and Umeng SDKs; other processes only give WebView its own data directory. The lifecycle
 * callbacks count started activities: when the count reaches zero, adRunnable is posted to set
 * needShowAd after 10 s, and the next main-process resume may open TransferActivity with
 * justShowStart before clearing that flag. The companion holds the instance, token and OAID that
 * buildRequestHeader combines with device data.
 */
package com.tornetra.animal_elimination

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.multidex.MultiDexApplication
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.LogUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.didichuxing.doraemonkit.DoraemonKit
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.xmiles.sceneadsdk.adcore.core.SceneAdParams
import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk
import com.tornetra.animal_elimination.common.ApiUrls
import com.tornetra.animal_elimination.common.CommonUtils
import com.tornetra.animal_elimination.http.header.RequestHeader
import com.tornetra.animal_elimination.push.PushService
import com.tornetra.animal_elimination.push.bean.PushId
import com.tornetra.animal_elimination.ui.activity.TransferActivity
import com.tornetra.animal_elimination.utils.ChannelHelper
import com.tornetra.animal_elimination.utils.DeviceInfoUtils
import com.tornetra.animal_elimination.utils.EnvironmentUtils
import com.tornetra.animal_elimination.utils.HandlerUtils
import com.tornetra.animal_elimination.utils.HeaderParamUtils
import com.tornetra.animal_elimination.utils.NotchUtils
import com.tornetra.animal_elimination.xmad.BeforeLogoutHint
import com.tornetra.animal_elimination.xmad.ThirdPartyStatistics
import io.reactivex.Observable
import java.util.ArrayList
import java.util.UUID
import net.keep.NotificationConfig
import org.cocos2dx.lib.Cocos2dxLocalStorage
import unnamed.AndroidLogAdapter
import unnamed.AppLogger
import unnamed.FormatStrategy
import unnamed.LogcatStrategy
import unnamed.PushServiceImpl
import unnamed.RxSchedulers
import unnamed.ValueConsumer

class AppContext : MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * Goes up in onActivityStarted and down in onActivityStopped, so it counts started activities
     * that have not yet stopped; canJumpStartActivity requires it to be exactly 1.
     */
    private var mForegroundActivityCount: Int = 0

    private var mPushService: PushService? = null

    /**
     * Only adRunnable sets this to true, 10 s after the last activity stops. Every resume in the
     * main process clears it.
     */
    private var needShowAd: Boolean = false

    var isForeground = false

    /**
     * Assigned only in onActivityStarted and never cleared here; getNotchHeight measures against
     * it.
     */
    private var mLastActivity: Activity? = null

    private var mIsHandlerMessagePush = false
    /**
     * Starts true, which blocks the splash jump in canJumpStartActivity until
     * setStoreCheckHide(false) is called.
     */
    private var mIsStoreCheckHide = true
    /**
     * Push ids in arrival order with no repeated cid; buildRequestHeader reads the first entry and
     * getPushId the last.
     */
    private val mPushList: ArrayList<PushId> = ArrayList()

    /**
     * Must also be true for the splash jump; it is changed through setCanShowStart.
     */
    private var mCanShowStart = true

    override fun onCreate() {
        super.onCreate()
        // Posted before any other setup and in every process, so isLiveing becomes true about 10 s
        // after the process is created.
        HandlerUtils.postDelayed(LiveingRunnable,10000)
        // Assigned early because buildRequestHeader reaches the user-type methods and the push
        // list through this reference.
        instance = this
        // Read in every process; initDangerSDK later picks pre-init or full init from it.
        isAgreePolicy = HeaderParamUtils.getBoolean("isAgreePrivacyAgreement")
        // Runs in every process, before the main-process check.
        SceneAdSdk.applicationCreate(this)
        registerActivityLifecycleCallbacks(this)
        // Only the main process runs the SDK setup; secondary processes go to webviewSetPath
        // instead.
        if (shouldInit()) {
            mAccessToken = HeaderParamUtils.getString("access_token")
            val firstOpenApp: Boolean
            //初始化是否应为 首次启动
            val isFirstOpenLong = HeaderParamUtils.getLong("firstOpenAppTime")
            // A stored time of 0 or below marks a first launch, and storing the current time makes
            // every later launch take the else branch.
            if (isFirstOpenLong <= 0) {
                firstOpenApp = true
                HeaderParamUtils.putLong("firstOpenAppTime", System.currentTimeMillis())
            } else {
                firstOpenApp = false
            }

            // Runs before the setup below because those calls read ChannelHelper.getChannel.
            ChannelHelper.setup(this)
            //初始化log
            initLogger()
            initPushService()
            //初始化神策
            initSensorsAnalyticsSDK(firstOpenApp)
            initCocosLocalStorage()
            //初始化获取oaid
            initMiitSdk()

            initBugly()

            initDangerSDK()

            DoraemonKit.install(this, "15720")
        }else{
            webviewSetPath()
        }
    }

    /**
     * On Android O and later, hands SceneAdSdk a notification config whose PendingIntent opens
     * TransferActivity in a new task; earlier versions skip the attach call.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(this, TransferActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK//点击通知后，开启新的activity
            // Request code 0 with FLAG_UPDATE_CURRENT keeps a single PendingIntent and refreshes
            // it on each attach.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val config = NotificationConfig.builder()
                    .title("来电秀守护你的通信安全")
                    .content("点击查看更多精彩来电视频")
                    .intent(pendingIntent)
                    .build()
            SceneAdSdk.applicationAttach(this, config)
        }
    }

    /**
     * True only when the running-process list has an entry with this pid whose name equals the
     * package name, that is, the main process; a missing service or a null or empty list gives
     * false.
     */
    private fun shouldInit(): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE)
        if (am != null) {
            val runningApps = (am as ActivityManager).runningAppProcesses
            if (runningApps != null && runningApps.isNotEmpty()) {
                val mainProcessName = packageName
                val myPid = android.os.Process.myPid()
                for (info in runningApps) {
                    if (info.pid == myPid && mainProcessName == info.processName) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Sorts the device into groups 0 to 7 from the last character of its unique id. An empty id is
     * replaced by a random UUID, so in that case each call can give a different group; any
     * exception gives 0.
     */
    fun getEightUserType(): Int {
        return try {
            var uniqueId = DeviceInfoUtils.getUniqueId()
            if (TextUtils.isEmpty(uniqueId)) {
                uniqueId = UUID.randomUUID().toString()
            }
            getGroup(uniqueId[uniqueId.length - 1])

        } catch (e: java.lang.Exception) {
            LogUtils.e("8组用户分群解析错误")
            0
        }
    }

    /**
     * Maps digits to 0..9 and letters of either case to 10..35, then takes modulo 8. For example,
     * '9' gives 1, 'b' gives 11 % 8 = 3 and 'Z' gives 35 % 8 = 3; any other character gives 0.
     */
    private fun getGroup(char: Char): Int {
        return if (char in '0'..'9') {
            (char.toInt() - '0'.toInt()) % 8
        } else if (char in 'a'..'z') {
            (char.toInt() - 'a'.toInt() + 10) % 8
        } else if (char in 'A'..'Z') {
            (char.toInt() - 'A'.toInt() + 10) % 8
        } else {
            0
        }
    }

    /**
     * Splits users by the parity of the last character's code, not its digit value: '7' is code
     * 55, which is odd, so A; 'a' is 97, also A; '0' is 48, so B. An exception gives true.
     */
    fun isUserTypeA(): Boolean {
        return try {
            var uniqueId = DeviceInfoUtils.getUniqueId()
            if (TextUtils.isEmpty(uniqueId)) {
                uniqueId = UUID.randomUUID().toString()
            }
            uniqueId[uniqueId.length - 1].toInt() % 2 != 0
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Every condition must hold: main process, no offline logout reported by SceneAdSdk,
     * needShowAd set by adRunnable, mCanShowStart true, store check hide off, exactly one started
     * activity, and a class name containing none of the listed fragments, so StartActivity itself
     * never triggers the jump.
     */
    private fun canJumpStartActivity(activity: Activity?): Boolean {
        if (activity != null) {
            val className = activity.localClassName

            //以下activity不跳转开屏页
            return shouldInit() && !SceneAdSdk.checkUserLogoutOffline() && needShowAd && mCanShowStart && !mIsStoreCheckHide && mForegroundActivityCount == 1
                    && !className.contains("Xmoss")
                    && !className.contains("GLoActivity")
                    && !className.contains("LSActivity")
                    && !className.contains("StartActivity")
                    && !className.contains("OnePixelActivity")
        }
        return false
    }

    //初始化Logger
    private fun initLogger() {
        // Each record carries thread info and seven stack frames under the tag AnimalElimination;
        // PrefixLogStrategy writes it to logcat.
        val formatStrategy: FormatStrategy = LogcatStrategy.newBuilder()
                .logStrategy(PrefixLogStrategy())
                .showThreadInfo(true)
                .methodOffset(0)
                .methodCount(7)
                .tag("AnimalElimination")
                .build()
        AppLogger.addLogAdapter(AndroidLogAdapter(formatStrategy))
    }

    /**
     * Without consent, only pre-initialisation runs: Umeng preInit with its logging off, then
     * SceneAdSdk.preInit.
     */
    private fun preInitDangerSDK() {
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelHelper.getChannel())
        UMConfigure.setLogEnabled(false)
        SceneAdSdk.preInit(this, getSceneAdParams())
    }

    /**
     * With consent, the order is ad SDK init, then its activity channel, then Umeng.
     */
    fun initDangerSDK() {
        if (!isAgreePolicy) {
            preInitDangerSDK()
        } else {
            //初始化广告平台
            initXmilesAdSDK()
            //初始化渠道
            SceneAdSdk.updateActivityChannel(ChannelHelper.getChannel())
            initUMengSDK()
        }
    }

    /**
     * 初始化广告sdk
     */
    private fun initXmilesAdSDK() {
        SceneAdSdk.init(this, getSceneAdParams())
        SceneAdSdk.lockScreen().setEnable(false)
        WebView(this)
    }

    /**
     * Built fresh for both preInit and init, so both get the same settings; returnUrlDisabled is 1
     * outside debug and 0 in debug.
     */
    private fun getSceneAdParams(): SceneAdParams {
        return SceneAdParams.builder().debugMode(EnvironmentUtils.isDebug())//debug模式
                .returnUrlDisabled(if (!EnvironmentUtils.isDebug()) 1 else 0)
                .appId("YOUR_APP_ID")
                .mediaId("YOUR_MEDIA_ID")
                .appKey("YOUR_APP_ID")
                .belongId("15720")//隶属ID（产品id）
                .channel(ChannelHelper.getChannel()) //渠道号
                .version("1.0.5")//项目的版本名称
                .versionCode(1050) //项目的版本号
                .appName(resources?.getString(R.string.app_name)) //项目的名称
                .sdkCallback(EmptyAdCallback)
                .wxAppId("YOUR_WECHAT_APP_ID")//微信分享使用的的key
                .returnUrlAppName("元")
                .autoPopUpView(false)//是否自动弹窗
                .debugSplashImage(false)
                .once(RequestHeaderJsonProvider)//提供接口请求参数的 JSONObject
                .beforeLogoutHint(BeforeLogoutHint::class.java)
                .transferActivity(TransferActivity::class.java)//中转页面
                .thirdPartyStatistics(ThirdPartyStatistics::class.java)//第三方的事件统计
                .cjPk("MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALyxMfPpNma9/uJRo0vWI1wrKIa7Gb5pTwqt5A9DPKGPGHP67iD4Vhde1Vx7ltuiBpjdj/ZT79bU5ut1lSGnSj0CAwEAAQ==")
                .build()
    }

    /**
     * 初始化LocalStorage
     */
    private fun initCocosLocalStorage() {
        // The result is only logged, so a failed init does not stop startup.
        val result = Cocos2dxLocalStorage.init(this)
        AppLogger.print("local storage init status = $result")
    }

    /**
     * 初始化神策分析SDK
     */
    private fun initSensorsAnalyticsSDK(isFirstOpenApp: Boolean) {
        //传入配置
        val options = SAConfigOptions(ApiUrls.getSensorsUrl())

        //关闭点击图
        options.enableHeatMap(false)

        //关闭 Log
        options.enableLog(false)

        //初始化 SDK
        SensorsDataAPI.sharedInstance(this, options)
        // The analytics user id is the fixed prefix 15720 followed by the device unique id.
        SensorsDataAPI.sharedInstance().identify("15720" + DeviceInfoUtils.getUniqueId())
        CommonUtils.setup(this)
        // On later launches the groups are not recorded again; each header build recomputes them
        // instead.
        if (isFirstOpenApp) {
            CommonUtils.setUserInfo(isUserTypeA(), getEightUserType(), false)
        }
        CommonUtils.registerLifecycle(this)
        CommonUtils.startTracking()
    }

    /**
     * Android P and later do not allow two processes to share one WebView data directory, so every
     * process not named com.happy.farm gets its own process name as a suffix.
     */
    private fun webviewSetPath() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Falls back to Application.getProcessName, available from P on, when the
            // running-process lookup returns null.
            val processName = getProcessName(this) ?: Application.getProcessName()
            if ("com.happy.farm" != processName) {
                //设置需要进行区分的webview目录
                WebView.setDataDirectorySuffix(processName!!)
            }
        }
    }

    /**
     * Returns null when the running process list is unavailable or no process in it has this pid.
     */
    private fun getProcessName(context: Context?): String? {
        if (context == null) return null
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses ?: return null) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }

    /****
     * 初始化推送服务
     */
    private fun initPushService() {
        initJPush()
        mPushService = PushServiceImpl()
        if (mPushService != null) {
            mPushService!!.setup(this)
        }
    }

    private fun initJPush() {
        JPushInterface.setDebugMode(false)
        JPushInterface.init(this)
    }

    /**
     * 初始化Bugly
     */
    private fun initBugly() {
        // Crash reports carry the channel, version name and package name, and the device is marked
        // as not a development device.
        val strategy = CrashReport.UserStrategy(this)
        strategy.appChannel = ChannelHelper.getChannel()  //设置渠道
        strategy.setAppVersion(DeviceInfoUtils.getVersionName())      //App的版本
        strategy.setAppPackageName(packageName)  //App的包名
        CrashReport.setIsDevelopmentDevice(this, false)
        //初始化Bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy)
    }

    /**
     * 初始化友盟
     */
    private fun initUMengSDK() {
        // Umeng logging here follows ChannelHelper.isDebug, while preInitDangerSDK always turns it
        // off.
        UMConfigure.setLogEnabled(ChannelHelper.isDebug())
        UMConfigure.init(this,
                "YOUR_UMENG_APP_KEY",
                ChannelHelper.getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, "")
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        MobclickAgent.setCatchUncaughtExceptions(true)
    }

    /**
     * 初始化Miit_sdk获取oaid
     */
    private fun initMiitSdk() {
        // Emits a single value on the background scheduler so that the saved-OAID read and
        // MdidSdkHelper.InitSdk run off the calling thread; the emitted 1 is not used.
        val integerSource = Observable.just(1)
        integerSource.subscribeOn(RxSchedulers.background()).subscribe(object : ValueConsumer<Any?> {
            @Throws(Exception::class)
            override fun accept(o: Any?) {
                initOaid(o as Int?)
            }

            fun initOaid(integer: Int?) {
                // A saved OAID is reused; only when it is empty is the SDK asked, and OaidListener
                // then stores the answer.
                mOaId = HeaderParamUtils.getString("oaid")
                if (TextUtils.isEmpty(mOaId)) {
                    try {
                        val res = MdidSdkHelper.InitSdk(this@AppContext, true, OaidListener)
                        Log.e("aaa", "nres = $res")
                    } catch (e: Exception) {
                        Log.e("crash error :", e.toString())
                    }
                }
            }
        })
    }

    fun isHandlerMessagePush(isHandlerMessagePush: Boolean) {
        mIsHandlerMessagePush = isHandlerMessagePush
    }

    /**
     * A null token is stored as an empty string.
     */
    fun setToken(token: String?) {
        mAccessToken = token ?: ""
    }

    /**
     * A push id whose cid matches one already held is ignored, so the earliest id stays at index
     * 0; any exception is printed and swallowed.
     */
    fun setPushId(pushId: PushId) {
        try {
            for (tempPushId in mPushList) {
                if (tempPushId.cid == pushId.cid) {
                    return
                }
            }
            mPushList.add(pushId)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns the most recently added cid, or null when the list is empty.
     */
    fun getPushId(): String? {
        return if (mPushList.size > 0) mPushList[mPushList.size - 1].cid else null
    }

    fun setStoreCheckHide(checkHide: Boolean) {
        this.mIsStoreCheckHide = checkHide
    }

    fun isStoreCheckHide(): Boolean {
        return mIsStoreCheckHide
    }

    fun canShowStart(): Boolean {
        return mCanShowStart
    }

    fun setCanShowStart(canShowStart: Boolean) {
        this.mCanShowStart = canShowStart
    }

    /**
     * 0 until an activity has started.
     */
    fun getNotchHeight(): Int {
        return if (mLastActivity != null) {
            NotchUtils.getNotchHeight(mLastActivity!!)
        } else 0
    }

    /**
     * A main-process resume may first open TransferActivity, then cancels any pending adRunnable
     * and clears needShowAd, so the splash opens at most once per return from the background.
     * Other processes do nothing here.
     */
    override fun onActivityResumed(activity: Activity) {
        if (shouldInit()) {
            if (canJumpStartActivity(activity)) {
                val intent = Intent(activity, TransferActivity::class.java)
                intent.putExtra("justShowStart", true)
                activity?.startActivity(intent)
            }
            HandlerUtils.removeCallbacks(adRunnable)
            needShowAd = false
            CommonUtils.onResume()
        }

    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * The count and the last activity are updated in every process, unlike the resume handling.
     */
    override fun onActivityStarted(activity: Activity) {
        mLastActivity = activity
        //当前打开的activity数量
        mForegroundActivityCount += 1
        isForeground = true
    }

    /**
     * Example: stopping the only activity takes the count from 1 to 0, clears isForeground and
     * restarts a 10 s timer; a resume within 10 s cancels the timer, so no splash appears.
     */
    override fun onActivityStopped(activity: Activity) {
        //当前打开的activity数量
        mForegroundActivityCount -= 1
        if (mForegroundActivityCount == 0) {
            isForeground = false
            //回到后台10秒后，允许再次展示开屏
            HandlerUtils.removeCallbacks(adRunnable)
            HandlerUtils.postDelayed(adRunnable, 10000L)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    /**
     * The same instance is removed and reposted, so only one timer is pending at a time.
     */
    private val adRunnable = Runnable { needShowAd = true }

    companion object {

        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: AppContext

        @JvmField
        var isLiveing =false

        /**
         * Reloaded from the stored consent flag on each onCreate.
         */
        var isAgreePolicy = false

        /**
         * Builds a new header on each call from the token, device data, OAID, the A/B and
         * eight-group user types and the first stored push id. The in-memory OAID wins, then the
         * stored one, then an empty string.
         */
        fun buildRequestHeader(): RequestHeader {
            HeaderParamUtils.getString("phoneId")
            val android_id = DeviceInfoUtils.getUniqueId()

            var tempOaId = mOaId
            tempOaId = if (TextUtils.isEmpty(tempOaId)) HeaderParamUtils.getString("oaid") else tempOaId
            val requestHeader = RequestHeader()
            requestHeader.apply {
                access_token = mAccessToken
                pversion = 1
                phoneid = android_id
                cversion = DeviceInfoUtils.getVersionCode()
                cversionname = DeviceInfoUtils.getVersionName()
                channel = ChannelHelper.getChannel()
                lang = DeviceInfoUtils.getLanguage()
                imei = DeviceInfoUtils.getImei()
                dpi = DeviceInfoUtils.getDpi()
                sys = DeviceInfoUtils.getSystemVersion()
                phone = DeviceInfoUtils.getPhoneModel()
                platform = "android"
                brand = DeviceInfoUtils.getBrand()
                prdid = "15720"
                phoneNumber = ""
                deviceid = DeviceInfoUtils.getDeviceId()
                oaid = tempOaId ?: ""
                shumeng_query_id = SceneAdSdk.getMdidInfo().cdid

                // These go through instance, so a header cannot be built before onCreate assigns
                // it.
                ab_user_type = if(instance.isUserTypeA())"A" else "B"
                //八组细分用户
                eight_user_type = instance.getEightUserType();
                // gt_cid and gt_type keep RequestHeader's own values while no push id has arrived.
                if (instance.mPushList.size > 0) {
                    gt_cid = instance.mPushList[0].cid ?: ""
                    gt_type = instance.mPushList[0].type
                }}
            return requestHeader

        }

        /**
         * Null until onCreate reads the stored token in the main process; setToken also writes it.
         */
        private var mAccessToken: String? = null
        /**
         * Written by initOaid and by OaidListener, and stays null or empty until an OAID is known.
         */
        var mOaId: String? = null

    }
}
