/*
 * Holds a single tick interval of 1000 milliseconds, that is, one second.
 */
package com.td.core.video;

/**
 * 视频播放器常量定义
 */
public final class VideoConstants {
    public static final long TICK_INTERVAL_MS = 1000L;
}
