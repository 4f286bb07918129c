/*
 * Draws a single horizontal line across the view's vertical centre in the same green and stroke
 * width that the live waveform uses.
 */
package com.pridavio.drawingdub.widget.recordView.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音开始前显示的静态波形：一条居中的水平线
 */
public class WaveformView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveformView(Context context) {
        // The shorter constructors chain down to the three-argument one, so the paint is set up on
        // every path.
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF7BC52A);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The centre is recomputed on every draw from the current height, so the line follows any
        // resize.
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY, getWidth(), centerY, paint);
    }
}
