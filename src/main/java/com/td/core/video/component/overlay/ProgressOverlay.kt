/*
 * Draws a full-width horizontal bar along the bottom edge that follows the creative's progress
 * events and fills up on end.
 */
package com.td.core.video.component.overlay

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.td.core.utils.setMarginsAll
import com.td.core.video.VideoCreativeView
import com.td.core.video.event.VideoEventListener

/**
 * A progress bar along the bottom, fed by progress events.
 */
class ProgressOverlay : VideoOverlay() {
    /**
     * Set in createView, which attach runs before setupListeners, so the listener always finds it.
     */
    private lateinit var bar: ProgressBar

    override fun layoutGravity() = Gravity.BOTTOM

    override fun createView(parent: ViewGroup): View {
        bar = ProgressBar(parent.context, null, android.R.attr.progressBarStyleHorizontal)
        return bar
    }

    override fun applyLayoutParams(params: FrameLayout.LayoutParams) {
        super.applyLayoutParams(params)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Overrides the wrap width and small-spacing margins set by super, while keeping the
        // bottom gravity.
        params.setMarginsAll(0)
    }

    override fun setupListeners() {
        creative().addEventListener(object : VideoEventListener {
            override fun onVideoProgress(view: VideoCreativeView, position: Long, duration: Long) {
                // The max is the duration in ms, so a position of 15000 out of 30000 draws the bar
                // half full.
                bar.max = duration.toInt()
                bar.progress = position.toInt()
            }

            override fun onVideoEnd(view: VideoCreativeView) {
                bar.progress = bar.max
            }
        })
    }
}
