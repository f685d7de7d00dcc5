/*
 * The media information the app can read from a native ad: its video controller, shape, length,
 * and whether it holds a video.
 */
package com.td.out

/**
 * What a native ad's media view offers the app.
 */
interface MediaContent {
    fun getVideoController(): VideoController

    /** Width over height. */
    fun getAspectRatio(): Float

    /** In ms, 0 for an image. */
    fun getDuration(): Long

    fun hasVideoContent(): Boolean
}
