/*
 * Provides small view helpers: dp-to-pixel conversion through the application context, margin and
 * padding setters that apply one value to several sides, and drawable and color lookups through
 * ResourcesCompat, resolved against the context's theme.
 */
@file:JvmName("ViewUtilsKt")

package com.td.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.core.content.res.ResourcesCompat
import com.td.common.utils.DensityUtils
import com.td.core.context.AppContext

/**
 * dp 转 px
 */
fun Number.toPx(): Int {
    // Uses the application context's density, not that of any particular view.
    return DensityUtils.dp2px(AppContext.getContext(), this.toFloat())
}

/**
 * 设置边距
 */
fun ViewGroup.MarginLayoutParams.setMarginsAll(@Px margin: Int) {
    setMargins(margin, margin, margin, margin)
}

/**
 * With named arguments, any side left out keeps its current margin. For example, setMargins(top =
 * 8.toPx()) changes only the top. The inner call resolves to the member method, not back to this
 * extension.
 */
fun ViewGroup.MarginLayoutParams.setMargins(
    @Px left: Int = this.leftMargin,
    @Px top: Int = this.topMargin,
    @Px right: Int = this.rightMargin,
    @Px bottom: Int = this.bottomMargin,
) {
    setMargins(left, top, right, bottom)
}

/**
 * 设置边距
 */
fun View.setPaddingAll(@Px padding: Int) {
    setPadding(padding, padding, padding, padding)
}

fun View.setPaddingSymmetric(@Px horizontal: Int, @Px vertical: Int) {
    setPadding(horizontal, vertical, horizontal, vertical)
}

/**
 * 获取资源图片
 */
fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? {
    return ResourcesCompat.getDrawable(resources, id, theme)
}

fun Context.getColorCompat(@ColorRes id: Int): Int {
    // Returns a resolved color int, not a resource id.
    return ResourcesCompat.getColor(resources, id, theme)
}
