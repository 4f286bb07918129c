/*
 * Before a search, shows two groups of tag buttons: hot terms fetched from the server and history
 * terms read from SPUtils under "searchWord". setData inflates one button per string and picks the
 * group by comparing the array reference with remenStrs, so hot terms must be stored in remenStrs
 * before they are passed in. Tapping any tag posts a SearchTagEvent carrying its text. The delete
 * button asks for confirmation, then clears the stored history and its buttons.
 */
package com.pridavio.drawingdub.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pridavio.drawingdub.Events.SearchTagEvent;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.base.BaseFragment;
import com.pridavio.drawingdub.bean.HotSearchBean;
import com.pridavio.drawingdub.tools.SPUtils;
import com.pridavio.drawingdub.tools.Utils;
import com.pridavio.drawingdub.widget.FlowViewGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 搜索前页面（热门搜索和历史搜索）
 */
public class StaySearchFragment extends BaseFragment {

    @BindView(R.id.fwg_hot_search)
    FlowViewGroup fwgHotSearch;
    @BindView(R.id.fwg_history_search)
    FlowViewGroup fwgHistorySearch;
    @BindView(R.id.ib_delete_history)
    ImageButton ibDeleteHistory;
    /**
     * Hot terms from the latest accepted reply. setData also uses this reference to tell hot data
     * from history data.
     */
    private String[] remenStrs;
    /**
     * History terms split from the stored comma-joined string.
     */
    private String[] lishiStrs;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_stay_search;
    }

    @Override
    protected void setUpData() {
        getData();

    }

    @Override
    protected void setUpView() {

    }

    private void getData() {
        // Shown before the request; each callback dismisses it.
        loadingDialog.show();
        OkGo.<String>post("https://api.app-server.example/api.php")
                .tag(this)
                .params("t", Utils.getToken())
                .params("lc", "rmkey")
                .params("num", "8")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        HotSearchBean hotSearchBean = Utils.fromJson(response.body(), HotSearchBean.class);
                        // Any reply other than "200" with data, or one that is not JSON, adds no
                        // hot tags but still closes the dialog.
                        if (hotSearchBean != null && "200".equals(hotSearchBean.getError_code()) && hotSearchBean.getData() != null) {

                            // Example: a reply with 3 entries gives an array of length 3, filled
                            // with their title keys in reply order.
                            remenStrs = new String[hotSearchBean.getData().size()];
                            for (int i = 0; i < remenStrs.length; i++) {
                                remenStrs[i] = (hotSearchBean.getData().get(i).getTitle_key());
                            }
                            setData(remenStrs);
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });

        //历史搜索
        String lishi = (String) SPUtils.get("searchWord", "");
        // This runs before the hot-terms callback can be delivered, so the history buttons are
        // built first. An empty or missing stored value adds no history buttons.
        if (!TextUtils.isEmpty(lishi)) {
            // Example: a stored "cat,dog" gives two history buttons, "cat" then "dog".
            lishiStrs = lishi.split(",");
            setData(lishiStrs);
        }

    }

    private void setData(String[] datas) {

        // A null array adds nothing.
        if (datas != null) {

            for (int i = 0; i < datas.length; i++) {
                // Inflated against the chosen group but not attached, so the button takes that
                // group's layout params and is added explicitly once set up.
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // Reference comparison: only the very remenStrs array goes to the hot group, and
                // every other array, including lishiStrs, goes to history.
                Button button = (Button) inflater.inflate(R.layout.item_search_text, datas == remenStrs ? fwgHotSearch : fwgHistorySearch, false);
                button.setText(datas[i]);
                // 热门搜索的第一个标签使用高亮背景
                if (datas == remenStrs && i == 0) {
                    button.setBackground(getResources().getDrawable(R.drawable.bg_yellow_button50));
                }

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the button's text at click time and sends it as the search string.
                        String searchStr = ((Button) v).getText().toString();
                        SearchTagEvent searchTagEven = new SearchTagEvent();
                        searchTagEven.setSearchStr(searchStr);
                        EventBus.getDefault().post(searchTagEven);
                    }
                });
                (datas == remenStrs ? fwgHotSearch : fwgHistorySearch).addView(button);
            }
        }
    }

    @OnClick(R.id.ib_delete_history)
    public void onClick(View view) {
        // Only the delete-history id is handled; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.ib_delete_history:
                removeAll();
                break;
        }
    }

    private void removeAll() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("确认清除历史记录？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes the stored history and the history buttons on screen; the hot group is
                // left as it is.
                SPUtils.remove("searchWord");
                fwgHistorySearch.removeAllViews();
            }
        });
        // Cancelling only closes the dialog and keeps the history.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }


}
