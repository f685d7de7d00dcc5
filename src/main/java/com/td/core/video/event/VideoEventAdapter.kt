/*
 * Forwards impression, start, end and destroy events to the AdListener; pause, resume, mute and
 * progress are left to subclasses.
 */
package com.td.core.video.event

import com.td.core.video.VideoCreativeView
import com.td.nativead.AdListener

/**
 * Hands video events on to an ad's AdListener.
 */
open class VideoEventAdapter(private val listener: AdListener) : VideoEventListener {
    override fun onVideoImpressed(view: VideoCreativeView) {
        listener.onAdImpression()
    }

    override fun onVideoStart(view: VideoCreativeView, muted: Boolean) {
        listener.onVideoStart()
    }

    override fun onVideoEnd(view: VideoCreativeView) {
        listener.onVideoEnd()
    }

    /**
     * Releasing the video view is reported as the ad being closed.
     */
    override fun onVideoDestroy(view: VideoCreativeView) {
        listener.onAdClosed()
    }
}
