package com.td.core.vast

/**
 * A linear creative: its duration in ms and the media file it plays.
 */
data class VastLinear(val dur: Long, val mediaFile: String)
