/*
 * Holds fixed crash-report settings as compile-time constants: file extension, attempt limit, date
 * pattern, placeholder text, charset and buffer size.
 */
package com.td.crash;

import org.jetbrains.annotations.NotNull;

public final class CrashConstants {

    @NotNull
    public static final CrashConstants INSTANCE = new CrashConstants();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private CrashConstants() {}

    @NotNull
    public static final String stackTraceExtension = ".stacktrace";

    public static final int maxAttempts = 5;

    /**
     * Format used to write dates.
     */
    @NotNull
    public static final String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";

    @NotNull
    public static final String naValue = "N/A";

    @NotNull
    public static final String charset = "UTF-8";

    /**
     * Evaluates to 8192 bytes.
     */
    public static final int bufferSize = 8 * 1024; // 8K buffer
}
