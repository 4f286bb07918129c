/*
 * List popup whose options arrive at runtime instead of from a resource.
 */
package com.pridavio.drawingdub.widget;

import android.content.Context;

import com.pridavio.drawingdub.adapter.HomeTypePopweindowListAdapter;

/**
 * 分类弹窗，选项由 setrv 传入
 */
public class RecommendPopupWindow extends HomeListPopupWindow {
    private HomeTypePopweindowListAdapter adapter;

    public RecommendPopupWindow(Context context) {
        super(context);
        adapter = new HomeTypePopweindowListAdapter(context);
        lvPop.setAdapter(adapter);
    }

    /**
     * Updates strs and the adapter together so a tapped position still maps to its text. Before
     * the first call, strs is null.
     */
    public void setrv(String[] strs) {
        this.strs = strs;
        adapter.setData(strs);
    }
}
