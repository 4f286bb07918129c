/*
 * A NestedScrollView subclass whose three constructors only forward to the parent, so scrolling,
 * nested scrolling and layout all behave exactly as in NestedScrollView.
 */
package com.pridavio.drawingdub.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 首页滚动容器
 */
public class StickyScrollView extends NestedScrollView {

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
