/*
 * Declares an empty holder whose only member is a shared INSTANCE created when the class loads.
 */
package com.td.core.utils;

import org.jetbrains.annotations.NotNull;

public final class CoreUtils {

    @NotNull
    public static final CoreUtils INSTANCE = new CoreUtils();

    private CoreUtils() {
    }
}
