/*
 * Shows a splash layout, runs a splash ad inside it, and tells the host through
 * Callback.finishStartView when the splash may close. The host calls start with its activity,
 * forwards onPause and onResume, and sets setAllowFinish. Ad listener events, a timeout and those
 * host calls all end in finishIfPossible, which acts only while the activity is alive and the view
 * is visible. readyToFinish holds an ended ad flow until finishing is allowed, finishRequested
 * marks a close that was put off, and wasResumed arms closing on return from a clicked ad. One
 * Handler carries both the load timeout and the close delay.
 */
package com.tornetra.animal_elimination.ui.widget

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.blankj.utilcode.util.LogUtils
import com.xmiles.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.xmiles.sceneadsdk.adcore.core.AdWorker
import com.xmiles.sceneadsdk.adcore.core.AdWorkerParams
import com.xmiles.sceneadsdk.base.common.ad.SceneAdRequest
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.common.CommonUtils
import com.tornetra.animal_elimination.http.ApiClient
import com.tornetra.animal_elimination.http.bean.UploadEcpmRequest

import unnamed.DebugLog

class StartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Milliseconds after loadAd before the close path starts if no ad has been shown; onAdShowed
     * cancels it.
     */
    private val AD_TIME_OUT = 5000L
    /**
     * Milliseconds between scheduleCloseAfterDelay and the actual finishIfPossible call.
     */
    private val CLOSE_DELAY = 2000L
    private var activity: Activity? = null
    private var adContainer: FrameLayout? = null

    //广告是否显示
    private var adReady: Boolean = false

    //广告流程已结束（关闭、播放完成或加载失败）
    private var readyToFinish = false

    //广告已关闭，但关闭启动页被延后执行
    private var finishRequested = false
    /**
     * Every reschedule first calls removeCallbacksAndMessages(null), which drops both the timeout
     * and the delayed close, so only the latest posted step can fire.
     */
    private val handler = Handler()
    private var adWorker: AdWorker? = null
    private var resumed: Boolean = false
    private var wasResumed: Boolean = false
    /**
     * Set by the host. While it is false, ad end events only record finishRequested, and
     * scheduleCloseAfterDelay does nothing.
     */
    private var allowFinish: Boolean = false
    private var onFinishStartViewCallback: Callback? = null

    init {
        initView()
    }

    /**
     * Destroys the ad worker created by loadAd once the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (adWorker != null) {
            adWorker!!.destroy()
        }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_start, this, true)
        adContainer = findViewById(R.id.fl_ad_container)
    }

    fun start(activity: Activity, auditionShield: Boolean = false, start: Boolean = false) {
        this.activity = activity
        loadAd(activity, auditionShield, start)
    }

    fun setFinishStartViewCallback(callback: Callback) {
        this.onFinishStartViewCallback = callback
    }


    /**
     * If the ad flow has already ended when finishing is turned on, the splash closes at once. For
     * example, onAdFailed while not allowed leaves readyToFinish true, so setAllowFinish(true)
     * then calls finishIfPossible with no 2000 ms delay.
     */
    fun setAllowFinish(allowFinish: Boolean) {
        this.allowFinish = allowFinish
        if (allowFinish && readyToFinish) {
            finishIfPossible()
        }
    }

    fun onPause() {
        this.resumed = false
    }

    /**
     * The check runs before resumed is set. wasResumed can only be true here after onAdClicked, so
     * the first resume after an ad click closes a still-visible splash.
     */
    fun onResume() {
        if (this.wasResumed && getVisibility() == VISIBLE) {
            this.finishWhenReady()
        }
        this.resumed = true
    }

    fun isFinishRequested(): Boolean {
        return this.finishRequested
    }

    private fun loadAd(
        activity: Activity?,
        auditionShield: Boolean,
        start: Boolean
    ) {
        // A hidden splash gets no ad and no timeout, so this call never leads to finishStartView.
        if (visibility != VISIBLE) {
            DebugLog.log("*** 启动页已隐藏，无法展示广告")
            return
        }
        // Clears any earlier timer so repeated loadAd calls leave only one. The new timer fires
        // 5000 ms later unless onAdShowed removes it.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(Runnable { this.scheduleCloseAfterDelay() }, AD_TIME_OUT)
        // With the shield on, no ad is requested and the close starts now. If finishing is
        // allowed, a 2000 ms close replaces the timeout.
        if (auditionShield) {
            DebugLog.log("*** 市场审核屏蔽中，不展示广告")
            scheduleCloseAfterDelay()
            return
        }
        adContainer?.removeAllViews()
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(adContainer)
        adWorker = AdWorker(
            activity,
            SceneAdRequest("20"),
            adWorkerParams,
            object : SimpleAdListener() {
                // The ad is shown as soon as it loads, and the host hears onAdLoaded first.
                override fun onAdLoaded() {
                    DebugLog.log("*** onAdLoaded")
                    adReady = true
                    if (onFinishStartViewCallback != null) {
                        onFinishStartViewCallback!!.onAdLoaded()
                    }
                    if (adWorker != null) {
                        adWorker!!.show(activity)
                    }
                }

                // The flow is marked as ended before scheduleCloseAfterDelay runs. When finishing
                // is allowed, that call resets the flag and closes after 2000 ms; otherwise the
                // flag waits for setAllowFinish(true).
                override fun onAdFailed(s: String) {
                    DebugLog.log("*** onAdFailed = $s")
                    readyToFinish = true
                    scheduleCloseAfterDelay()
                    //广告请求失败
                    CommonUtils.statistics
                        .trackAdState(1, "启动页", "20", 0)
                }

                override fun onAdClicked() {
                    DebugLog.log("*** onAdClicked")
                    adClicked = true
                    // The user leaves for the ad: the next resume closes the splash.
                    wasResumed = true
                    //点击
                    CommonUtils.statistics
                        .trackAdClick("启动页开屏广告", "", 5,"20", 1)
                }

                override fun onAdShowed() {
                    DebugLog.log("*** onAdShowed")
                    adReady = true
                    // Cancels the load timeout so an ad that is showing is not cut off at 5000 ms.
                    handler.removeCallbacksAndMessages(null)
                    if (adWorker != null) {
                        val adInfo = adWorker!!.adInfo
                        // The SDK's eCPM is truncated to Int and only positive values are
                        // uploaded. For example, 12.7 becomes 12, while 0.4 becomes 0 and is
                        // skipped.
                        val ecpm = adInfo.ecpm.toInt()
                        LogUtils.e("ecpm :" + ecpm)
                        if (ecpm>0){
                            ApiClient.instance.postJsonWithNetworkCheck(
                                "/callshow-account/api/user/openScreenECPM",
                                UploadEcpmRequest(ecpm)
                            )
                        }
                    }
                    //广告展示
                    CommonUtils.statistics
                        .trackAdShow("启动页开屏广告", "", 5,"20", 1)
                    CommonUtils.statistics
                        .trackAdState(1, "启动页", "20", 1)
                }

                // If closing is not allowed yet, the request is kept in finishRequested, which the
                // host reads through isFinishRequested.
                override fun onAdClosed() {
                    DebugLog.log("*** onAdClosed")
                    readyToFinish = true
                    if (allowFinish) {
                        finishIfPossible()
                    } else {
                        finishRequested = true
                    }
                }

                override fun onVideoFinish() {
                    DebugLog.log("*** onVideoFinish")
                    readyToFinish = true
                    if (allowFinish) {
                        finishIfPossible()
                    } else {
                        finishRequested = true
                    }
                }
            })
        // load starts only after the listener is attached, and all results come back through that
        // listener.
        if (adWorker != null) {
            adWorker!!.load()
        }
    }

    private fun finishWhenReady() {
        if (wasResumed) {
            finishIfPossible()
        } else {
            wasResumed = true
        }
    }

    private var adClicked = false

    //延迟关闭启动页
    private fun scheduleCloseAfterDelay() {
        // When finishing is not allowed, this does nothing and any posted timeout stays. When it
        // is allowed, the delayed close replaces the timeout; for example, a timeout at 5000 ms
        // closes the splash at 7000 ms.
        if (allowFinish) {
            readyToFinish = false
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(Runnable { this.finishIfPossible() }, CLOSE_DELAY)
        }
    }

    /**
     * Every close path ends here. A missing, destroyed or finishing activity, or a hidden view,
     * makes this a no-op; a successful call clears finishRequested.
     */
    private fun finishIfPossible() {
        if (activity != null && !activity!!.isDestroyed && !activity!!.isFinishing && visibility == VISIBLE) {
            finishRequested = false
            if (onFinishStartViewCallback != null) {
                onFinishStartViewCallback!!.finishStartView()
            }
        }
    }

    /**
     * finishStartView closes the splash; onAdLoaded fires just before the ad is shown.
     */
    interface Callback {
        fun finishStartView()
        fun onAdLoaded()
    }
}
