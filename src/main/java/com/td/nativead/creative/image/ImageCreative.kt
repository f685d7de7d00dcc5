/*
 * Shows an image ad as a native creative: bind gives the bean's media to a BeautifulImageView.
 * There is no video here, so the controller is a shared no-op instance.
 */
package com.td.nativead.creative.image

import android.content.Context
import com.td.common.view.BeautifulImageView
import com.td.core.cache.entity.TDNativeBean
import com.td.core.video.ExtendedVideoController
import com.td.nativead.creative.NativeCreative

class ImageCreative(context: Context) : NativeCreative {
    override val view: BeautifulImageView = BeautifulImageView(context)
    override val videoController: ExtendedVideoController = ExtendedVideoController.NoOpVideoController.INSTANCE

    override fun bind(adBean: TDNativeBean) {
        view.setMedia(adBean.media)
    }

    override fun destroy() {}
}
