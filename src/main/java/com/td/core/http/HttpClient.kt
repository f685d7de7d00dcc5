/*
 * Each request serializes its params, runs one blocking POST on a new thread, and then posts the
 * outcome to the main looper. There, exactly one of the three RequestCallback methods is called.
 */
package com.td.core.http

import android.os.Handler
import android.os.Looper
import com.td.common.nohttp.rest.Response
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

/**
 * POSTs params as a JSON object on a worker thread and calls back on the main thread.
 */
object HttpClient {
    private const val TIMEOUT_MS = 15_000

    /**
     * Shared across all requests, so the numbers start at 1 and rise by one per call.
     */
    private val nextWhat = AtomicInteger()

    /** Each request gets a number, handed to its callback as what. */
    fun request(url: String, params: Map<String, Any?>, callback: RequestCallback) {
        val what = nextWhat.incrementAndGet()
        // Serialized on the caller's thread, so later changes to params don't reach the request.
        val body = JSONObject(params).toString()
        Thread {
            val response = try {
                post(url, body)
            } catch (e: IOException) {
                Response<String>(0, null, e)
            }
            Handler(Looper.getMainLooper()).post {
                // The order matters. A thrown IOException wins first. Then any 2xx succeeds, and a
                // 204 with no body succeeds with an empty string. A 404 or 500 goes to
                // onCodeError.
                when {
                    response.exception != null -> callback.onRequestFailed(what, response)
                    response.responseCode() in 200..299 -> callback.onRequestSucceed(what, response.get() ?: "")
                    else -> callback.onCodeError(what, response)
                }
            }
        }.start()
    }

    private fun post(url: String, body: String): Response<String> {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toByteArray()) }
            val code = connection.responseCode
            // Codes of 400 and above carry their body on errorStream, which may be null and then
            // gives an empty body.
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            return Response(code, stream?.bufferedReader()?.use { it.readText() } ?: "", null)
        } finally {
            connection.disconnect()
        }
    }
}
