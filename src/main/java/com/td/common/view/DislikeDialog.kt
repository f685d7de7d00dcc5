/*
 * Inflates a layout and wires its confirm and cancel buttons through a builder. show then adds it
 * as a full-size child of an ad's container, and dismiss removes it.
 */
package com.td.common.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.td.common.utils.ViewUtils

/**
 * The dislike dialog. It is built with the application context, so it is a view laid over the ad's
 * container rather than a window.
 */
class DislikeDialog private constructor(private val view: View) {

    fun show(container: ViewGroup) {
        // Removing the view first lets show move it to another container or run twice, since
        // addView throws for a view that already has a parent.
        ViewUtils.removeFromParent(view)
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun dismiss() {
        ViewUtils.removeFromParent(view)
    }

    /**
     * Ids and listeners must be set before build. An id left at NO_ID, or one absent from the
     * layout, finds no view and is skipped.
     */
    class DislikeDialogBuilder(@param:LayoutRes private val layoutId: Int) {
        @IdRes
        private var confirmId = View.NO_ID

        @IdRes
        private var cancelId = View.NO_ID
        private var confirmListener: View.OnClickListener? = null
        private var cancelListener: View.OnClickListener? = null

        fun setConfirmId(@IdRes id: Int) = apply { confirmId = id }

        fun setCancelId(@IdRes id: Int) = apply { cancelId = id }

        fun setConfirmListener(listener: View.OnClickListener) = apply { confirmListener = listener }

        fun setCancelListener(listener: View.OnClickListener) = apply { cancelListener = listener }

        fun build(context: Context, container: ViewGroup): DislikeDialog {
            // With attachToRoot false, container only supplies the layout params; show does the
            // adding.
            val view = LayoutInflater.from(context).inflate(layoutId, container, false)
            view.findViewById<View>(confirmId)?.setOnClickListener(confirmListener)
            view.findViewById<View>(cancelId)?.setOnClickListener(cancelListener)
            return DislikeDialog(view)
        }
    }
}
