// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), not served by any registry: keeps the one view that plays.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoManager implements GSYVideoViewBridge {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYVideoView current;
    private boolean pausedByLifecycle;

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

    public int getDuration() {
        return current == null ? 0 : current.getDuration();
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
