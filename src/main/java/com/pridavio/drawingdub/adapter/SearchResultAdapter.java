/*
 * Shows HomeListBean.DataBean search hits as item_search_result rows with a Glide thumbnail and a
 * title. The adapter registers itself as the click listener of every row view when it is created.
 * Each bind stores the row position in the view tag, and onClick reads it back and forwards the
 * view and position to the listener set through setItemClickListener.
 */
package com.pridavio.drawingdub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.bean.HomeListBean;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHoder> implements View.OnClickListener {

    private Context context;
    private List<HomeListBean.DataBean> data;
    private OnItemClickListener mItemClickListener;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<HomeListBean.DataBean> data) {
        // The reference is replaced rather than merged, and all rows are redrawn.
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        ViewHoder viewHoder = new ViewHoder(inflateView);
        // One shared listener serves all rows, and the position is taken from the tag rather than
        // captured here.
        inflateView.setOnClickListener(this);
        return viewHoder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHoder hoder, final int position) {
        // The thumbnail is loaded with no transformation, unlike the rounded, resized images in
        // the no-result adapter.
        Glide.with(context)
                .load(data.get(position).getThumb())
                .into(hoder.ivItemImg);
        hoder.tvItemText.setText(data.get(position).getTitle());
        // The tag is set on every bind so a recycled view reports its current position; onClick
        // casts it back to int.
        hoder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHoder extends RecyclerView.ViewHolder {

        private ImageView ivItemImg;

        private TextView tvItemText;

        public ViewHoder(@NonNull View itemView) {
            super(itemView);
            this.ivItemImg = itemView.findViewById(R.id.iv_item_img);
            // This layout's text view has the id tv_item_text.
            this.tvItemText = itemView.findViewById(R.id.tv_item_text);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a tap does nothing.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        //点击事件
        public void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
