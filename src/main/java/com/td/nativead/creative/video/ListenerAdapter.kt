/*
 * Passes video events to an AdListener through VideoEventAdapter. It drops impression and destroy
 * events, shows all overlays when playback starts and hides them when it ends.
 */
package com.td.nativead.creative.video

import com.td.core.video.VideoCreativeView
import com.td.core.video.event.VideoEventAdapter
import com.td.nativead.AdListener

class ListenerAdapter(
        listener: AdListener
) : VideoEventAdapter(listener) {
    /**
     * This is left empty and does not call super, so the base adapter's handling of this event
     * never runs.
     */
    override fun onVideoImpressed(view: VideoCreativeView) {}

    override fun onVideoDestroy(view: VideoCreativeView) {}

    override fun onVideoStart(view: VideoCreativeView, muted: Boolean) {
        super.onVideoStart(view, muted)
        view.showAllOverlays()
    }

    override fun onVideoEnd(view: VideoCreativeView) {
        super.onVideoEnd(view)
        view.hideAllOverlays()
    }
}
