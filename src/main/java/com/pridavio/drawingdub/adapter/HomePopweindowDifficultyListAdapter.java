/*
 * Builds the rows of a difficulty-choice list from a string array. Each row shows its label, plus
 * a difficulty picture for the first three positions. The row whose index was saved under
 * "DifficultyPopupWindowIndex" also gets a marker.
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

public class HomePopweindowDifficultyListAdapter extends BaseAdapter {
    private Context context;
    private String[] strs;

    public HomePopweindowDifficultyListAdapter(String[] strs, Context context) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_pop_difficulty, null, false);
        TextView tvItemHomeTypeText = view.findViewById(R.id.tv_item_home_type_text);
        ImageView ivItemHomeType = view.findViewById(R.id.iv_item_home_type);
        ImageView ivDifficulty = view.findViewById(R.id.iv_difficulty);

        tvItemHomeTypeText.setText(strs[position]);
        // Positions 3 and up get no picture set and keep whatever the layout gives them.
        switch (position) {
            case 0:
                ivDifficulty.setImageResource(R.drawable.img_difficulty1);
                break;
            case 1:
                ivDifficulty.setImageResource(R.drawable.img_difficulty2);
                break;
            case 2:
                ivDifficulty.setImageResource(R.drawable.img_difficulty3);
                break;
        }
        // Without a saved value, the default 0 marks the first row. Because each row is freshly
        // inflated, the marker is only switched on and never reset. The cast needs an Integer
        // under that key.
        if ((int) SPUtils.get("DifficultyPopupWindowIndex", 0) == position) {
            ivItemHomeType.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
