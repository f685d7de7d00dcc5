/*
 * Carries one native ad's creative: a VAST video or an image file, flagged by isVideoCreative.
 */
package com.td.core.cache.entity

import com.td.core.base.bean.AdBean
import com.td.core.vast.VastAd
import java.io.File

/**
 * A native ad: an image (media) or a VAST video, with the creative's size in dp.
 */
class TDNativeBean : AdBean() {
    var isVideoCreative = false
    var vastBean: VastAd? = null
    /**
     * Sizes are in dp. For example, 1280 by 720 gives a creativeRatio of about 1.78, and a height
     * of 0 gives 0.
     */
    var creativeWidth = 0
    var creativeHeight = 0

    /** The cached image file. */
    var media: File? = null

    /** Width over height, 0 when the size is unknown. */
    val creativeRatio: Float
        get() = if (creativeHeight > 0) creativeWidth.toFloat() / creativeHeight else 0f
}
