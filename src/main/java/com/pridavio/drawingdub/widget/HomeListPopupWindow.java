/*
 * Base popup that inflates a list layout, spans the full width, and reports item taps to one
 * optional listener. Subclasses set the list adapter and fill strs. A tap at position p reports
 * strs[p], so both must hold the same items in the same order.
 */
package com.pridavio.drawingdub.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pridavio.drawingdub.R;

/**
 * 首页筛选弹窗的共同部分：一个列表，点击一项回调 topClick(位置, 文字)
 */
public class HomeListPopupWindow extends PopupWindow {
    protected ListView lvPop;
    protected String[] strs;
    /**
     * Null until setOnTopListener is called; taps are ignored meanwhile.
     */
    private ClickListener clickListener;

    public HomeListPopupWindow(Context context) {
        // Inflated with no parent, so the layout root's layout_* attributes are not applied.
        super(LayoutInflater.from(context).inflate(R.layout.pop_list, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        lvPop = getContentView().findViewById(R.id.lv_pop);
        lvPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickListener != null) {
                    // strs must be set and at least as long as the adapter's item list, or this
                    // index throws.
                    clickListener.topClick(position, strs[position]);
                }
            }
        });
    }

    public interface ClickListener {
        void topClick(int position, String text);
    }

    public void setOnTopListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
