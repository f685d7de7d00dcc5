/*
 * Converts a view's measure specs and a content size into the specs handed to the view's
 * super.onMeasure. When both axes are EXACTLY, or the content size is not positive, the incoming
 * specs pass through unchanged. Otherwise one of two helpers picks a width and height, and both
 * values are passed on as EXACTLY specs. The aspect helper derives the free side from the exact
 * one, or fits the content inside the available bounds. The fixed helper keeps the content size on
 * any side that is not exact.
 */
package com.td.core.utils

import android.view.View.MeasureSpec
import com.td.core.context.AppContext
import kotlin.math.min

/**
 * 测量方法
 *
 * @param superOnMeasure super.onMeasure调用方式
 * @param keepAspect 当只有边长是EXACTLY的情况下，另外一边长是否依靠原有宽高比来设置
 */
fun measure(
    superOnMeasure: (widthMeasureSpec: Int, heightMeasureSpec: Int) -> Unit,
    widthMeasureSpec: Int, heightMeasureSpec: Int,
    width: Int, height: Int, keepAspect: Boolean
) {
    val widthMode = MeasureSpec.getMode(widthMeasureSpec)
    val heightMode = MeasureSpec.getMode(heightMeasureSpec)
    val widthSize = MeasureSpec.getSize(widthMeasureSpec)
    val heightSize = MeasureSpec.getSize(heightMeasureSpec)

    if (heightMode == MeasureSpec.EXACTLY && widthMode == MeasureSpec.EXACTLY) {
        superOnMeasure(widthMeasureSpec, heightMeasureSpec)
    } else if (width > 0 && height > 0) {
        val wh = if (keepAspect) {
            computeAspectFitSize(widthMode, widthSize, heightMode, heightSize, width, height)
        } else {
            computeFixedSize(widthMode, widthSize, heightMode, heightSize, width, height)
        }
        val w = wh.first
        val h = wh.second

        // Making both results EXACTLY makes the parent spec's mode irrelevant for the super call.
        val exactWidthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
        val exactHeightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        superOnMeasure(exactWidthSpec, exactHeightSpec)
    } else {
        superOnMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}

/**
 * 计算保持宽高比的宽高
 */
private fun computeAspectFitSize(
    widthMode: Int, widthSize: Int,
    heightMode: Int, heightSize: Int,
    width: Int, height: Int
): Pair<Int, Int> {
    return if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
        // Uses integer math: with an exact width of 1080 and 320x180 content, the height is
        // 1080*180/320 = 607.
        widthSize to widthSize * height / width
    } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
        heightSize * width / height to heightSize
    } else {
        // Reached when neither side is EXACTLY. A size of 0, which is typical for UNSPECIFIED,
        // falls back to the screen's pixel size.
        val displayMetrics = AppContext.getContext().resources.displayMetrics
        val maxHeight = if (heightSize > 0) heightSize else displayMetrics.heightPixels
        val maxWidth = if (widthSize > 0) widthSize else displayMetrics.widthPixels

        // 等比例缩放
        val scale = min(maxWidth / width.toFloat(), maxHeight / height.toFloat())
        (scale * width).toInt() to (scale * height).toInt()
    }
}

/**
 * 计算固定的宽高
 */
private fun computeFixedSize(
    widthMode: Int, widthSize: Int,
    heightMode: Int, heightSize: Int,
    width: Int, height: Int
): Pair<Int, Int> {
    return if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
        widthSize to height
    } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
        width to heightSize
    } else {
        // When neither side is exact, the content size is used as-is, even if it exceeds an
        // AT_MOST bound.
        width to height
    }
}
