/*
 * Converts one dp spacing to pixels once and applies it to every item's offsets.
 */
package com.pridavio.drawingdub.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pridavio.drawingdub.tools.ScreenUtils;

/**
 * 列表项左、右、下留出相同的间距（dp）
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HorizontalItemDecoration(int space, Context context) {
        this.space = ScreenUtils.dipToPx(context, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        // Top stays 0, so stacked items are separated by a single gap, not two.
        outRect.bottom = space;
    }
}
