/*
 * Lets implementers handle clicks with onClick() and ignore the clicked view.
 */
package com.td.common.view

import android.view.View

/**
 * A click listener that needs no view.
 */
interface ClickCallback : View.OnClickListener {
    fun onClick()

    override fun onClick(v: View) = onClick()
}
