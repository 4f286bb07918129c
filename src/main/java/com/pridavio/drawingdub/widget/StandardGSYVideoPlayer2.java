/*
 * Subclasses StandardGSYVideoPlayer with only two pass-through constructors, so all of its
 * playback, controls and layout are inherited unchanged.
 */
package com.pridavio.drawingdub.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 首页顶部的推荐视频播放器
 */
public class StandardGSYVideoPlayer2 extends StandardGSYVideoPlayer {
    public StandardGSYVideoPlayer2(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
