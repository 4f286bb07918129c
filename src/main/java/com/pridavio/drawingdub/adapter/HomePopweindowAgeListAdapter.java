/*
 * Builds the rows of an age-choice list from a string array, marking the row whose index was saved
 * under "AgePopupWindowIndex".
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

public class HomePopweindowAgeListAdapter extends BaseAdapter {
    private Context context;
    private String[] strs;

    public HomePopweindowAgeListAdapter(String[] strs, Context context) {
        this.strs = strs;
        this.context = context;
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
        // A new row is inflated each time, so the marker is only ever switched on and never has to
        // be reset from a reused view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_pop_age, null, false);
        TextView tvItemHomeTypeText = view.findViewById(R.id.tv_item_home_type_text);
        ImageView ivItemHomeType = view.findViewById(R.id.iv_item_home_type);
        tvItemHomeTypeText.setText(strs[position]);
        // With nothing saved, the default 0 marks the first row; the cast expects the stored value
        // to be an Integer.
        if ((int) SPUtils.get("AgePopupWindowIndex", 0) == position) {
            ivItemHomeType.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
