/*
 * Fills a list of achievement grades from a list of beans, inflating one new row per position.
 * Each row shows the grade image and text, a marker when the entry is the current rank, and the
 * standards text. It also shows either a reached badge or the progress text, never both.
 */
package com.pridavio.drawingdub.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.bean.AchievementActivityListBean;
import com.pridavio.drawingdub.tools.Utils;

import java.util.List;

public class AchievementActivityListAdapter extends BaseAdapter {
    List<AchievementActivityListBean> data;
    private Context context;

    public AchievementActivityListAdapter(Context context, List<AchievementActivityListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row; inflating with no parent drops
        // the root's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_achievement_list, null);
        ImageView ivGrade = view.findViewById(R.id.iv_grade);
        TextView tvGrade = view.findViewById(R.id.tv_grade);
        ImageView ivThisRank = view.findViewById(R.id.iv_this_rank);
        TextView tvStandards = view.findViewById(R.id.tv_standards);
        ImageView ivHasBeen = view.findViewById(R.id.iv_has_been);
        TextView tvProgress = view.findViewById(R.id.tv_progress);
        ivGrade.setImageResource(data.get(position).getImg());
        tvGrade.setText(data.get(position).getGrade());
        ivThisRank.setVisibility(data.get(position).isThisRank() ? View.VISIBLE : View.GONE);
        // Every row except position 1 colours part of its standards text green; position 1 shows
        // it plain. The span runs from character index 2 up to the first "即可", so if that marker
        // starts at index 7, characters 2 to 6 turn green. A text without the marker gives an end
        // of -1, and a marker before index 2 puts the end before the start; either makes setSpan
        // throw.
        if (position != 1) {
            String s = Utils.toUtf8(data.get(position).getStandards());
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.mainColorGreen));
            builder.setSpan(greenSpan, 2, s.indexOf("即可"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvStandards.setText(builder);
        } else {
            tvStandards.setText(data.get(position).getStandards());
        }
        ivHasBeen.setVisibility(data.get(position).isHasBeen() ? View.VISIBLE : View.GONE);
        tvProgress.setText(data.get(position).getProgress());
        // Progress is hidden exactly when the reached badge is shown.
        tvProgress.setVisibility(data.get(position).isHasBeen() ? View.GONE : View.VISIBLE);

        return view;
    }
}
