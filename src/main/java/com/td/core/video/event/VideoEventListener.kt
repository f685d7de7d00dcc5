/*
 * Default empty bodies let a listener override only the events it needs, as ProgressOverlay does
 * with progress and end.
 */
package com.td.core.video.event

import com.td.core.video.VideoCreativeView

/**
 * Events of a VideoCreativeView; every method does nothing unless overridden.
 */
interface VideoEventListener {
    /**
     * Fires once per VideoCreativeView, before its first onVideoStart.
     */
    fun onVideoImpressed(view: VideoCreativeView) {}

    fun onVideoStart(view: VideoCreativeView, muted: Boolean) {}

    fun onVideoPause(view: VideoCreativeView) {}

    fun onVideoResume(view: VideoCreativeView) {}

    fun onVideoMute(view: VideoCreativeView, muted: Boolean) {}

    fun onVideoProgress(view: VideoCreativeView, position: Long, duration: Long) {}

    fun onVideoEnd(view: VideoCreativeView) {}

    fun onVideoDestroy(view: VideoCreativeView) {}
}
