/*
 * Inflates the badge layout without attaching it, and places it at the given FrameLayout gravity
 * with the default small margins.
 */
package com.td.core.video.component.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.td.core.databinding.TdViewBadgeIconBinding

/**
 * The ad badge in one corner.
 */
class CornerOverlay(private val gravity: Int) : VideoOverlay() {
    override fun layoutGravity() = gravity

    override fun createView(parent: ViewGroup): View {
        return TdViewBadgeIconBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    }
}
