package com.td.crash;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CrashReporter {

    /**
     * The result may be null even though a default value is passed in.
     */
    @Nullable
    String getValueOrDefault(@NotNull String key, @NotNull String defaultValue);

    @Nullable
    String getValue(@NotNull String key);

    /**
     * The throwable may be null.
     */
    void recordError(@Nullable Throwable t);

    /**
     * Gets the string content of the given crash report.
     *
     * @param reportFileName file name to get the report for
     * @return the stacktrace
     */
    @Nullable
    String loadReport(@NotNull String reportFileName);

    void clear();

}
