/*
 * A GSY standard player whose start, title, fullscreen and back controls are hidden right after
 * construction.
 */
package com.pridavio.drawingdub.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 配音用的播放器，不带自己的控件，播放暂停由配音页面的按钮控制
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {
    public EmptyControlVideo(Context context) {
        this(context, null);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, because the parent constructor creates these child views.
        startButton.setVisibility(GONE);
        getTitleTextView().setVisibility(GONE);
        getFullscreenButton().setVisibility(GONE);
        getBackButton().setVisibility(GONE);
    }
}
