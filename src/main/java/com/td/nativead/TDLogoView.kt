/*
 * An ImageView that always shows the td_logo drawable. The JvmOverloads constructors let it be
 * created in code or inflated from XML.
 */
package com.td.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.td.pack.R

/**
 * The ad mark; a native ad's creative views must hold one.
 */
class TDLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ImageView(context, attrs) {
    init {
        // Runs after ImageView's constructor, so this image replaces any source given in the XML
        // attributes.
        setImageResource(R.drawable.td_logo)
    }
}
