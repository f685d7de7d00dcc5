package com.td.nativead.creative;

import android.view.View;

import com.td.core.cache.entity.TDNativeBean;
import com.td.core.video.ExtendedVideoController;

import org.jetbrains.annotations.NotNull;

/**
 * Each implementation supplies a view, binds native ad data to it, and exposes a video controller.
 */
public interface NativeCreative {
    @NotNull
    View getView();

    void bind(@NotNull TDNativeBean nativeBean);

    void destroy();

    @NotNull
    ExtendedVideoController getVideoController();
}
