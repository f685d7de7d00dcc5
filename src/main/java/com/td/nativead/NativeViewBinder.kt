/*
 * Wires a native ad's views at most once. bindView checks that every creative view and the dislike
 * view sit inside the container and that a media view and a logo view are among the creatives. It
 * then attaches a visibility-tracking empty view, click listeners and a dislike dialog trigger.
 * Views are held through weak references, so the binder does not keep them alive. release clears
 * the listeners, dismisses the dialog, and destroys and detaches the empty view and the media
 * view. The registered flag is never reset, so release does not allow a second bind.
 */
package com.td.nativead

import android.view.View
import android.view.ViewGroup
import com.td.common.ext.ViewExt
import com.td.common.utils.ViewUtils
import com.td.common.view.ClickCallback
import com.td.common.view.DislikeDialog
import com.td.common.view.TDEmptyView
import com.td.core.context.AppContext
import com.td.pack.R
import java.lang.ref.WeakReference

/**
 * 传入的View收集并设置
 */
internal class NativeViewBinder {
    private var registered = false
    internal var dislikeDialog: DislikeDialog? = null
    private var emptyViewRef: WeakReference<TDEmptyView>? = null
    private var containerRef: WeakReference<View>? = null
    private val clickableViews = mutableListOf<WeakReference<View>>()

    internal var dislikeShowing = false

    internal var mediaViewRef: WeakReference<TDMediaView>? = null

    fun bindView(
        container: ViewGroup,
        creativeViews: List<View>,
        dislikeView: View,
        eventListenerProxy: AdListener
    ): Boolean {
        // A repeat call returns false and changes nothing, including after release.
        if (registered) {
            // 重复绑定
            return false
        }

        var hasMediaView = false
        var hasTDLogoView = false
        for (creativeView in creativeViews) {
            // Only the first TDMediaView is kept. Later ones are still checked for containment but
            // otherwise ignored.
            if (!hasMediaView && creativeView is TDMediaView) {
                mediaViewRef = WeakReference(creativeView)
                hasMediaView = true
            }

            if (!hasTDLogoView && creativeView is TDLogoView) {
                hasTDLogoView = true
            }

            // Any view outside the container aborts the bind, and registered stays false.
            if (!ViewExt.containsView(container, creativeView)) {
                return false
            }
        }

        if (!ViewExt.containsView(container, dislikeView)) {
            return false
        }

        if (!hasTDLogoView || !hasMediaView) {
            // 缺少素材
            return false
        }

        // Set only after every check passes, so a failed attempt can be retried.
        registered = true

        containerRef = WeakReference(container)

        val context = container.context

        // 添加visibilityChanged监听器
        val tdEmptyView = TDEmptyView(container, context)
        tdEmptyView.setVisibilityListener(VisibilityListener(eventListenerProxy, tdEmptyView, this))
        emptyViewRef = WeakReference(tdEmptyView)
        // Added to the container so visibility changes of the ad area reach the listener.
        container.addView(tdEmptyView)

        // 绑定点击事件
        for (listenView in creativeViews) {
            // Each creative view gets its own click listener that forwards through the same proxy,
            // and is tracked so release can clear it.
            listenView.setOnClickListener(MediaClickListener(eventListenerProxy))
            clickableViews.add(WeakReference(listenView))
        }

        // 展示dislike弹窗
        dislikeView.setOnClickListener(object : ClickCallback {
            override fun onClick() {
                // A new dialog is built on each click, replacing the previous reference. The
                // cancel and confirm listeners receive this binder.
                dislikeDialog = DislikeDialog.DislikeDialogBuilder(R.layout.td_native_dislike)
                    .setConfirmId(R.id.td_btn_dislike_confirm)
                    .setCancelId(R.id.td_btn_dislike_cancel)
                    .setCancelListener(DislikeCancelListener(this@NativeViewBinder))
                    .setConfirmListener(DislikeConfirmListener(container, this@NativeViewBinder, eventListenerProxy))
                    .build(AppContext.getContext(), container)

                dislikeDialog?.show(container)
                dislikeShowing = true
            }
        })
        // Tracked so that release also clears the dislike view's click listener.
        clickableViews.add(WeakReference(dislikeView))

        return true
    }

    fun release() {
        // 释放监听器
        clickableViews.mapNotNull { it.get() }.forEach { it.setOnClickListener(null) }
        clickableViews.clear()

        // 关闭弹框
        dislikeDialog?.dismiss()
        dislikeDialog = null

        // 销毁可见性监听器
        emptyViewRef?.get()?.destroy()
        // Destroyed first, then detached from its parent. A view that has already been collected
        // is skipped.
        emptyViewRef?.get()?.let { ViewUtils.removeFromParent(it) }

        // 销毁媒体视图
        mediaViewRef?.get()?.destroy()
        mediaViewRef?.get()?.let { ViewUtils.removeFromParent(it) }
    }
}
