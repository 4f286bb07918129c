/*
 * Shows a RecyclerView of viewing-history entries, each with a Glide-loaded thumbnail, a title,
 * how far it was watched and when. Data arrives through notifyAdapter. setEditMode switches
 * between plain rows and rows with a checkbox that reflects each bean's select flag. Taps go to
 * OnItemClickListener together with the adapter's live list, so the receiver can flip select flags
 * and then refresh.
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
import com.pridavio.drawingdub.bean.HistoricalPerspectiveBean;

import java.util.ArrayList;
import java.util.List;

public class HistoricalPerspectiveListAdapter extends RecyclerView.Adapter<HistoricalPerspectiveListAdapter.ViewHolder> {
    private Context context;

    public HistoricalPerspectiveListAdapter(Context context) {
        this.context = context;
    }

    private List<HistoricalPerspectiveBean.DataBean> data;

    /**
     * When isAddMore is false, the caller's list becomes the backing list as is. When true, the
     * new items are appended to the current list, which must not be null at that point.
     */
    public void notifyAdapter(List<HistoricalPerspectiveBean.DataBean> data, boolean isAddMore) {
        if (!isAddMore) {
            this.data = data;
        } else {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Hands out the backing list itself, creating an empty one if nothing has been loaded, so
     * edits to it appear after the next notifyDataSetChanged.
     */
    public List<HistoricalPerspectiveBean.DataBean> getLiveList() {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }

        return this.data;
    }

    private static final int MYLIVE_MODE_CHECK = 0;
    /**
     * 0 means plain rows; every other mode shows the checkbox.
     */
    int mEditMode = MYLIVE_MODE_CHECK;

    @Override
    public HistoricalPerspectiveListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_historical_perspective, parent, false);
        return new HistoricalPerspectiveListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HistoricalPerspectiveListAdapter.ViewHolder holder, final int position) {
        final HistoricalPerspectiveBean.DataBean bean = data.get(holder.getAdapterPosition());
        Glide.with(context).load(data.get(position).getThumb()).into(holder.ivImg);
        holder.tvTitle.setText(data.get(position).getTitle());
        // The watched proportion follows a fixed label through plain string concatenation, so a
        // null value prints as "null".
        holder.tvProgress.setText("观看至" + data.get(position).getGuankanbili());
        holder.tvDate.setText(data.get(position).getGuankantime());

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

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so a tap before setOnItemClickListener throws. The
                // position is read at tap time rather than taken from the bind.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ck_select;
        private ImageView ivImg;
        private TextView tvTitle;
        private TextView tvProgress;
        private TextView tvDate;

        public ViewHolder(View view) {
            super(view);
            ck_select = view.findViewById(R.id.ck_select);
            ivImg = view.findViewById(R.id.iv_img);
            tvTitle = view.findViewById(R.id.tv_title);
            tvProgress = view.findViewById(R.id.tv_progress);
            tvDate = view.findViewById(R.id.tv_date);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<HistoricalPerspectiveBean.DataBean> data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Every row is rebound, so checkboxes appear or vanish at once.
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }
}
