/*
 * Playback control and playback state that the app can use for a native ad's video.
 */
package com.td.out

/**
 * Controls a native ad's video.
 */
interface VideoController {
    /**
     * Derived, not stored. An ad without video content is never playing, and a paused or ended
     * video is not playing either.
     */
    val isVideoPlaying: Boolean
        get() = hasVideoContent() && !isVideoPaused && !isVideoEnd

    val isVideoEnd: Boolean

    val isVideoPaused: Boolean

    val isVideoMuted: Boolean

    fun replay()

    fun mute()

    fun unmute()

    /** byUser true is the user's pause, which only togglePlayState lifts; false is lifted by resume. */
    fun pause(byUser: Boolean)

    fun resume()

    fun togglePlayState(byUser: Boolean)

    fun toggleMuteState()

    fun hasVideoContent(): Boolean

    fun setVideoEventListener(videoListener: VideoListener?)
}
