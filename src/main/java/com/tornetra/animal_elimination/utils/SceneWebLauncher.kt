package com.tornetra.animal_elimination.utils

import android.app.Activity

import com.xmiles.sceneadsdk.adcore.core.SceneAdSdk
import com.tornetra.animal_elimination.AppContext
import com.tornetra.animal_elimination.common.ApiUrls

class SceneWebLauncher {

    companion object Launcher {

        /**
         * 启动数据校验，当前不做任何校验
         */
        @JvmStatic
        fun checkLaunch(str: String?, activity: Activity){
            // Reads the string's length and nothing else, so this call has no effect on the
            // activity.
            str?.length
        }

        @JvmStatic
        fun openWheel(){
            launchJson("{type: 'wheel', param:{autoRun: false}}")
        }

        @JvmStatic
        fun openIdiomAnswer(){
            launchJson("""{type: "idiom_answer"}""")
        }

        @JvmStatic
        fun openLuckReversal(){
            launchJson("""{type: "luckReversal"}""")
        }

        @JvmStatic
        fun openGoldenEggWebview(){
            launchJson("""{"type":"webview","param":{"title":"幸运砸金蛋","htmlUrl":"https://game.baichuanhd.com.cn/show.htm?app_key=YOUR_APP_KEY","controlPageBack":true,"showProgressBar":false}}""")
        }

        @JvmStatic
        fun openConfiguredWebview(){
            // The page address is read from ApiUrls on every call and inserted into the JSON
            // string as it is.
            launchJson("""{"type":"webview","param":{"title":"","isFullScreen":true,"htmlUrl":"${ApiUrls.instance.getScenadUrl()}","showTitle":false}}""")
        }

        /**
         * 通过 SceneAdSdk 启动 JSON 描述的内容，空内容不处理
         */
        @JvmStatic
        fun launchJson(str: String?){
            if(str == null || str.isEmpty()){return }
            // Uses the application context, so launching needs no activity.
            SceneAdSdk.launch(AppContext.instance, str)
        }
    }
}
