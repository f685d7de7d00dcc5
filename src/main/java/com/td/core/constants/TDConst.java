/*
 * Groups SDK-wide constants into nested holder classes: version and name parameters, endpoint
 * addresses for config, bidding, crash, event, feedback and reward-callback traffic, and
 * preference storage keys. A class-wide switch is read through the shared instance. Each holder
 * has a private constructor and one public INSTANCE, so callers read the static fields directly or
 * pass the instance around.
 */
package com.td.core.constants;

import org.jetbrains.annotations.NotNull;

/**
 * TD SDK 常量定义
 */
public final class TDConst {

    @NotNull
    public static final TDConst INSTANCE = new TDConst();

    /**
     * SDK参数常量
     */
    public static final class Params {
        /**
         * The version number and name here match the current build-info constants.
         * BidRequestParams sends SDK_VERSION as its sdkVersion field.
         */
        public static final Params INSTANCE = new Params();

        /** SDK版本号 */
        public static final int SDK_VERSION = 2103;
        
        /** SDK版本名称 */
        public static final String SDK_VERSION_NAME = "2.1.0.3";

        /** SDK名称 */
        public static final String SDK_NAME = "ExampleSDK";

        private Params() {}
    }

    /**
     * 服务器URL常量
     */
    public static final class ServerUrls {
        /**
         * BID already carries a query parameter, so any code appending more parameters to it must
         * join them with & rather than ?.
         */
        public static final ServerUrls INSTANCE = new ServerUrls();

        /** 初始化配置 */
        public static final String INIT = "https://config-server.adsdk.example/sdk/config/init";

        /** 广告竞价 */
        public static final String BID = "https://sdk-engine.adsdk.example/sdk/bid?token=YOUR_BID_TOKEN";

        /** 崩溃上报 */
        public static final String CRASH = "https://crash-server.adsdk.example/sdk/crash/report";

        /** 事件追踪 */
        public static final String TRACK = "https://event-server.adsdk.example/sdk/event/report";

        /** 反馈上报 */
        public static final String FEEDBACK = "https://event-server.adsdk.example/sdk/feedBack/report";

        /** 激励回调 */
        public static final String CALLBACK = "https://crash-server.adsdk.example/sdk/reward/callback";

        private ServerUrls() {}
    }

    /**
     * 存储键常量
     */
    public static final class PrefKeys {
        /**
         * NAME is the preferences file name, and STRATEGY_CACHE_END_TIME is a key stored inside
         * that file.
         */
        public static final PrefKeys INSTANCE = new PrefKeys();

        /** SP名称 */
        public static final String NAME = "td_sp";

        /** 策略缓存结束时间 */
        public static final String STRATEGY_CACHE_END_TIME = "strategy_cache_end_time";

        private PrefKeys() {}
    }

    private TDConst() {
    }

    /** 开关 */
    private static boolean enabled;

    /**
     * Reads a static field through an instance method, so every holder of INSTANCE sees the same
     * value.
     */
    public final boolean isEnabled() {
        return enabled;
    }
}
