/*
 * Owns one MediaPlayer that prepares the media file asynchronously, draws into a TextureView and
 * drives all playback state itself. Playback starts once the player is prepared, unless paused.
 * play, pause, complete and release send events to every VideoEventListener and mirror most of
 * them to one VideoListener. Overlays and a lazily made end card are stacked above the video as
 * later children. User pauses and automatic pauses are tracked separately, so resume() never
 * undoes a user pause.
 */
package com.td.core.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.td.common.utils.LogUtil
import com.td.core.cache.entity.TDNativeBean
import com.td.core.vast.VastAd
import com.td.core.vast.VastLinear
import com.td.core.video.component.overlay.VideoOverlay
import com.td.core.video.event.VideoEventListener
import com.td.out.VideoListener
import java.io.IOException

/**
 * Plays a VAST linear's media file with MediaPlayer; it is its own video controller.
 */
@SuppressLint("ViewConstructor")
class VideoCreativeView(
    context: Context,
    val config: Config,
    listener: VideoEventListener
) : FrameLayout(context), ExtendedVideoController {

    class Config(
        val data: TDNativeBean,
        val vast: VastAd,
        val linear: VastLinear,
        val keepScreenOn: Boolean,
        val initialMuted: Boolean,
        val autoPlay: Boolean,
        val loop: Boolean
    )

    /**
     * Starts with the constructor's listener; more are added through addEventListener, for example
     * by overlays.
     */
    private val eventListeners = mutableListOf(listener)
    private var videoListener: VideoListener? = null
    private val overlays = mutableListOf<VideoOverlay>()
    private var overlaysShown = false
    private var endCardFactory: (() -> VideoOverlay)? = null
    private var endCard: VideoOverlay? = null

    /** Null once released. */
    private var player: MediaPlayer? = MediaPlayer()
    private var prepared = false
    private var impressed = false
    private var started = false
    private var ended = false
    /**
     * With autoPlay false, the video stays paused after prepare until togglePlayState clears this
     * flag.
     */
    private var userPaused = !config.autoPlay
    private var autoPaused = false
    private var muted = config.initialMuted

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reports the position and duration in ms every TICK_INTERVAL_MS and reposts itself; it stops
     * once the player is released.
     */
    private val ticker = object : Runnable {
        override fun run() {
            val p = player ?: return
            val position = p.currentPosition.toLong()
            val duration = p.duration.toLong()
            emit { it.onVideoProgress(this@VideoCreativeView, position, duration) }
            videoListener?.onVideoProgress(position, duration)
            handler.postDelayed(this, VideoConstants.TICK_INTERVAL_MS)
        }
    }

    init {
        keepScreenOn = config.keepScreenOn
        // The texture is the first child, so overlays and the end card, which are added later,
        // draw above it.
        addView(TextureView(context).apply { surfaceTextureListener = SurfaceListener() })
        val p = player!!
        p.isLooping = config.loop
        // Playback starts here when neither pause flag is set; otherwise it waits for
        // togglePlayState or resume.
        p.setOnPreparedListener {
            prepared = true
            if (!isVideoPaused) play()
        }
        p.setOnCompletionListener { complete() }
        applyVolume()
        try {
            p.setDataSource(config.linear.mediaFile)
            p.prepareAsync()
        } catch (e: IOException) {
            LogUtil.e("video can't be played: ${config.linear.mediaFile} $e")
        }
    }

    fun addEventListener(listener: VideoEventListener) {
        eventListeners.add(listener)
    }

    fun addOverlays(vararg overlays: VideoOverlay) {
        for (overlay in overlays) {
            val view = overlay.attach(this)
            // An overlay added late takes on the current shown state.
            view.visibility = if (overlaysShown) View.VISIBLE else View.GONE
            this.overlays.add(overlay)
            addView(view)
        }
    }

    fun setupEndCard(factory: () -> VideoOverlay) {
        endCardFactory = factory
    }

    override fun showAllOverlays() = setOverlaysShown(true)

    override fun hideAllOverlays() = setOverlaysShown(false)

    private fun setOverlaysShown(shown: Boolean) {
        overlaysShown = shown
        overlays.forEach { it.view?.visibility = if (shown) View.VISIBLE else View.GONE }
    }

    override fun showEndCard(): Boolean {
        val factory = endCardFactory ?: return false
        // The end card is made and attached once, on first use, and then reused.
        val card = endCard ?: factory().also {
            endCard = it
            addView(it.attach(this))
        }
        card.view?.visibility = View.VISIBLE
        return true
    }

    override fun hideEndCard() {
        endCard?.view?.visibility = View.GONE
    }

    override val isVideoEnd: Boolean get() = ended

    override val isVideoPaused: Boolean get() = userPaused || autoPaused

    override val isVideoMuted: Boolean get() = muted

    override fun hasVideoContent() = true

    override fun setVideoEventListener(videoListener: VideoListener?) {
        this.videoListener = videoListener
    }

    override fun pause(byUser: Boolean) {
        // Read before the flag is set. The events fire only when the player was playing and had
        // already started.
        val wasPlaying = isVideoPlaying
        if (byUser) userPaused = true else autoPaused = true
        if (wasPlaying && started) {
            player?.pause()
            handler.removeCallbacks(ticker)
            emit { it.onVideoPause(this) }
            videoListener?.onVideoPause()
        }
    }

    override fun resume() {
        // Only clears an automatic pause. For example, after pause(true) and then pause(false),
        // resume() clears autoPaused but the video stays paused.
        if (!autoPaused) return
        autoPaused = false
        if (!isVideoPaused) play()
    }

    override fun togglePlayState(byUser: Boolean) {
        // Either pause flag counts, and playing again clears both, so a user tap also undoes an
        // automatic pause.
        if (isVideoPaused) {
            userPaused = false
            autoPaused = false
            play()
        } else {
            pause(byUser)
        }
    }

    override fun mute() = setMuted(true)

    override fun unmute() = setMuted(false)

    override fun toggleMuteState() = setMuted(!muted)

    /**
     * The events fire even when the mute state doesn't change.
     */
    private fun setMuted(muted: Boolean) {
        this.muted = muted
        applyVolume()
        emit { it.onVideoMute(this, muted) }
        videoListener?.onVideoMute(muted)
    }

    override fun replay() {
        val p = player ?: return
        if (!prepared) return
        hideEndCard()
        ended = false
        userPaused = false
        autoPaused = false
        // started is reset so onVideoStart fires again, but impressed is not, so onVideoImpressed
        // fires only once per view.
        started = false
        p.seekTo(0)
        play()
    }

    fun release() {
        val p = player ?: return
        // Nulled first, so the ticker, play and the volume calls do nothing afterwards.
        player = null
        prepared = false
        handler.removeCallbacks(ticker)
        p.release()
        emit { it.onVideoDestroy(this) }
    }

    /** Starts or resumes playback once prepared and not ended. */
    private fun play() {
        val p = player ?: return
        if (!prepared || ended) return
        p.start()
        // Removing before posting keeps a single ticker chain when play runs while the ticker is
        // already going.
        handler.removeCallbacks(ticker)
        handler.post(ticker)
        // A start after a pause counts as a resume; only the first start, or the first one after
        // replay, emits onVideoStart.
        if (started) {
            emit { it.onVideoResume(this) }
            videoListener?.onVideoResume()
            return
        }
        if (!impressed) {
            impressed = true
            emit { it.onVideoImpressed(this) }
        }
        started = true
        emit { it.onVideoStart(this, muted) }
        videoListener?.onVideoStart(muted)
    }

    private fun complete() {
        ended = true
        handler.removeCallbacks(ticker)
        emit { it.onVideoEnd(this) }
        videoListener?.onVideoEnd()
        // The result is ignored: without an end card factory, nothing is shown.
        showEndCard()
    }

    private fun applyVolume() {
        val volume = if (muted) 0f else 1f
        player?.setVolume(volume, volume)
    }

    private inline fun emit(event: (VideoEventListener) -> Unit) {
        // Iterates over a copy, so a listener can add listeners during dispatch without a
        // ConcurrentModificationException.
        eventListeners.toList().forEach(event)
    }

    /** Hands the texture to the player as its surface. */
    private inner class SurfaceListener : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            player?.setSurface(Surface(surface))
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            player?.setSurface(null)
            // Returning true lets the TextureView release the texture itself.
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }
}
