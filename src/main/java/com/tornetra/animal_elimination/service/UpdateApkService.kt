/*
 * Each start runs its own download thread, which writes to a .part sibling and renames it to the
 * target path only after the copy completes. stopSelf(startId) ends the service only if no later
 * start has arrived, so overlapping downloads let each other finish. START_NOT_STICKY means a
 * download cut short by the process being killed is not retried.
 */
package com.tornetra.animal_elimination.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/**
 * Downloads the new version's APK from the extra downloadUrl to the extra downloadFilePath, then
 * stops. A failed download leaves no file behind.
 */
class UpdateApkService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val downloadUrl = intent?.getStringExtra("downloadUrl")
        val downloadFilePath = intent?.getStringExtra("downloadFilePath")
        // A missing or empty extra ends this start at once without touching any file.
        if (downloadUrl.isNullOrEmpty() || downloadFilePath.isNullOrEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        thread {
            val file = File(downloadFilePath)
            val part = File("$downloadFilePath.part")
            try {
                file.parentFile?.mkdirs()
                // Missing parent folders are created first. use closes both streams even when the
                // copy throws.
                URL(downloadUrl).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                part.renameTo(file)
            } catch (e: Exception) {
                e.printStackTrace()
                part.delete()
            }
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }
}
