package com.tornetra.animal_elimination.http

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.tornetra.animal_elimination.AppContext
import com.tornetra.animal_elimination.common.ApiUrls
import com.tornetra.animal_elimination.http.header.BaseRequestData
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import unnamed.ErrorConsumer
import unnamed.ResponseCallback

/**
 * Posts request bodies as JSON to the API server on a background thread. Replies are parsed into
 * the callback's type argument and handed to it on the main thread; failures go to the error
 * consumer.
 */
class ApiClient {

    /**
     * Fire and forget: sent only while a network is connected, and the reply is ignored.
     */
    fun postJsonWithNetworkCheck(path: String, body: BaseRequestData) {
        val manager = AppContext.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (manager.activeNetworkInfo?.isConnected == true) {
            thread { runCatching { post(path, body) } }
        }
    }

    companion object {

        val instance = ApiClient()

        private val gson = Gson()
        private val mainHandler = Handler(Looper.getMainLooper())

        fun <T> postObject(path: String, body: BaseRequestData, callback: ResponseCallback<T>,
                           errorConsumer: ErrorConsumer<Throwable>? = null) {
            // The subclass's type argument, e.g. HttpResult<SetDeviceInfoResponse>.
            val type = (callback.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            thread {
                try {
                    val result: T = gson.fromJson(post(path, body), type) ?: throw IOException("empty reply from $path")
                    mainHandler.post { callback.onSuccess(result) }
                } catch (e: Exception) {
                    mainHandler.post { errorConsumer?.accept(e) }
                }
            }
        }

        private fun post(path: String, body: BaseRequestData): String {
            val connection = URL(ApiUrls.getBaseUrl() + path.trimStart('/')).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IOException("HTTP ${connection.responseCode} from $path")
                }
                return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            } finally {
                connection.disconnect()
            }
        }
    }
}
