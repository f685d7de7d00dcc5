/*
 * A plain FrameLayout that hosts an ad and can open a list dialog of feedback types over an
 * Activity.
 */
package com.td.common.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.td.pack.R

/**
 * The layout that holds an ad.
 */
class AdContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Lists the complaint types and calls back with the chosen one's index. */
    fun showFeedback(activity: Activity, onChosen: (Int) -> Unit) {
        // The dialog closes when an item is picked, and which is the zero-based position in
        // td_feedback_types.
        AlertDialog.Builder(activity)
            .setItems(R.array.td_feedback_types) { _, which -> onChosen(which) }
            .show()
    }
}
