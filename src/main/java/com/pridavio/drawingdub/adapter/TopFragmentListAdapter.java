/*
 * Renders a ranking list of TopListBean.DataBean usernames in item_top_list rows. The first three
 * positions show the rank images img_top1 to img_top3 and hide the number text. Every later
 * position hides the image and shows a 1-based rank number. Data only arrives through setDatas,
 * which replaces the list and redraws all rows, and the adapter does no click handling.
 */
package com.pridavio.drawingdub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.bean.TopListBean;

import java.util.List;

public class TopFragmentListAdapter extends RecyclerView.Adapter<TopFragmentListAdapter.ViewHoder> {

    private Context context;
    private List<TopListBean.DataBean> data;

    public TopFragmentListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<TopListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's layout_width and layout_height are
        // not turned into layout params here.
        View view = View.inflate(context, R.layout.item_top_list, null);
        return new ViewHoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoder hoder, int position) {
        // Each branch sets the visibility of both the image and the number, because a recycled
        // holder may last have shown the other form.
        switch (position) {
            case 0:
                hoder.ivTop.setVisibility(View.VISIBLE);
                hoder.ivTop.setImageResource(R.drawable.img_top1);
                hoder.tvIndex.setVisibility(View.GONE);
                hoder.tvUserName.setText(data.get(position).getUsername());
                break;
            case 1:
                hoder.ivTop.setVisibility(View.VISIBLE);
                hoder.ivTop.setImageResource(R.drawable.img_top2);
                hoder.tvIndex.setVisibility(View.GONE);
                hoder.tvUserName.setText(data.get(position).getUsername());
                break;
            case 2:
                hoder.ivTop.setVisibility(View.VISIBLE);
                hoder.ivTop.setImageResource(R.drawable.img_top3);
                hoder.tvIndex.setVisibility(View.GONE);
                hoder.tvUserName.setText(data.get(position).getUsername());
                break;
            default:
                hoder.ivTop.setVisibility(View.GONE);
                hoder.tvIndex.setVisibility(View.VISIBLE);
                // Positions are 0-based, so the row at position 3 shows "4" and continues directly
                // after the three image ranks.
                hoder.tvIndex.setText((position + 1) + "");
                hoder.tvUserName.setText(data.get(position).getUsername());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With no setDatas call yet, the list is null and no rows are shown.
        return data == null ? 0 : data.size();
    }

    public class ViewHoder extends RecyclerView.ViewHolder {

        private ImageView ivTop;
        private TextView tvIndex;
        private TextView tvUserName;

        public ViewHoder(@NonNull View itemView) {
            super(itemView);
            ivTop = itemView.findViewById(R.id.iv_top);
            tvIndex = itemView.findViewById(R.id.tv_index);
            tvUserName = itemView.findViewById(R.id.tv_username);
        }
    }

}
