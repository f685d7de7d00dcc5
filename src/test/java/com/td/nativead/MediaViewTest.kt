/*
 * Tests TDNativeAd's media view under Robolectric. It covers an image ad's bitmap and its height
 * from the creative ratio, and a muted video playing to its end card and replaying. It also covers
 * the pause and mute buttons following both user and code changes, a creative view set up without
 * an end card, and pausing while the registered container is hidden. Playback advances by idling
 * the main looper for a given number of milliseconds, and tree and all search the view hierarchy.
 */
package com.td.nativead

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper.getMainLooper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import com.td.RecordingAdListener
import com.td.core.cache.entity.TDNativeBean
import com.td.core.vast.VastAd
import com.td.core.vast.VastLinear
import com.td.core.video.VideoCreativeView
import com.td.core.video.event.VideoEventListener
import com.td.nativead.creative.video.PauseMuteOverlay
import com.td.out.VideoListener
import com.td.pack.R
import com.td.startSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val listener = RecordingAdListener()

    init {
        // Runs after the activity and listener are built. JUnit makes a new instance per test, so
        // each test starts the SDK afresh.
        startSdk()
    }

    /** A 3-second video bean whose media file Robolectric's MediaPlayer holds, as a device does. */
    private fun videoBean() = TDNativeBean().apply {
        val path = File(activity.cacheDir, "ad.mp4").path
        // Each call registers the 3000 ms media info for the path, so Robolectric's MediaPlayer
        // can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(3000, 0))
        isVideoCreative = true
        vastBean = VastAd(VastLinear(3000, path))
        creativeWidth = 320
        creativeHeight = 180
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due. With 0, it runs only
     * what is due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * A pre-order list of this view and all its descendants.
     */
    private fun View.tree(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

    private inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

    @Test
    fun imageAdShowsItsBitmapAndFollowsTheCreativeRatio() {
        val file = File(activity.cacheDir, "ad.png")
        // A 40 by 20 PNG, shaped 2:1, unlike the 16:9 creative size.
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val ad = TDNativeAd(activity, TDNativeBean().apply { media = file; creativeWidth = 16; creativeHeight = 9 }, listener)
        val bitmap = (ad.getMediaView().all<ImageView>().single().drawable as BitmapDrawable).bitmap
        // The bitmap keeps the file's size.
        assertEquals(listOf(40, 20), listOf(bitmap.width, bitmap.height))
        assertFalse(ad.getMediaContent().hasVideoContent())
        // The ratio comes from creativeWidth over creativeHeight, not from the bitmap.
        assertEquals(16 / 9f, ad.getMediaContent().getAspectRatio())

        ad.getMediaView().measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // The width is fixed at 1080 and the height left open, so the height is 1080 divided by
        // 16/9, which is 607.5, truncated to 607.
        assertEquals(607, ad.getMediaView().measuredHeight)
    }

    @Test
    fun videoAdPlaysMutedToItsEndCardAndReplays() {
        val ad = TDNativeAd(activity, videoBean(), listener)
        val heard = mutableListOf<String>()
        ad.getMediaContent().getVideoController().setVideoEventListener(object : VideoListener {
            override fun onVideoStart(muted: Boolean) { heard += "start muted=$muted" }
            override fun onVideoEnd() { heard += "end" }
        })
        // Attaching the media view starts playback once the looper runs.
        activity.setContentView(ad.getMediaView())
        idle()
        val controller = ad.getMediaContent().getVideoController()
        assertTrue(controller.isVideoPlaying && controller.isVideoMuted)
        assertEquals(3000L, ad.getMediaContent().getDuration())
        val bar = ad.getMediaView().all<ProgressBar>().single()
        idle(1500)
        // At 1500 ms of 3000, the bar shows and its progress lies strictly between the start and
        // the end.
        assertTrue(bar.isShown && bar.progress in 1..2999)

        // 3500 ms in all, past the 3000 ms end.
        idle(2000)
        // The app's VideoListener hears a muted start and then the end, while the AdListener gets
        // its own start and end calls.
        assertEquals(listOf("start muted=true", "end"), heard)
        assertEquals(listOf("videoStart", "videoEnd"), listener.events)
        assertTrue(controller.isVideoEnd && !bar.isShown)
        // Once the video has ended, the only Button is the EndCard's.
        val replay = ad.getMediaView().all<Button>().single()
        assertEquals("Replay", replay.text)
        replay.performClick()
        idle()
        // Replay hides the end card, shows the bar again and reports a new video start.
        assertTrue(controller.isVideoPlaying && !replay.isShown && bar.isShown)
        assertEquals("videoStart", listener.events.last())
    }

    @Test
    fun userPauseOutlastsResumeAndTheOverlayButtonsFollowTheState() {
        val ad = TDNativeAd(activity, videoBean(), listener)
        activity.setContentView(ad.getMediaView())
        idle()
        val creative = ad.getMediaContent().getVideoController() as VideoCreativeView
        // Adds the pause and mute buttons after playback has begun.
        creative.addOverlays(PauseMuteOverlay())
        val pause = creative.findViewById<View>(R.id.td_btn_video_pause)!!
        val mute = creative.findViewById<View>(R.id.td_btn_video_mute)!!
        // Selection mirrors state: mute is selected because playback starts muted, and pause is
        // unselected while the video plays.
        assertTrue(mute.isSelected && !pause.isSelected)

        pause.performClick()
        // The click was a user pause, so resume leaves the video paused.
        creative.resume()
        assertTrue(creative.isVideoPaused && pause.isSelected)
        pause.performClick()
        assertTrue(creative.isVideoPlaying && !pause.isSelected)

        // A pause not made by the user, which resume lifts.
        creative.pause(false)
        assertTrue(creative.isVideoPaused && pause.isSelected)
        creative.resume()
        assertTrue(creative.isVideoPlaying)

        mute.performClick()
        assertFalse(creative.isVideoMuted || mute.isSelected)
        // The mute button follows a change made in code as well as a click.
        creative.toggleMuteState()
        assertTrue(creative.isVideoMuted && mute.isSelected)
    }

    @Test
    fun noEndCardIsShownWhereNoneIsSetUp() {
        val bean = videoBean()
        // Built directly rather than through TDNativeAd, with an empty VideoEventListener.
        val config = VideoCreativeView.Config(bean, bean.vastBean!!, bean.vastBean!!.linear!!, false, false, true, false)
        val view = VideoCreativeView(activity, config, object : VideoEventListener {})
        activity.setContentView(view)
        // Past the 3000 ms end.
        idle(3500)
        assertTrue(view.isVideoEnd)
        // showEndCard returns false because there is no end card to show.
        assertFalse(view.showEndCard())
    }

    @Test
    fun videoPausesWhileHiddenAndResumesUnlessDislikeShows() {
        val ad = TDNativeAd(activity, videoBean(), listener)
        val container = android.widget.LinearLayout(activity)
        val logo = TDLogoView(activity)
        val dislike = Button(activity)
        listOf(ad.getMediaView(), logo, dislike).forEach { container.addView(it) }
        activity.setContentView(container)
        // True because creativeViews holds the media view and the logo, and all three views lie
        // inside container.
        assertTrue(ad.registerViews(container, listOf(ad.getMediaView(), logo), dislike))
        idle()
        val controller = ad.getMediaContent().getVideoController()
        assertTrue(controller.isVideoPlaying)

        // Hiding the container makes VisibilityListener pause the video, and showing it again
        // resumes playback.
        container.visibility = View.INVISIBLE
        idle()
        assertTrue(controller.isVideoPaused)
        container.visibility = View.VISIBLE
        idle()
        assertTrue(controller.isVideoPlaying)

        // After the dislike view is clicked, the video is expected to stay paused when the
        // container shows again. This matches VisibilityListener skipping resume while the
        // binder's dislikeShowing is set.
        dislike.performClick()
        container.visibility = View.INVISIBLE
        idle()
        container.visibility = View.VISIBLE
        idle()
        assertTrue(controller.isVideoPaused)
    }
}
