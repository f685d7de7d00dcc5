/*
 * Every method has an empty default body, so an app overrides only the events it needs.
 */
package com.td.out

/**
 * The app's video callbacks, set with VideoController.setVideoEventListener.
 */
interface VideoListener {
    fun onVideoStart(muted: Boolean) {}

    fun onVideoPause() {}

    fun onVideoResume() {}

    fun onVideoMute(muted: Boolean) {}

    fun onVideoProgress(position: Long, duration: Long) {}

    fun onVideoEnd() {}
}
