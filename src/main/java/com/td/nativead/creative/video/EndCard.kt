/*
 * A VideoOverlay centred over the video, whose single button replays the video through the
 * overlay's video controller. MediaViewTest shows the button labelled Replay once playback ends.
 */
package com.td.nativead.creative.video

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.td.core.video.component.overlay.VideoOverlay
import com.td.pack.R

/**
 * A replay control over the finished video.
 */
class EndCard : VideoOverlay() {
    override fun layoutGravity() = Gravity.CENTER

    override fun createView(parent: ViewGroup): View {
        return Button(parent.context).apply {
            setText(R.string.td_video_replay)
            // Replaying hides this card again, as MediaViewTest checks.
            setOnClickListener { videoController().replay() }
        }
    }
}
