/*
 * Watches whether its container is on screen. Attach, window visibility, visibility, layout and
 * scroll events all run check, which passes only changes on to the listener.
 */
package com.td.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * An empty view put into an ad's container: it tells its listener when the container shows on
 * screen and when it is hidden, until destroyed.
 */
@SuppressLint("ViewConstructor")
class TDEmptyView(private val container: ViewGroup, context: Context) : View(context),
    ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    fun interface VisibilityCallback {
        fun onVisibilityChanged(visible: Boolean)
    }

    private var listener: VisibilityCallback? = null
    /**
     * Holds the last reported state; because it starts false, the first report is always a visible
     * one.
     */
    private var shown = false
    private val rect = Rect()

    fun setVisibilityListener(listener: VisibilityCallback) {
        this.listener = listener
    }

    fun destroy() {
        listener = null
        destroyObservers()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observers are added on each attach, and check runs at once because layout may already be
        // done.
        viewTreeObserver.addOnGlobalLayoutListener(this)
        viewTreeObserver.addOnScrollChangedListener(this)
        check()
    }

    override fun onDetachedFromWindow() {
        // Reports hidden on detach, so a listener that last saw true gets a matching false.
        destroyObservers()
        update(false)
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        check()
    }

    /** The container, an ancestor, changed its visibility. */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        check()
    }

    override fun onGlobalLayout() = check()

    override fun onScrollChanged() = check()

    private fun destroyObservers() {
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        viewTreeObserver.removeOnScrollChangedListener(this)
    }

    private fun check() {
        // True needs the container and all its ancestors to be visible and attached, with some
        // part of the container on screen.
        update(container.isShown && container.getGlobalVisibleRect(rect))
    }

    private fun update(visible: Boolean) {
        // Only changes pass through: for example, the states false, true, true, false reach the
        // listener as true, false.
        if (visible == shown) return
        shown = visible
        listener?.onVisibilityChanged(visible)
    }
}
