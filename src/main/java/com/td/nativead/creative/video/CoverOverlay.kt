/*
 * Defines a video overlay that is an empty View covering the whole player. It is centered and set
 * to match_parent in both directions, with all margins zeroed.
 */
package com.td.nativead.creative.video

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.td.core.utils.setMarginsAll
import com.td.core.video.component.overlay.VideoOverlay

class CoverOverlay : VideoOverlay() {
    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun createView(parent: ViewGroup): View {
        return View(parent.context)
    }

    override fun applyLayoutParams(params: FrameLayout.LayoutParams) {
        super.applyLayoutParams(params)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        // This runs after super, so it overrides any margins the base class set and the cover
        // reaches every edge.
        params.setMarginsAll(0)
    }
}
