/*
 * Ties a TDMediaView, built from the bean, to a NativeViewBinder. The app's AdListener is passed
 * to both, so media events and container events reach the same listener. registerViews hands the
 * views to the binder, and destroy releases the binder before it destroys the media view.
 */
package com.td.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.td.core.cache.entity.TDNativeBean
import com.td.out.MediaContent

/**
 * A native ad. The app puts getMediaView() in its layout, registers its views, and destroys the ad
 * when done.
 */
class TDNativeAd(context: Context, bean: TDNativeBean, private val listener: AdListener) {
    private val mediaView = TDMediaView(context, bean, listener)
    private val binder = NativeViewBinder()

    fun getMediaView(): View = mediaView

    fun getMediaContent(): MediaContent = mediaView.mediaContent

    /**
     * creativeViews must hold the media view and a TDLogoView, and every view must lie inside the
     * container; false when not, or when already registered.
     */
    fun registerViews(container: ViewGroup, creativeViews: List<View>, dislikeView: View): Boolean {
        return binder.bindView(container, creativeViews, dislikeView, listener)
    }

    fun destroy() {
        binder.release()
        mediaView.destroy()
    }
}
