/*
 * Climbs from view through its parents, comparing each by identity with group, and stops at the
 * first parent that isn't a View.
 */
package com.td.common.ext

import android.view.View
import android.view.ViewGroup

object ViewExt {
    /** True when view is group or lies inside it. */
    fun containsView(group: ViewGroup, view: View): Boolean {
        var current: View? = view
        while (current != null) {
            if (current === group) return true
            current = current.parent as? View
        }
        return false
    }
}
