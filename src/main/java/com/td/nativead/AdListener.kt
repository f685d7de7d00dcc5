/*
 * Callbacks the SDK makes on the app's listener for ad and video events.
 */
package com.td.nativead

/**
 * The app's callbacks for a native ad.
 */
interface AdListener {
    fun onAdImpression()

    fun onAdClicked()

    fun onAdClosed()

    fun onVideoStart()

    fun onVideoEnd()
}
