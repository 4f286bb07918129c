/*
 * Shows a RecyclerView of collected items, each with a Glide-loaded thumbnail and a title. In edit
 * mode each row also shows a checked or unchecked box driven by the bean's select flag. Callers
 * load data through notifyAdapter, switch modes with setEditMode and receive taps through
 * OnItemClickListener. The listener gets the tapped position together with the adapter's own list,
 * so it can change selections and refresh.
 */
package com.pridavio.drawingdub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.bean.CollectBean;

import java.util.ArrayList;
import java.util.List;

public class CollectActivityAdapter extends RecyclerView.Adapter<CollectActivityAdapter.ViewHolder> {
    private Context context;

    public CollectActivityAdapter(Context context) {
        this.context = context;
    }

    private List<CollectBean.DataBean> data;

    /**
     * false replaces the list with the caller's own reference; true appends to the current list.
     * That list must already exist, for example from getLiveList or an earlier replace, or addAll
     * hits null. Either way every row is rebound.
     */
    public void notifyAdapter(List<CollectBean.DataBean> data, boolean isAddMore) {
        if (!isAddMore) {
            this.data = data;
        } else {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, creating an empty one on first use, so changes the caller makes show
     * up on the next refresh.
     */
    public List<CollectBean.DataBean> getLiveList() {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }

        return this.data;
    }

    /**
     * Mode 0 hides the checkboxes; any other value passed to setEditMode shows them.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private int mEditMode = MYLIVE_MODE_CHECK;

    @Override
    public CollectActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iten_collect_list, parent, false);
        return new CollectActivityAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CollectActivityAdapter.ViewHolder holder, final int position) {
        // The bean comes from the holder's adapter position while the other fields use the
        // position argument; during a normal bind the two are equal.
        final CollectBean.DataBean bean = data.get(holder.getAdapterPosition());
        Glide.with(context).load(data.get(position).getThumb()).into(holder.ivImg);
        holder.tvName.setText(data.get(position).getTitle());
        if (mEditMode == MYLIVE_MODE_CHECK) {
            holder.ckSelect.setVisibility(View.GONE);
        } else {
            holder.ckSelect.setVisibility(View.VISIBLE);
            if(bean.isSelect()){
                holder.ckSelect.setImageResource(R.drawable.icon_checkbox_checked);
            }else{
                holder.ckSelect.setImageResource(R.drawable.icon_checkbox_normal);
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the first tap, since it is called without a null
                // check.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImg;
        private ImageView ckSelect;
        private TextView tvName;
        private TextView tvPlay;

        public ViewHolder(View view) {
            super(view);
            ckSelect = view.findViewById(R.id.ck_select);
            ivImg = view.findViewById(R.id.iv_img);
            tvName = view.findViewById(R.id.tv_name);
            tvPlay = view.findViewById(R.id.tv_play);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<CollectBean.DataBean> data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }
}
