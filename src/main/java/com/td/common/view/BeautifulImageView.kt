/*
 * Fits an ad image inside the view; a null file, or one BitmapFactory can't decode, clears the
 * image.
 */
package com.td.common.view

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.io.File

/**
 * Shows an ad's image file.
 */
class BeautifulImageView(context: Context) : ImageView(context) {
    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setMedia(media: File?) {
        setImageBitmap(media?.let { BitmapFactory.decodeFile(it.path) })
    }
}
