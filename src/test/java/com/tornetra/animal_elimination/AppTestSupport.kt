package com.tornetra.animal_elimination

import android.os.Looper
import apiserver.ApiServer
import java.io.File
import java.nio.file.Files
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * The API server stand-in on loopback with a data file the test gives, and the main looper run
 * until a reply has arrived.
 */
object AppTestSupport {

    fun startServer(channel: String = "10001", versionCode: Int = 1050, forceUpdate: Boolean = false): ApiServer {
        val dir = Files.createTempDirectory("api").toFile()
        File(dir, "update.apk").writeText("new version")
        val data = File(dir, "api-data.json")
        data.writeText("""{"channel":"$channel","latest":{"versionName":"1.1.0","versionCode":$versionCode,
            |"size":"1.2M","forceUpdate":$forceUpdate,"apkFile":"update.apk"}}""".trimMargin())
        val server = ApiServer(data)
        server.start(0)
        System.setProperty("api.base.url", server.baseUrl())
        return server
    }

    fun requestsTo(server: ApiServer, path: String): List<String> {
        return server.requests().filter { it.startsWith("POST $path ") }
    }

    fun waitUntil(condition: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000L
        while (!condition()) {
            if (System.nanoTime() > end) fail("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * EventBus's default instance outlives each test's application, and the activities never
     * unregister from it.
     */
    fun resetEventBus() {
        val field = EventBus::class.java.getDeclaredField("defaultInstance")
        field.isAccessible = true
        field.set(null, null)
    }
}
