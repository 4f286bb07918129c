/*
 * Builds the rows of a recommendation-type list whose labels arrive through setData, marking the
 * row whose index was saved under "RecommendPopupWindowIndex".
 */
package com.pridavio.drawingdub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.tools.SPUtils;

public class HomeTypePopweindowListAdapter extends BaseAdapter {
    private String[] strs;
    private Context context;

    public HomeTypePopweindowListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Until this is called the list has no rows; each call swaps the array and redraws.
     */
    public void setData(String[] strs) {
        this.strs = strs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (strs == null) return 0;
        return strs.length;
    }

    @Override
    public Object getItem(int position) {
        return strs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row and ignores convertView, so the marker below never
        // carries over between rows.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_pop_left, null, false);
        TextView tvItemHomeTypeText = view.findViewById(R.id.tv_item_home_type_text);
        ImageView ivItemHomeType = view.findViewById(R.id.iv_item_home_type);
        tvItemHomeTypeText.setText(strs[position]);
        // With no saved index, the default 0 marks the first row.
        if ((int) SPUtils.get("RecommendPopupWindowIndex", 0) == position) {
            ivItemHomeType.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
