// Stand-in for GSYVideoPlayer's GSYVideoView (com.shuyu.gsyvideoplayer), not served by any registry: plays its url through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    private static final int TICK_MS = 300;

    protected String url;
    protected String title;
    protected VideoAllCallBack videoAllCallBack;
    private GSYVideoProgressListener progressListener;
    private GSYStateUiListener stateUiListener;
    private int state = CURRENT_STATE_NORMAL;
    private MediaPlayer player;
    private int bufferPercent;
    private Surface surface;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int position = player.getCurrentPosition();
            int duration = player.getDuration();
            if (progressListener != null) {
                progressListener.onProgress(duration > 0 ? (int) (100L * position / duration) : 0, bufferPercent, position, duration);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (player != null) {
                    player.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (player != null) {
                    player.setSurface(null);
                }
                surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * cacheWithPlay is ignored here; in GSYVideoPlayer true makes it cache the video while
     * playing.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        release();
        this.url = url;
        this.title = title;
        GSYVideoManager.instance().setSource(source());
        return true;
    }

    /** 异步准备 url，准备好后开始播放；同一时间只有一个 view 在播 */
    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrent(this);
        release();
        // Each view owns a MediaPlayer of its own, where GSYVideoPlayer plays through one player
        // held by GSYVideoManager.
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (videoAllCallBack != null) {
                videoAllCallBack.onPrepared(url, title);
            }
            setState(CURRENT_STATE_PLAYING);
        });
        player.setOnCompletionListener(mp -> {
            setState(CURRENT_STATE_AUTO_COMPLETE);
            if (videoAllCallBack != null) {
                videoAllCallBack.onAutoComplete(url, title);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            playError();
            return true;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
        if (surface != null) {
            player.setSurface(surface);
        }
        if (videoAllCallBack != null) {
            videoAllCallBack.onStartPrepared(url, title);
        }
        try {
            player.setDataSource(source());
            player.prepareAsync();
        } catch (Exception e) {
            playError();
        }
    }

    /** file:/// 加绝对路径交给播放器时只留路径 */
    private String source() {
        return url.startsWith("file:") ? url.replaceFirst("^file:/*", "/") : url;
    }

    /**
     * An error returns the view to CURRENT_STATE_NORMAL; GSYVideoPlayer has a separate error
     * state, and its preparing and buffering states are never entered here either.
     */
    private void playError() {
        release();
        if (videoAllCallBack != null) {
            videoAllCallBack.onPlayError(url, title);
        }
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            player.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void resume() {
        if (state == CURRENT_STATE_PAUSE) {
            player.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
            bufferPercent = 0;
        }
        setState(CURRENT_STATE_NORMAL);
    }

    public int getCurrentState() {
        return state;
    }

    protected void setState(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        handler.removeCallbacks(tick);
        if (state == CURRENT_STATE_PLAYING) {
            handler.postDelayed(tick, TICK_MS);
        }
        if (stateUiListener != null) {
            stateUiListener.onStateChanged(state);
        }
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setGSYStateUiListener(GSYStateUiListener stateUiListener) {
        this.stateUiListener = stateUiListener;
    }
}
