// Stand-in for GSYVideoPlayer's GSYStateUiListener (com.shuyu.gsyvideoplayer), not served by any registry: hears every player state change.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
