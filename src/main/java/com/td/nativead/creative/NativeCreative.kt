/*
 * Describes a native creative: its view, how it binds a TDNativeBean, its teardown, and the
 * ExtendedVideoController through which its playback is driven.
 */
package com.td.nativead.creative

import android.view.View
import com.td.core.cache.entity.TDNativeBean
import com.td.core.video.ExtendedVideoController

/**
 * Each implementation supplies a view, binds native ad data to it, and exposes a video controller.
 */
interface NativeCreative {
    val view: View

    fun bind(adBean: TDNativeBean)

    fun destroy()

    val videoController: ExtendedVideoController
}
