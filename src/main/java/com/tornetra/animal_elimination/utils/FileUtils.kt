package com.tornetra.animal_elimination.utils

import android.os.Environment
import com.tornetra.animal_elimination.AppContext
import java.io.File

object FileUtils {

    /**
     * Where the APK of a version is downloaded: the app's own download folder, which needs no
     * storage permission.
     */
    fun getApkPath(versionName: String?): String {
        val dir = AppContext.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: AppContext.instance.filesDir
        return File(dir, "animal_elimination_$versionName.apk").path
    }
}
