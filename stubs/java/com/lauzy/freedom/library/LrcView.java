// Stand-in for LrcView (com.lauzy.freedom.library), not served by any registry: draws the lines centred on the current one.
package com.lauzy.freedom.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LrcView extends View {
    private static final int NORMAL_COLOR = Color.GRAY;
    private static final int CURRENT_COLOR = 0xFFFF8A00;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Lrc> lrcs = new ArrayList<>();
    private int current = -1;
    private String emptyContent = "";

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setLrcData(List<Lrc> lrcs) {
        this.lrcs = lrcs;
        current = -1;
        invalidate();
    }

    /** 当前行移到时间不晚于 ms 的最后一行 */
    public void updateTime(long ms) {
        int line = -1;
        while (line + 1 < lrcs.size() && lrcs.get(line + 1).getTime() <= ms) {
            line++;
        }
        if (line != current) {
            current = line;
            invalidate();
        }
    }

    public void setEmptyContent(String emptyContent) {
        this.emptyContent = emptyContent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        if (lrcs.isEmpty()) {
            paint.setColor(NORMAL_COLOR);
            canvas.drawText(emptyContent, x, centerY, paint);
            return;
        }
        float lineHeight = paint.getFontSpacing() * 1.6f;
        int middle = Math.max(current, 0);
        for (int i = 0; i < lrcs.size(); i++) {
            paint.setColor(i == current ? CURRENT_COLOR : NORMAL_COLOR);
            canvas.drawText(lrcs.get(i).getText(), x, centerY + (i - middle) * lineHeight, paint);
        }
    }
}
