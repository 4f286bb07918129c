/*
 * Binds MyDubBean.DataBean entries into item_mydub rows, each showing a Glide-loaded thumbnail, a
 * title, the username after a "配音者：" prefix and the time formatted as yyyy/MM/dd. Callers feed
 * rows through notifyAdapter, which either replaces or extends the held list and then redraws
 * everything. setEditMode toggles the per-row selection icon. In normal mode the icon is hidden;
 * in any other mode it shows checked or unchecked from each bean's isSelect flag. A row tap passes
 * the tapped position and the whole list to the listener set through setOnItemClickListener.
 */
package com.pridavio.drawingdub.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.bean.MyDubBean;
import com.pridavio.drawingdub.tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyDubListAdapter extends RecyclerView.Adapter<MyDubListAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener mOnItemClickListener;

    private List<MyDubBean.DataBean> data;
    /**
     * onBindViewHolder tests only for this value, so any other int passed to setEditMode counts as
     * selection mode.
     */
    private final static int MYLIVE_MODE_CHECK = 0;// 正常模式
    int mEditMode = MYLIVE_MODE_CHECK;// 初始为正常模式

    public MyDubListAdapter(Context context) {
        this.context = context;
    }

    //刷新数据
    public void notifyAdapter(List<MyDubBean.DataBean> data, boolean isAddMore) {
        // A replace stores the caller's list reference itself. An append then adds into that same
        // list object, so a replace call has to come first to give this.data a list.
        if (!isAddMore) {
            this.data = data;
        } else {
            this.data.addAll(data);
        }
        // The whole list is redrawn because no changed range is worked out in either case.
        notifyDataSetChanged();
    }

    /**
     * 获取dubList
     */
    public List<MyDubBean.DataBean> getLiveList() {
        // Created lazily so callers always get a list back; the returned list is the adapter's
        // own, so their edits appear after the next refresh.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mydub, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The selection flag comes from the holder's adapter position, while the shown fields
        // below use the bind position parameter.
        final MyDubBean.DataBean bean = data.get(holder.getAdapterPosition());
        Glide.with(context).load(data.get(position).getThumb()).into(holder.ivImg);
        holder.tvTitle.setText(data.get(position).getTitle());
        holder.tvUsername.setText("配音者：" + data.get(position).getUsername());
        holder.tvDate.setText(Utils.timeStamp2Date(data.get(position).getTime(), "yyyy/MM/dd"));
        // Long.parseLong throws NumberFormatException if the time string is not a plain integer,
        // so binding only completes when that field is numeric.
        Log.i("yu...", Long.parseLong(data.get(position).getTime()) + "");
        //判断删除选择框的模式
        if (mEditMode == MYLIVE_MODE_CHECK) {
            holder.ck_select.setVisibility(View.GONE);
        } else {
            holder.ck_select.setVisibility(View.VISIBLE);
            if (bean.isSelect()) {
                holder.ck_select.setImageResource(R.drawable.icon_checkbox_checked);
            } else {
                holder.ck_select.setImageResource(R.drawable.icon_checkbox_normal);
            }
        }

        //关于item点击的监听事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind, so it reflects
                // any shift in the list since then.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), data);
            }
        });

        //分享按钮的监听事件
        holder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, before any notifyAdapter call, shows zero rows.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivImg;
        private ImageView ivShare;
        private TextView tvTitle;
        private TextView tvUsername;
        private TextView tvDate;
        private ImageView ck_select;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ck_select = itemView.findViewById(R.id.ck_select);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivShare = itemView.findViewById(R.id.iv_share);
        }
    }

    //  注意 item的点击事件 在这里重写
    public interface OnItemClickListener {
        void onItemClickListener(int position, List<MyDubBean.DataBean> mData);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 设置模式
     */
    public void setEditMode(int mode) {
        mEditMode = mode;
        // Every row is rebound because each row's icon visibility depends on the mode.
        notifyDataSetChanged();
    }

}
