package com.td.core.vast

/**
 * A parsed VAST ad; linear is its video.
 */
data class VastAd(val linear: VastLinear?)
