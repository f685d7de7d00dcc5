/*
 * Builds a native video creative around a VideoCreativeView. The view is configured from the bean
 * and VAST data, and its events go to the ad listener through ListenerAdapter. The view is also
 * the video controller. On construction it gets a progress overlay, a top-end corner overlay and
 * an end card, and destroy releases it.
 */
package com.td.nativead.creative.video

import android.content.Context
import android.view.Gravity
import com.td.core.cache.entity.TDNativeBean
import com.td.core.video.ExtendedVideoController
import com.td.core.video.VideoCreativeView
import com.td.core.video.component.overlay.CornerOverlay
import com.td.core.video.component.overlay.ProgressOverlay
import com.td.core.vast.VastAd
import com.td.core.vast.VastLinear
import com.td.nativead.AdListener
import com.td.nativead.creative.NativeCreative

class VideoCreative(
    context: Context,
    data: TDNativeBean,
    vast: VastAd,
    linear: VastLinear,
    private val listenerProxy: AdListener,
) : NativeCreative {
    override val view: VideoCreativeView = VideoCreativeView(
        context,
        VideoCreativeView.Config(data, vast, linear, false, true, true, false),
        ListenerAdapter(listenerProxy)
    )

    /**
     * Returns the view itself, so playback controls act on the same player that renders the ad.
     */
    override val videoController: ExtendedVideoController
        get() = view

    /**
     * All data is given at construction, so there is nothing to apply here.
     */
    override fun bind(adBean: TDNativeBean) {
        //nothing
    }

    override fun destroy() {
        view.release()
    }

    /**
     * This block comes after view's declaration, so view is already initialized when it runs.
     */
    init {
        view.addOverlays(
            ProgressOverlay(),
            CornerOverlay(Gravity.END or Gravity.TOP)
        )
        view.setupEndCard { EndCard() }
    }
}
