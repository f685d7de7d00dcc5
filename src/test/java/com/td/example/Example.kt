/*
 * A runnable sample of the SDK. ExampleActivity initializes the SDK, prints the bid parameters and
 * builds a native video ad from a hand-filled bean. It then lays out the media view, logo and
 * dislike button inside an AdContainer, registers them and prints each ad event. The Example test
 * gives Robolectric's MediaPlayer the video file, starts the activity and lets the video play to
 * its end. It then sends a Misleading complaint, records a crash and prints the report.
 */
package com.td.example

import android.app.Activity
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.widget.Button
import android.widget.LinearLayout
import com.td.common.view.AdContainer
import com.td.core.TDConfig
import com.td.core.TDSDK
import com.td.core.cache.entity.TDNativeBean
import com.td.core.context.AppContext
import com.td.core.http.BidRequestParams
import com.td.core.setting.SettingManager
import com.td.core.utils.showFeedbackDialog
import com.td.core.vast.VastAd
import com.td.core.vast.VastLinear
import com.td.crash.TDCrashReporter
import com.td.nativead.AdListener
import com.td.nativead.TDLogoView
import com.td.nativead.TDNativeAd
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** An app that shows one native video ad. */
class ExampleActivity : Activity() {
    lateinit var container: AdContainer
    val bean = TDNativeBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The config server can't be reached here: keep the strategy it would send, pointing at the
        // event-server stand-in (stubs/event_server.py).
        val eventServer = System.getProperty("td.eventServer", "http://127.0.0.1:8765")
        // Same order as startSdk: the context first, then the strategy, then TDSDK.init.
        AppContext.init(this)
        SettingManager.saveStrategy("""{"feedbackUrl":"$eventServer/sdk/feedBack/report"}""")
        TDSDK.init(this, TDConfig(GDPR = true, COPPA = true, CCPA = true))
        println("bid parameters: " + BidRequestParams.INSTANCE.buildParamsForApp(7))

        // Sent as requestId when feedback is given for this bean.
        bean.id = "example-request-1"
        bean.isVideoCreative = true
        // A 3000 ms linear at the same cache path that the test registers with ShadowMediaPlayer.
        bean.vastBean = VastAd(VastLinear(3000, File(cacheDir, "example.mp4").path))
        bean.creativeWidth = 320
        // 320 by 180 gives the media view a 16:9 aspect ratio.
        bean.creativeHeight = 180
        val ad = TDNativeAd(this, bean, object : AdListener {
            override fun onAdImpression() = println("ad event: impression")
            override fun onAdClicked() = println("ad event: click")
            override fun onAdClosed() = println("ad event: close")
            override fun onVideoStart() = println("ad event: video start")
            override fun onVideoEnd() = println("ad event: video end")
        })
        val logo = TDLogoView(this)
        val dislike = Button(this).apply { text = "x" }
        container = AdContainer(this)
        // All three views sit inside container, and the creative views hold the media view and a
        // logo, so registerViews can accept them.
        container.addView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(ad.getMediaView())
            addView(logo)
            addView(dislike)
        })
        setContentView(container)
        println("registered: " + ad.registerViews(container, listOf(ad.getMediaView(), logo), dislike))
    }
}

/** Starts the example under Robolectric: `mvn -B test -Dtest=Example`. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        // The device holds a 3-second video file.
        val media = File(RuntimeEnvironment.getApplication().cacheDir, "example.mp4").path
        // A duration of 3000 ms and no preparation delay, matching the bean's linear.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media), ShadowMediaPlayer.MediaInfo(3000, 0))
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        // Four seconds of main-looper time carry playback past its three-second end.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4))

        activity.container.showFeedbackDialog(activity, activity.bean)
        // Index 2 is Misleading in the dialog's item list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        // Gives the worker thread time to post the feedback before idle runs its callbacks.
        Thread.sleep(1000)
        shadowOf(getMainLooper()).idle()
        println("feedback sent: Misleading")

        val reporter = TDCrashReporter(activity)
        reporter.recordError(IllegalStateException("example error"))
        // A report's file name is its reportId followed by .stacktrace.
        println("crash report: " + reporter.loadReport(reporter.getValue("reportId") + ".stacktrace"))
    }
}
