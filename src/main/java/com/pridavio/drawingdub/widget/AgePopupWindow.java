/*
 * Fills the shared list popup with the age options from a string array resource.
 */
package com.pridavio.drawingdub.widget;

import android.content.Context;

import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.adapter.HomePopweindowAgeListAdapter;

/**
 * 适合年龄弹窗
 */
public class AgePopupWindow extends HomeListPopupWindow {

    public AgePopupWindow(Context context) {
        super(context);
        // Assigned after super, which works because the base class reads strs only when an item is
        // clicked.
        strs = context.getResources().getStringArray(R.array.selct_age);
        lvPop.setAdapter(new HomePopweindowAgeListAdapter(strs, context));
    }
}
