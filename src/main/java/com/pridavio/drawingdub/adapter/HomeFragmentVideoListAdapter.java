/*
 * Lists home-screen videos in a RecyclerView. Each row shows a Glide thumbnail with a
 * rounded-corner transform, a tag image chosen from the video's level, and a title. The adapter
 * itself is the click listener of every row view: onBindViewHolder stores the row's position as
 * the view tag, and onClick reads it back to tell the registered OnItemClickListener which row was
 * tapped. setDatas replaces the list and rebinds everything.
 */
package com.pridavio.drawingdub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.bean.HomeListBean;
import com.pridavio.drawingdub.tools.ScreenUtils;
import com.pridavio.drawingdub.widget.RoundedCornersTransform;

import java.util.List;

public class HomeFragmentVideoListAdapter extends RecyclerView.Adapter<HomeFragmentVideoListAdapter.ViewHoder> implements View.OnClickListener {
    private Context context;

    public HomeFragmentVideoListAdapter(Context context) {
        this.context = context;
    }

    private List<HomeListBean.DataBean> data;

    /**
     * The list reference is kept as given; a null list simply gives zero rows.
     */
    public void setDatas(List<HomeListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item layout's root layout params are not applied.
        View view = View.inflate(context, R.layout.item_home_video_list, null);
        ViewHoder hoder = new ViewHoder(view);
        // Set once per created view; because one listener serves every row, the row is identified
        // later through the tag.
        view.setOnClickListener(this);
        return hoder;
    }

    @Override
    public void onBindViewHolder(ViewHoder hoder, int position) {
        //圆角
        RoundedCornersTransform transformation = new RoundedCornersTransform(context, ScreenUtils.dipToPx(context, 20));
        transformation.setNeedCorner(true, true, false, false);
        // A new transform and options object are built on every bind; override asks Glide for a
        // 300 by 300 pixel bitmap whatever the view's size.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(transformation).override(300, 300);
        Glide.with(context).asBitmap().load(data.get(position).getThumb()).apply(requestOptions).into(hoder.ivItemHomeIcon);
        // parseInt throws on a null or non-numeric level. Level 0 hides the tag.
        switch (Integer.parseInt(data.get(position).getVip_jibie())) {
            case 0:
                hoder.ivTag.setVisibility(View.GONE);
                break;
            case 1:
                hoder.ivTag.setVisibility(View.VISIBLE);
                hoder.ivTag.setBackgroundResource(R.drawable.icon_tag_yue);
                break;
            case 2:
                hoder.ivTag.setVisibility(View.VISIBLE);
                hoder.ivTag.setBackgroundResource(R.drawable.icon_tag_ji);
                break;
            case 3:
                hoder.ivTag.setVisibility(View.VISIBLE);
                hoder.ivTag.setBackgroundResource(R.drawable.icon_tag_nian);
                break;
            case 4:
                hoder.ivTag.setVisibility(View.VISIBLE);
                hoder.ivTag.setBackgroundResource(R.drawable.icon_tag_quan);
                break;
            // Any level above 4 or below 0 shows the same tag as level 4.
            default:
                hoder.ivTag.setVisibility(View.VISIBLE);
                hoder.ivTag.setBackgroundResource(R.drawable.icon_tag_quan);
                break;
        }
        hoder.tvItemHomeText.setText(data.get(position).getTitle());
        // The tag is rewritten on every bind, so a recycled view always reports the position it
        // currently shows; onClick casts it back to int.
        hoder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHoder extends RecyclerView.ViewHolder {
        private ImageView ivItemHomeIcon;
        private ImageView ivTag;
        private TextView tvItemHomeText;

        public ViewHoder(View itemView) {
            super(itemView);
            ivItemHomeIcon = itemView.findViewById(R.id.iv_item_home_icon);
            ivTag = itemView.findViewById(R.id.iv_tag);
            tvItemHomeText = itemView.findViewById(R.id.tv_item_home_text);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no listener is set.
        if (mItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mItemClickListener.onItemClick(v, (int) v.getTag());
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
