package com.td.crash;

import org.jetbrains.annotations.NotNull;

/**
 * Fields of a crash report.
 */
public enum ReportField {

    /**
     * Identifier of this report.
     */
    REPORT_ID("reportId"),

    SDK_VERSION("sdkVersion"),

    /**
     * Os
     */
    OS("os"),

    /**
     * The App version code.
     */
    APP_VERSION_CODE("appVersionCode"),

    /**
     * The App version name.
     */
    APP_VERSION_NAME("appVersionName"),

    /**
     * The APP package name
     */
    PACKAGE_NAME("packageName"),

    /**
     * The APP name
     */
    APP_NAME("appName"),

    /**
     * 手机型号
     */
    PHONE_MODEL("phoneModel"),

    /**
     * 手机OS版本
     */
    ANDROID_VERSION("buildLevel"),

    /**
     * 当前手机展示方向
     */
    DIRECTION("direction"),

    /**
     * Phone 编译构建号
     */
    BUILD("buildVersion"),

    /**
     * Brand
     */
    BRAND("brand"),

    /**
     * Product
     */
    PRODUCT("product"),


    NETWORK("network"),

    /**
     * userAgent
     */
    USER_AGENT("userAgent"),

    FAID("faid"),

    TOTAL_MEM_SIZE("totalMemSize"),

    AVAILABLE_MEM_SIZE("availableMemSize"),


    CUSTOM_DATA("customData"),

    STACK_TRACE("stackTrace"),

    STACK_TRACE_HASH("stackTraceHash"),

    DISPLAY("display"),

    USER_APP_START_DATE("userAppStartDate"),

    /**
     * 崩溃时间
     */
    USER_CRASH_DATE("userCrashDate"),

    /**
     * 内存信息列表
     */
    DUMPSYS_MEM_INFO("dumpsysMemInfo"),

    /**
     * Add new fields before the trailing semicolon. Declaration order sets the ordinals, so
     * inserting a field shifts the ordinals of all later constants.
     */
    THREAD_DETAILS("threadDetails"),;

    @NotNull
    private final String keyName;

    /**
     * Each constant carries the key used for its value in a report. The key can differ from the
     * constant name: ANDROID_VERSION is stored as buildLevel.
     */
    ReportField(String keyName) {
        this.keyName = keyName;
    }

    /**
     * @return The key name for this field.
     */
    @NotNull
    public final String getKeyName() {
        return keyName;
    }
}
