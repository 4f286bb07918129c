/*
 * Shows HomeListBean.DataBean entries as item_recommend rows with a rounded, size-limited
 * thumbnail and a title. One click handler, the adapter itself, is attached to every row view when
 * it is created. Each bind writes the row's position into the view tag, and onClick reads that tag
 * back and reports the view and position to the listener registered through setItemClickListener.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.bean.HomeListBean;

import java.util.List;

public class SearchNoResultAdapter extends RecyclerView.Adapter<SearchNoResultAdapter.ViewHoder> implements View.OnClickListener {

    private Context context;
    private List<HomeListBean.DataBean> data;
    private OnItemClickListener mItemClickListener;

    public SearchNoResultAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<HomeListBean.DataBean> data) {
        // The list reference is stored as given and every row is redrawn.
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
        ViewHoder viewHoder = new ViewHoder(inflateView);
        // The adapter serves as the shared listener for every row, so no listener is created per
        // bind; the clicked position comes from the tag set in onBindViewHolder.
        inflateView.setOnClickListener(this);
        return viewHoder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHoder hoder, final int position) {
        // The corner radius is 40 pixels and the image is requested at 300 by 300 pixels before it
        // is set into the view.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(40)).override(300, 300);
        Glide.with(context)
                .load(data.get(position).getThumb())
                .apply(options)
                .into(hoder.ivItemImg);
        hoder.tvItemText.setText(data.get(position).getTitle());
        // The tag is rewritten on each bind because holders are recycled; onClick's (int) cast
        // depends on this tag holding an Integer.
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
            // This layout's title view has the id tv_title, unlike the search result layout.
            this.tvItemText = itemView.findViewById(R.id.tv_title);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener has been set.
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
