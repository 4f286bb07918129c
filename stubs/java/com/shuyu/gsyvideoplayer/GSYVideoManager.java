// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), not served by any registry: keeps the one view that plays.
package com.shuyu.gsyvideoplayer;

import android.media.MediaMetadataRetriever;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.IOException;

public class GSYVideoManager implements GSYVideoViewBridge {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYVideoView current;
    private boolean pausedByLifecycle;
    private String source;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** 新的播放开始前释放上一个播放中的 view */
    public void setCurrent(GSYVideoView view) {
        if (current != null && current != view) {
            current.release();
        }
        current = view;
    }

    @Override
    public void start() {
        if (current != null) {
            current.resume();
        }
    }

    @Override
    public void pause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    /** 最近一次 setUp 的视频，getDuration 量的就是它 */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Measures the last setUp source from its file metadata, giving 0 when that cannot be read,
     * whereas GSYVideoPlayer reports the duration from its prepared player.
     */
    public int getDuration() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (IllegalArgumentException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // 释放失败不影响已读到的时长
            }
        }
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) {
            INSTANCE.current.release();
            INSTANCE.current = null;
        }
    }

    public static void onPause() {
        INSTANCE.pausedByLifecycle = INSTANCE.current != null
                && INSTANCE.current.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING;
        INSTANCE.pause();
    }

    public static void onResume() {
        if (INSTANCE.pausedByLifecycle) {
            INSTANCE.pausedByLifecycle = false;
            INSTANCE.start();
        }
    }
}
