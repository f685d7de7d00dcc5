/*
 * Adds mute and pause buttons in the bottom-start corner of a video creative. createView inflates
 * the layout and wires each click to a controller toggle. setupListeners subscribes to the
 * creative's events and copies the controller's muted and paused flags into each button's selected
 * state. createView must run before any event arrives, because binding is only set there.
 */
package com.td.nativead.creative.video

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.td.core.utils.setMarginsAll
import com.td.core.video.VideoCreativeView
import com.td.core.video.component.overlay.VideoOverlay
import com.td.core.video.event.VideoEventListener
import com.td.nativead.databinding.TdNativeVideoPauseMuteOverlayBinding

class PauseMuteOverlay : VideoOverlay() {
    /**
     * This is assigned in createView and read by both update methods, so using it earlier throws.
     */
    private lateinit var binding: TdNativeVideoPauseMuteOverlayBinding

    override fun layoutGravity(): Int {
        return Gravity.START or Gravity.BOTTOM
    }

    override fun createView(parent: ViewGroup): View {
        binding = TdNativeVideoPauseMuteOverlayBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        binding.tdBtnVideoMute.setOnClickListener(::onMuteClicked)
        binding.tdBtnVideoPause.setOnClickListener(::onPauseClicked)
        // Sets the mute button from the configured initial state, because no mute event has fired
        // yet.
        updateMuteButton(settings().initialMuted)
        return binding.root
    }

    override fun setupListeners() {
        super.setupListeners()
        creative().addEventListener(object : VideoEventListener {
            override fun onVideoMute(view: VideoCreativeView, muted: Boolean) {
                super.onVideoMute(view, muted)
                // Reads the controller instead of the muted argument, so the button follows the
                // controller's current state.
                updateMuteButton(videoController().isVideoMuted)
            }

            override fun onVideoStart(view: VideoCreativeView, muted: Boolean) {
                super.onVideoStart(view, muted)
                updateMuteButton(videoController().isVideoMuted)
                // Both buttons are synced again on start. For example, a video that starts muted
                // shows the mute button as selected.
                updatePauseButton(videoController().isVideoPaused)
            }

            override fun onVideoResume(view: VideoCreativeView) {
                super.onVideoResume(view)
                updatePauseButton(videoController().isVideoPaused)
            }

            override fun onVideoPause(view: VideoCreativeView) {
                super.onVideoPause(view)
                updatePauseButton(videoController().isVideoPaused)
            }
        })
    }

    private fun updateMuteButton(selected: Boolean) {
        binding.tdBtnVideoMute.isSelected = selected
    }

    private fun updatePauseButton(selected: Boolean) {
        binding.tdBtnVideoPause.isSelected = selected
    }

    private fun onMuteClicked(view: View) {
        // This only toggles. The button's selected state changes when the resulting mute event
        // comes back through the listener.
        videoController().toggleMuteState()
    }

    private fun onPauseClicked(view: View) {
        // As with mute, the pause button updates only when the resulting pause or resume event
        // arrives.
        videoController().togglePlayState(true)
    }

    override fun applyLayoutParams(params: FrameLayout.LayoutParams) {
        super.applyLayoutParams(params)
        // Zeroing the margins after super keeps the buttons flush against the bottom-start corner.
        params.setMarginsAll(0)
    }
}
