/*
 * Keeps three overlay spacing sizes (12, 16 and 24, passed through toPx) and hands them out
 * through static getters, so layout code shares one set of pixel values.
 */
package com.td.core.video.component.overlay;

import com.td.core.utils.ViewUtilsKt;

public final class OverlayDimens {
    /**
     * Computed once at class initialization; each getter returns the cached result.
     */
    private static final int smallSpacing = ViewUtilsKt.toPx(12);
    private static final int mediumSpacing = ViewUtilsKt.toPx(16);
    private static final int largeSpacing = ViewUtilsKt.toPx(24);

    public static final int getLargeSpacing() {
        return largeSpacing;
    }

    public static final int getMediumSpacing() {
        return mediumSpacing;
    }

    public static final int getSmallSpacing() {
        return smallSpacing;
    }
}
