/*
 * Shared helpers for the Robolectric tests. startSdk resets cached SDK state and initializes the
 * SDK, and idleUntil waits for work that finishes on other threads. LocalServer records what the
 * SDK posts, and RecordingAdListener logs ad callbacks in the order they arrive.
 */
package com.td

import android.os.Looper
import android.provider.Settings
import com.sun.net.httpserver.HttpServer
import com.td.core.TDConfig
import com.td.core.TDSDK
import com.td.core.context.AppContext
import com.td.core.http.BidRequestParams
import com.td.core.setting.SettingManager
import com.td.nativead.AdListener
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** Starts the SDK as an app does, with a strategy kept so that no request goes to the config server. */
fun startSdk(gdpr: Boolean = true, coppa: Boolean = true, ccpa: Boolean = true, feedbackUrl: String = "http://127.0.0.1:1/") {
    val app = RuntimeEnvironment.getApplication()
    // A fixed ANDROID_ID lets tests compare the dpid bid parameter against a known value.
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    // The parameter cache lives as long as the process; each test starts from a first build.
    BidRequestParams::class.java.getDeclaredField("cachedParams").apply { isAccessible = true }.set(null, null)
    AppContext.init(app)
    // Saved before TDSDK.init so that init finds a strategy. A cacheTime of 3600 keeps it valid
    // for a whole test, while a cacheTime of 0 expires it at once.
    SettingManager.saveStrategy("""{"feedbackUrl":"$feedbackUrl","cacheTime":3600}""")
    TDSDK.init(app, TDConfig(gdpr, coppa, ccpa))
}

/** Runs the main looper until done() or five seconds pass; requests answer on worker threads. */
fun idleUntil(done: () -> Boolean): Boolean {
    // Sets a deadline five seconds from now. Returning false on timeout lets the caller assert on
    // it.
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        // Gives worker threads time to finish and post their results before the next idle pass.
        Thread.sleep(20)
    }
    return false
}

/** A server on 127.0.0.1 that keeps each POSTed body and answers with the given code. */
class LocalServer(code: Int = 200, answer: String = "{}") : AutoCloseable {
    /**
     * Written on the server's thread and read on the test thread, hence a thread-safe list.
     */
    val bodies = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, which url below reads back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The root context matches every path, so the /report path in url reaches this handler.
        createContext("/") { exchange ->
            bodies.add(exchange.requestBody.readBytes().decodeToString())
            val bytes = answer.toByteArray()
            // The body is sent with the given code, so a 500 answer carries it as well.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    val url = "http://127.0.0.1:${server.address.port}/report"

    override fun close() = server.stop(0)
}

class RecordingAdListener : AdListener {
    val events = mutableListOf<String>()
    override fun onAdImpression() { events += "impression" }
    override fun onAdClicked() { events += "click" }
    override fun onAdClosed() { events += "close" }
    override fun onVideoStart() { events += "videoStart" }
    override fun onVideoEnd() { events += "videoEnd" }
}
