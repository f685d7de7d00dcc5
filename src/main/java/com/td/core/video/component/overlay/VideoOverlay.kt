/*
 * Base for views layered on a VideoCreativeView. attach binds the creative, builds the view, gives
 * it FrameLayout params, records it, and only then runs setupListeners. VideoCreativeView adds the
 * returned view itself.
 */
package com.td.core.video.component.overlay

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.td.core.utils.setMarginsAll
import com.td.core.video.ExtendedVideoController
import com.td.core.video.VideoCreativeView

/**
 * A view laid over a VideoCreativeView, shown and hidden with its other overlays.
 */
abstract class VideoOverlay {
    /**
     * Set by attach; settings, creative and videoController throw before then, because the field
     * is lateinit.
     */
    private lateinit var creativeView: VideoCreativeView

    /** Null until attached. */
    internal var view: View? = null
        private set

    abstract fun layoutGravity(): Int

    abstract fun createView(parent: ViewGroup): View

    /** Wrap content at layoutGravity, with the small spacing as margins. */
    open fun applyLayoutParams(params: FrameLayout.LayoutParams) {
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = layoutGravity()
        params.setMarginsAll(OverlayDimens.getSmallSpacing())
    }

    /** Called once the view exists. */
    open fun setupListeners() {}

    fun settings(): VideoCreativeView.Config = creativeView.config

    fun creative(): VideoCreativeView = creativeView

    fun videoController(): ExtendedVideoController = creativeView

    internal fun attach(creative: VideoCreativeView): View {
        creativeView = creative
        val created = createView(creative)
        // Width and height start at 0, so an override of applyLayoutParams that skips super must
        // set them.
        val params = FrameLayout.LayoutParams(0, 0)
        applyLayoutParams(params)
        created.layoutParams = params
        view = created
        setupListeners()
        return created
    }
}
