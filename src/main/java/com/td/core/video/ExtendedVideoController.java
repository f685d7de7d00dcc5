/*
 * Extends the public video controller contract with calls to show or hide an end card and the
 * player's overlays, and keeps the base playing check as a default. NoOpVideoController is one
 * shared instance that answers each state query with false and ignores each command. A caller can
 * therefore hold a controller reference even when there is no video behind it.
 */
package com.td.core.video;

import com.td.out.VideoController;
import com.td.out.VideoListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 扩展 VideoController 接口
 * 
 * 在原有VideoController基础上添加：
 * 1. End Card 控制方法
 * 2. 覆盖层显示/隐藏方法
 */
public interface ExtendedVideoController extends VideoController {

    /**
     * 判断视频是否正在播放
     * 
     * @return true=正在播放，false=暂停或其他状态
     */
    @Override
    default boolean isVideoPlaying() {
        // Delegates to the body supplied by VideoController.DefaultImpls, passing this controller,
        // so implementers get the base playing check without writing their own.
        return VideoController.DefaultImpls.isVideoPlaying(this);
    }

    /**
     * 显示 End Card
     * 
     * @return true 如果成功显示，false 如果无法显示
     */
    boolean showEndCard();

    /**
     * 隐藏 End Card
     */
    void hideEndCard();
    
    /**
     * 显示全部覆盖层
     */
    void showAllOverlays();
    
    /**
     * 隐藏全部覆盖层
     */
    void hideAllOverlays();

    /**
     * 空实现
     */
    final class NoOpVideoController implements ExtendedVideoController {
        @NotNull
        public static final NoOpVideoController INSTANCE = new NoOpVideoController();

        private NoOpVideoController() {}

        /**
         * The three state flags are static and start false. No method in this class writes them,
         * so the queries below report false.
         */
        private static boolean videoPaused = false;
        private static boolean videoEnded = false;
        private static boolean videoMuted = false;

        @Override
        public boolean isVideoEnd() {
            return videoEnded;
        }

        @Override
        public boolean isVideoPaused() {
            return videoPaused;
        }

        @Override
        public boolean isVideoMuted() {
            return videoMuted;
        }

        @Override
        public void replay() {
            // no-op
        }

        @Override
        public void mute() {
            // no-op
        }

        @Override
        public void unmute() {
            // no-op
        }

        @Override
        public void pause(boolean byUser) {
            // no-op
        }

        @Override
        public void resume() {
            // no-op
        }

        @Override
        public void togglePlayState(boolean byUser) {
            // no-op
        }

        @Override
        public void toggleMuteState() {
            // no-op
        }

        /**
         * Reporting no content tells callers that this controller has nothing to play.
         */
        @Override
        public boolean hasVideoContent() {
            return false;
        }

        /**
         * The listener is discarded, so no video event ever reaches it.
         */
        @Override
        public void setVideoEventListener(@Nullable VideoListener videoListener) {
            // no-op
        }

        /**
         * Returns false, the documented result for an end card that could not be shown.
         */
        @Override
        public boolean showEndCard() {
            return false;
        }

        @Override
        public void hideEndCard() {
            // no-op
        }

        @Override
        public void showAllOverlays() {
            // no-op
        }

        @Override
        public void hideAllOverlays() {
            // no-op
        }
    }
}
