/*
 * Collects the element names, attribute names and tracking event names of VAST video ad markup
 * into three nested holders. They follow the same pattern as the outer class, with a public
 * INSTANCE and a private constructor. The values must match the markup exactly, so each holder
 * keeps the casing the standard uses.
 */
package com.td.core.vast;

import org.jetbrains.annotations.NotNull;

/**
 * VAST标签定义
 */
public final class VastTags {

    /**
     * The outer INSTANCE carries no data; every tag value sits in static fields of the nested
     * classes.
     */
    @NotNull
    public static final VastTags INSTANCE = new VastTags();

    /**
     * VAST元素标签
     */
    public static final class VastElements {
        /**
         * Values follow VAST element names exactly, including the mixed case of InLine and
         * MediaFiles. XML element matching is case-sensitive, so a lookup for Inline or mediafiles
         * would find nothing.
         */
        public static final VastElements INSTANCE = new VastElements();

        /** 根元素 */
        public static final String VAST = "VAST";

        /** 广告元素 */
        public static final String AD = "Ad";

        /** 内联广告 */
        public static final String INLINE = "InLine";

        /** 展示追踪 */
        public static final String IMPRESSION = "Impression";

        /** 创意集合 */
        public static final String CREATIVES = "Creatives";

        /** 创意 */
        public static final String CREATIVE = "Creative";

        /** 线性广告 */
        public static final String LINEAR = "Linear";

        /** 时长 */
        public static final String DURATION = "Duration";

        /** 图标集合 */
        public static final String ICONS = "Icons";

        /** 图标 */
        public static final String ICON = "Icon";

        /** 图标点击穿透 */
        public static final String ICONCLICKTHROUGH = "IconClickThrough";

        /** 图标点击追踪 */
        public static final String ICONCLICKTRACKING = "IconClickTracking";

        /** 图标视图追踪 */
        public static final String ICONVIEWTRACKING = "IconViewTracking";

        /** 静态资源 */
        public static final String STATICRESOURCE = "StaticResource";

        /** HTML资源 */
        public static final String HTMLRESOURCE = "HTMLResource";

        /** IFrame资源 */
        public static final String IFRAMERESOURCE = "IFrameResource";

        /** 追踪事件 */
        public static final String TRACKINGEVENTS = "TrackingEvents";

        /** 追踪URL */
        public static final String TRACKING = "Tracking";

        /** 视频点击 */
        public static final String VIDEOCLICKS = "VideoClicks";

        /** 点击穿透 */
        public static final String CLICKTHROUGH = "ClickThrough";

        /** 点击追踪 */
        public static final String CLICKTRACKING = "ClickTracking";

        /** 媒体文件集合 */
        public static final String MEDIAFILES = "MediaFiles";

        /** 媒体文件 */
        public static final String MEDIAFILE = "MediaFile";

        /** 伴随广告集合 */
        public static final String COMPANIONADS = "CompanionAds";

        /** 伴随广告 */
        public static final String COMPANION = "Companion";

        /** 伴随广告点击穿透 */
        public static final String COMPANIONCLICKTHROUGH = "CompanionClickThrough";

        /** 伴随广告点击追踪 */
        public static final String COMPANIONCLICKTRACKING = "CompanionClickTracking";

        /** 错误 */
        public static final String ERROR = "Error";

        /** 广告标题 */
        public static final String ADTITLE = "AdTitle";

        /** 描述 */
        public static final String DESCRIPTION = "Description";

        /**
         * The private constructor keeps INSTANCE as the only object of this holder.
         */
        private VastElements() {}
    }

    /**
     * VAST属性标签
     */
    public static final class VastAttributes {
        /**
         * In VAST these attributes sit on elements such as Icon, Companion and MediaFile and give
         * pixel sizes. XML attributes arrive as text, so readers must parse them into numbers
         * before using them.
         */
        public static final VastAttributes INSTANCE = new VastAttributes();

        /** 高度 */
        public static final String HEIGHT = "height";

        /** 宽度 */
        public static final String WIDTH = "width";

        private VastAttributes() {}
    }

    /**
     * VAST事件
     */
    public static final class VastEvents {
        /**
         * These are values of the event attribute on Tracking elements inside TrackingEvents, not
         * element names. firstQuartile, midpoint and thirdQuartile mark 25, 50 and 75 percent of
         * playback. In VAST, progress events carry an offset attribute that says when they fire.
         */
        public static final VastEvents INSTANCE = new VastEvents();

        /** 创意视图 */
        public static final String CREATIVEVIEW = "creativeView";

        /** 开始 */
        public static final String START = "start";

        /** 1/4处 */
        public static final String FIRSTQUARTILE = "firstQuartile";

        /** 1/2处 */
        public static final String MIDPOINT = "midpoint";

        /** 3/4处 */
        public static final String THIRDQUARTILE = "thirdQuartile";

        /** 完成 */
        public static final String COMPLETE = "complete";

        /** 静音 */
        public static final String MUTE = "mute";

        /** 取消静音 */
        public static final String UNMUTE = "unmute";

        /** 暂停 */
        public static final String PAUSE = "pause";

        /** 恢复 */
        public static final String RESUME = "resume";

        /** 关闭线性 */
        public static final String CLOSELINEAR = "closeLinear";

        /** 跳过 */
        public static final String SKIP = "skip";

        /** 进度 */
        public static final String PROGRESS = "progress";

        private VastEvents() {}
    }

    /**
     * Private, so the shared INSTANCE is the only VastTags object.
     */
    private VastTags() {
    }
}
