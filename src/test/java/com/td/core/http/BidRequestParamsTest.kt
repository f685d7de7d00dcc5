/*
 * Checks the bid parameters BidRequestParams builds after startSdk. It covers the device and app
 * values, and how the GDPR, COPPA and CCPA flags set ifa, dpid and the consent fields. It also
 * checks which values a second build refreshes, how long a saved strategy lasts, and how
 * HttpClient reports a success, an error code and a failed connection to a RequestCallback.
 */
package com.td.core.http

import android.os.Build
import com.td.LocalServer
import com.td.common.nohttp.rest.Response
import com.td.core.TDConfig
import com.td.core.TDSDK
import com.td.core.context.AppContext
import com.td.core.setting.SettingManager
import com.td.idleUntil
import com.td.startSdk
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class BidRequestParamsTest {
    /**
     * A single shared instance, so each test relies on startSdk to clear its cached parameters
     * first.
     */
    private val params = BidRequestParams.INSTANCE

    @Test
    fun initThenParamsForAnApp() {
        startSdk()
        val p = params.buildParamsForApp(7)
        // buildParamsForApp adds the given id to the base parameters as applicationId.
        assertEquals(7, p["applicationId"])
        assertTrue((p["ifa"] as String).isNotEmpty())
        // The ANDROID_ID that startSdk writes.
        assertEquals("a1b2c3d4e5f60718", p["dpid"])
        assertEquals(Build.MANUFACTURER, p["make"])
        assertEquals(Build.MODEL, p["model"])
        assertEquals(Build.VERSION.RELEASE, p["osv"])
        val metrics = AppContext.getContext().resources.displayMetrics
        assertEquals(metrics.widthPixels, p["w"])
        assertEquals(metrics.heightPixels, p["h"])
        // The language of the test runner's default locale.
        assertEquals("en", p["language"])
        // All three flags on give 1, 1 and "1YYY". The next test shows "1YNY" whenever CCPA is
        // off.
        assertEquals(listOf(1, 1, "1YYY"), listOf(p["gdpr"], p["coopa"], p["us_privacy"]))
        // A value passed to mergeParams replaces the built value under the same key.
        assertEquals("ios", params.mergeParams(mapOf("os" to "ios"))["os"])
    }

    @Test
    fun privacyFlagsDecideIfaDpidAndConsentValues() {
        startSdk(gdpr = false, coppa = false, ccpa = false)
        val none = params.buildBaseParams()
        assertEquals(listOf("", "", 0, 0, "1YNY"), listOf(none["ifa"], none["dpid"], none["gdpr"], none["coopa"], none["us_privacy"]))

        // With GDPR and COPPA on but CCPA off, ifa and dpid are still empty. In the cases shown,
        // they are filled only when CCPA is also on.
        startSdk(gdpr = true, coppa = true, ccpa = false)
        val noCcpa = params.buildBaseParams()
        assertEquals(listOf("", "", 1, 1, "1YNY"), listOf(noCcpa["ifa"], noCcpa["dpid"], noCcpa["gdpr"], noCcpa["coopa"], noCcpa["us_privacy"]))

        // Consent withdrawn after a first build: nothing of the earlier config is sent.
        startSdk()
        params.buildBaseParams()
        // Calling TDSDK.init without startSdk leaves the cached parameters in place, yet the build
        // below must still pick up the new flags.
        TDSDK.init(AppContext.getContext(), TDConfig(false, false, false))
        val withdrawn = params.buildBaseParams()
        assertEquals(listOf("", "", 0, 0, "1YNY"), listOf(withdrawn["ifa"], withdrawn["dpid"], withdrawn["gdpr"], withdrawn["coopa"], withdrawn["us_privacy"]))
    }

    @Test
    fun afterTheFirstBuildOnlyIfaIsRefreshed() {
        startSdk()
        val first = params.buildBaseParams()
        // Changing the returned map must not leak into later builds, as the model check below
        // shows.
        first["model"] = "changed by the caller"
        val context = AppContext.getContext()
        // A new ANDROID_ID after the first build, which dpid must not pick up.
        android.provider.Settings.Secure.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "other")
        // A device whose user reset the advertising ID.
        context.getSharedPreferences("advertising_id_stand_in", 0).edit().clear().commit()

        val second = params.buildBaseParams()
        // ifa is recomputed on every build, while dpid keeps its cached value.
        assertNotEquals(first["ifa"], second["ifa"])
        assertEquals(first["dpid"], second["dpid"])
        assertEquals(Build.MODEL, second["model"])
    }

    @Test
    fun strategyIsKeptUntilItRunsOut() {
        startSdk(feedbackUrl = "http://127.0.0.1:9/feedback")
        assertEquals("http://127.0.0.1:9/feedback", SettingManager.getStrategyBean()?.feedbackUrl)
        // A cacheTime of 0 expires the strategy at once, so it reads back as null.
        SettingManager.saveStrategy("""{"feedbackUrl":"http://127.0.0.1:9/feedback","cacheTime":0}""")
        assertNull(SettingManager.getStrategyBean())
    }

    @Test
    fun httpClientPostsJsonAndReportsEachOutcome() {
        startSdk()
        val outcomes = mutableListOf<String>()
        val callback = object : RequestCallback {
            override fun onRequestSucceed(what: Int, data: String) { outcomes += "ok $data" }
            override fun onCodeError(what: Int, response: Response<String>?) { outcomes += "code ${response?.responseCode()}" }
            override fun onRequestFailed(what: Int, response: Response<String>?) { outcomes += "failed" }
        }
        // Each server is waited on before the next request is made, so the outcomes list keeps
        // this order.
        LocalServer(200, """{"code":0}""").use { server ->
            HttpClient.request(server.url, mapOf("a" to 1, "b" to "x"), callback)
            assertTrue(idleUntil { outcomes.isNotEmpty() })
            // The parameter map is posted as a JSON object body.
            assertEquals(1, JSONObject(server.bodies.single()).getInt("a"))
        }
        // An HTTP 500 reaches onCodeError with the response code, not onRequestFailed.
        LocalServer(500).use { server ->
            HttpClient.request(server.url, mapOf("a" to 1), callback)
            assertTrue(idleUntil { outcomes.size == 2 })
        }
        // Binding port 0 and closing the socket at once yields a port where nothing listens. The
        // connection then fails and onRequestFailed is called.
        val closedPort = ServerSocket(0).use { it.localPort }
        HttpClient.request("http://127.0.0.1:$closedPort/", mapOf("a" to 1), callback)
        assertTrue(idleUntil { outcomes.size == 3 })
        assertEquals(listOf("ok {\"code\":0}", "code 500", "failed"), outcomes)
    }
}
