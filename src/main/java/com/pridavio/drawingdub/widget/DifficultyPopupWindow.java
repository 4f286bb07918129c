/*
 * Fills the shared list popup with the difficulty options from a string array resource.
 */
package com.pridavio.drawingdub.widget;

import android.content.Context;

import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.adapter.HomePopweindowDifficultyListAdapter;

/**
 * 难易程度弹窗
 */
public class DifficultyPopupWindow extends HomeListPopupWindow {

    public DifficultyPopupWindow(Context context) {
        super(context);
        // The same array feeds both the adapter and strs, so a clicked position maps to its own
        // text.
        strs = context.getResources().getStringArray(R.array.selct_difficulty);
        lvPop.setAdapter(new HomePopweindowDifficultyListAdapter(strs, context));
    }
}
