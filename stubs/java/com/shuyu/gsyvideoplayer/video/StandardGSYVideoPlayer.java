// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: thumb, title bar and a start button over the video.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * Lays out only a thumb, a title bar with a back button, a centre start button and a fullscreen
 * button; unlike GSYVideoPlayer's player there is no seek bar, time text or loading view.
 */
public class StandardGSYVideoPlayer extends GSYVideoView {
    protected final ImageView startButton;
    private final FrameLayout thumbContainer;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        topBar.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        topBar.addView(titleTextView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> clickStart());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private void clickStart() {
        if (getCurrentState() == CURRENT_STATE_PLAYING) {
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickStop(url, title);
            }
            onVideoPause();
        } else if (getCurrentState() == CURRENT_STATE_PAUSE) {
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickResume(url, title);
            }
            resume();
        } else {
            if (videoAllCallBack != null) {
                videoAllCallBack.onClickStartIcon(url, title);
            }
            startPlayLogic();
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        titleTextView.setText(title);
        return super.setUp(url, cacheWithPlay, title);
    }

    @Override
    protected void setState(int state) {
        super.setState(state);
        thumbContainer.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
        startButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** 缩略图在未播放（未开始、播放完）时盖在视频上 */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** 旋转只作用于全屏窗口，这里不开全屏窗口，所以无事可做 */
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    /**
     * The flag is ignored here; GSYVideoPlayer uses it to keep fullscreen in landscape.
     */
    public void setLockLand(boolean lockLand) {
    }

    /**
     * Opens no fullscreen window and returns this same view after firing onEnterFullscreen,
     * whereas GSYVideoPlayer builds a new fullscreen player and returns that.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterFullscreen(url, title);
        }
        return this;
    }
}
