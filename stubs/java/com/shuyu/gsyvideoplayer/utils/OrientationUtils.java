// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer), not served by any registry: the app never builds one, so no listener is ever registered.
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
    public void releaseListener() {
    }
}
