/*
 * Fills an ArrayAdapter-backed widget with Role entries, each an image URL plus a name. Every row
 * is inflated from the resource id given to the constructor, with a circle-cropped Glide image and
 * the name text. The row at the stored selected position gets a green circle background and every
 * other row a yellow one. setSelectPosition changes that position and redraws the rows.
 */
package com.pridavio.drawingdub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.pridavio.drawingdub.R;

import java.util.List;

public class RoleListAdapter extends ArrayAdapter<RoleListAdapter.Role> {

    private int resourceId;

    private Context context;

    private List<Role> data;

    /**
     * Starts at -1, which matches no getView position, so no row is highlighted until
     * setSelectPosition is called.
     */
    private int defaultSelection = -1;

    public RoleListAdapter(Context context, int textViewResourceId, List<Role> objects) {
        super(context, textViewResourceId, objects);
        this.data = objects;
        resourceId = textViewResourceId;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Role item = getItem(position);
        // A fresh view is inflated on every call and convertView is not reused, so no earlier
        // background state carries over.
        View view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        ImageView roleImg = view.findViewById(R.id.iv_role_img);
        ImageView ivRoleBg = view.findViewById(R.id.iv_role_bg);
        // Both branches set a background, so the highlight follows defaultSelection exactly; for
        // example, after setSelectPosition(2), row 2 is green and rows 0, 1 and 3 are yellow.
        if(defaultSelection == position){
            ivRoleBg.setBackgroundResource(R.drawable.bg_grean_circle);
        }else {
            ivRoleBg.setBackgroundResource(R.drawable.bg_yellow_circle);
        }
        TextView roleName = view.findViewById(R.id.tv_role_name);
        Glide.with(context).load(item.getImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(roleImg);
        roleName.setText(item.getName());
        return view;
    }

    /**
     * Plain value holder read by getView through getImgUrl and getName.
     */
    public static class Role {
        private String imgUrl;
        private String name;

        public Role(String imgUrl, String name) {
            this.imgUrl = imgUrl;
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    public void setSelectPosition(int position) {
        // Negative positions return early and leave the current highlight in place.
        if (position < 0 || position > data.size()) {
            return;
        }
        defaultSelection = position;
        notifyDataSetChanged();
    }
}
