/*
 * Holds the listeners a NativeViewBinder wires to the container, the media view and the dislike
 * dialog. They share that binder's state: they read its media view controller and read or clear
 * its dislikeShowing flag. Each one forwards its event to the app's AdListener.
 */
package com.td.nativead

import android.view.View
import android.view.ViewGroup
import com.td.common.view.ClickCallback
import com.td.common.view.TDEmptyView

/**
 * Reports the impression the first time the container shows; pauses the video while it is hidden.
 */
internal class VisibilityListener(
    private val listener: AdListener,
    emptyView: TDEmptyView,
    private val binder: NativeViewBinder
) : TDEmptyView.VisibilityCallback {
    /**
     * Set once and never cleared, so an impression is reported at most once, however often the
     * container hides and shows.
     */
    private var impressed = false

    override fun onVisibilityChanged(visible: Boolean) {
        val controller = binder.mediaViewRef?.get()?.internalVideoController
        if (!visible) {
            // A pause not made by the user, which resume can lift. When the binder holds no media
            // view, the controller is null and nothing is paused.
            controller?.pause(false)
            return
        }
        if (!impressed) {
            impressed = true
            listener.onAdImpression()
        }
        // While the dislike dialog shows, the video stays paused even though the container is
        // visible.
        if (!binder.dislikeShowing) {
            controller?.resume()
        }
    }
}

internal class MediaClickListener(private val listener: AdListener) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.onAdClicked()
    }
}

internal class DislikeCancelListener(private val binder: NativeViewBinder) : ClickCallback {
    override fun onClick() {
        binder.dislikeDialog?.dismiss()
        // Clearing the flag lets the next visible callback resume the video.
        binder.dislikeShowing = false
    }
}

/**
 * Closes the dialog, reports the close, releases the binder and takes the ad out of the container.
 */
internal class DislikeConfirmListener(
    private val container: ViewGroup,
    private val binder: NativeViewBinder,
    private val listener: AdListener
) : ClickCallback {
    override fun onClick() {
        binder.dislikeShowing = false
        listener.onAdClosed()
        // release closes the dialog too.
        binder.release()
        // Removes the whole ad layout from the container, not just the media view.
        container.removeAllViews()
    }
}
