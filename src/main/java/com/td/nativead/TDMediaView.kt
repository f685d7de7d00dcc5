/*
 * Holds a native ad's creative. It builds a video creative or an image creative from the bean,
 * binds the bean to it and fills itself with the creative's view. It exposes a MediaContent made
 * from the creative's video controller, the bean's ratio and the VAST linear duration. Measuring
 * goes through the shared measure helper, using the bean's dp size converted to pixels and keeping
 * the aspect ratio. destroy is forwarded to the creative.
 */
package com.td.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.td.common.utils.LogUtil
import com.td.core.cache.entity.TDNativeBean
import com.td.core.utils.measure
import com.td.core.utils.toPx
import com.td.core.video.ExtendedVideoController
import com.td.nativead.creative.NativeCreative
import com.td.nativead.creative.image.ImageCreative
import com.td.nativead.creative.video.VideoCreative
import com.td.out.MediaContent

@SuppressLint("ViewConstructor")
internal class TDMediaView internal constructor(
    context: Context,
    private val data: TDNativeBean,
    private val listenerProxy: AdListener
) : FrameLayout(context) {
    /**
     * Declared before init, so the creative already exists when init runs.
     */
    private val creativeView = createCreativeView()
    internal val internalVideoController: ExtendedVideoController

    @get:Keep
    val mediaContent: MediaContent

    init {
        if (creativeView != null) {
            creativeView.bind(data)
            addView(
                creativeView.view,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
            // The view sets its own MATCH_PARENT layout params only when a creative was created.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Falls back to the no-op controller when there is no creative or the creative has no
        // controller.
        internalVideoController = creativeView?.videoController ?: ExtendedVideoController.NoOpVideoController.INSTANCE

        val aspectRatio = data.creativeRatio
        // Without VAST or linear data, the duration is 0.
        val duration = data.vastBean?.linear?.dur ?: 0L
        mediaContent = object : MediaContent {
            override fun getVideoController(): ExtendedVideoController = internalVideoController

            override fun getAspectRatio(): Float = aspectRatio

            override fun getDuration(): Long = duration

            override fun hasVideoContent() = internalVideoController.hasVideoContent()
        }
    }

    private fun createCreativeView(): NativeCreative? {
        return if (data.isVideoCreative) {
            val vastBean = data.vastBean
            val linear = vastBean?.linear
            // A video bean missing VAST or linear data leaves the view empty and uses the no-op
            // controller.
            if (vastBean == null || linear == null) {
                LogUtil.e("vast or linear is null, it shouldn't happen. vast: $vastBean")
                return null
            }
            VideoCreative(context, data, vastBean, linear, listenerProxy)
        } else {
            ImageCreative(context)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: an exact width of 1080 and a 320x180 dp bean at density 3 give 960x540 px, so
        // the height becomes 1080*540/960 = 607.
        measure({ w, h -> super.onMeasure(w, h) }, widthMeasureSpec, heightMeasureSpec, data.creativeWidth.toPx(), data.creativeHeight.toPx(), true)
    }

    fun destroy() {
        // Does nothing when no creative was created.
        creativeView?.destroy()
    }
}
