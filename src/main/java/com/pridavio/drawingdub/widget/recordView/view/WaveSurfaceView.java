/*
 * Only forwards its three constructors to SurfaceView. Content comes from outside through its
 * holder's lockCanvas and unlockCanvasAndPost, which work only while the surface exists.
 */
package com.pridavio.drawingdub.widget.recordView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * 录音时绘制波形的 SurfaceView，由 WaveCanvas 在其 holder 上绘制
 */
public class WaveSurfaceView extends SurfaceView {

    public WaveSurfaceView(Context context) {
        super(context);
    }

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
