/*
 * Shows a list of history records fetched from a server and lets the user switch into an edit mode
 * where rows can be selected one by one or all at once. initView wires the adapter and the
 * row-click listener. initData sends one POST whose successful reply replaces dataBeanList and
 * pushes it into the adapter. In edit mode, the row listener, selectAllMain and clearAll share the
 * selection count index, the isSelectAll flag, and the select-all icon and label. Each keeps these
 * in step with the rows' select flags before the list is redrawn.
 */
package com.pridavio.drawingdub.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.adapter.HistoricalPerspectiveListAdapter;
import com.pridavio.drawingdub.base.BaseActivity;
import com.pridavio.drawingdub.bean.HistoricalPerspectiveBean;
import com.pridavio.drawingdub.tools.SPUtils;
import com.pridavio.drawingdub.tools.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史视角
 */

public class HistoricalPerspectiveActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_historical)
    RecyclerView rvHistorical;
    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.iv_select_all)
    ImageView ivSelect_all;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.ll_selct_all)
    LinearLayout llSelctAll;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    /**
     * The two values of mEditMode, passed to the adapter through setEditMode; the activity starts
     * in the check mode (0).
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;

    private HistoricalPerspectiveListAdapter historicalPerspectiveListAdapter;
    private Gson mGson = new Gson();
    private HistoricalPerspectiveBean historicalPerspectiveBean;
    private List<HistoricalPerspectiveBean.DataBean> dataBeanList = new ArrayList<>();
    private int mEditMode = MYLIVE_MODE_CHECK; //编辑标识
    private boolean isSelectAll = false;  //是否全选
    private boolean editorStatus = false; //是否开启编辑
    /**
     * Number of rows currently marked selected; the delete button is enabled while it is above
     * zero, and the row listener turns select-all on when it reaches the list size.
     */
    private int index = 0;

    @Override
    public int intiLayout() {
        return R.layout.activity_historical_perspective;
    }

    @Override
    public void initView() {
        // The adapter starts empty; rows only appear after the request in getListDate succeeds.
        historicalPerspectiveListAdapter = new HistoricalPerspectiveListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvHistorical.setLayoutManager(linearLayoutManager);
        rvHistorical.setAdapter(historicalPerspectiveListAdapter);
        //自己的点击事件
        historicalPerspectiveListAdapter.setOnItemClickListener(onItemClickListener);

    }

    @Override
    public void initData() {
        getListDate();
    }

    private void getListDate() {
        //显示进度条
        loadingDialog.show();

        // Sends a token, the user id stored in SPUtils (empty string if none) and a fixed 30. The
        // request is tagged with this activity, the key OkGo uses to cancel requests by tag.
        OkGo.<String>post("https://service.example/api.php")
                .tag(this)
                .params("t", Utils.getToken())
                .params("lc", "gkls")
                .params("uid", (String) SPUtils.get("uid", ""))
                .params("jlnum", 30)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, response.body());
                        historicalPerspectiveBean = Utils.fromJson(response.body(), HistoricalPerspectiveBean.class);
                        // Only a "200" error_code replaces the list; any other code, or a body that
                        // is not JSON, keeps the previous rows but still dismisses the dialog.
                        if (historicalPerspectiveBean != null && "200".equals(historicalPerspectiveBean.getError_code())) {
                            // The list reference is replaced rather than cleared, so the row-click
                            // listener indexes into the newest server list.
                            dataBeanList = historicalPerspectiveBean.getData();
                            historicalPerspectiveListAdapter.notifyAdapter(dataBeanList, false);
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On failure the list stays as it was and only the dialog is dismissed.
                        super.onError(response);
                        //隐藏进度条
                        loadingDialog.dismiss();
                    }
                });

    }

    @OnClick({R.id.iv_back, R.id.tv_compile, R.id.ll_selct_all, R.id.btn_delete})
    public void onViewClicked(View view) {
        // Taps from the back, edit, select-all and delete views arrive here through the generated
        // binding and are dispatched by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_compile://编辑
                updataEditMode();
                break;
            case R.id.ll_selct_all://全选
                selectAllMain();
                break;
            case R.id.btn_delete://删除
                break;
        }
    }

    /**
     * A first call marks every adapter row selected and sets index to the row count; for example,
     * 5 rows gives index 5 and an enabled delete button. A second call goes through clearAll
     * instead. Either way, one notifyDataSetChanged redraws the rows, and the null check covers a
     * call made before initView has created the adapter.
     */
    private void selectAllMain() {
        if (historicalPerspectiveListAdapter == null) {
            return;
        }
        if (!isSelectAll) {
            for (int i = 0, j = historicalPerspectiveListAdapter.getLiveList().size(); i < j; i++) {
                historicalPerspectiveListAdapter.getLiveList().get(i).setSelect(true);
            }
            index = historicalPerspectiveListAdapter.getLiveList().size();
            btnDelete.setEnabled(true);
            ivSelect_all.setImageResource(R.drawable.icon_checkbox_checked);
            tvSelectAll.setText("取消全选");
            isSelectAll = true;
        } else {
            clearAll();
        }
        historicalPerspectiveListAdapter.notifyDataSetChanged();
    }

    //修改编辑标识
    private void updataEditMode() {
        // Flips between the two modes: CHECK becomes EDIT and EDIT becomes CHECK.
        mEditMode = mEditMode == MYLIVE_MODE_CHECK ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            tvCompile.setText("取消");
            llDelete.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            tvCompile.setText("编辑");
            llDelete.setVisibility(View.GONE);
            editorStatus = false;
            // Leaving edit mode drops any selection, so re-entering starts with nothing selected
            // and the delete button disabled.
            clearAll();

        }
        // The adapter is given the new mode after clearAll has already reset the select flags.
        historicalPerspectiveListAdapter.setEditMode(mEditMode);
    }


    /**
     * Unselects every row and resets the counter, delete button, icon and label. It does not
     * redraw, so callers follow it with a notify or a mode change.
     */
    private void clearAll() {
        for (int i = 0, j = historicalPerspectiveListAdapter.getLiveList().size(); i < j; i++) {
            historicalPerspectiveListAdapter.getLiveList().get(i).setSelect(false);
        }
        index = 0;
        btnDelete.setEnabled(false);
        ivSelect_all.setImageResource(R.drawable.icon_checkbox_normal);
        tvSelectAll.setText("全选");
        isSelectAll = false;
    }

    /**
     * Row taps only act in edit mode: each tap flips that row's select flag and moves index by
     * one. With 3 rows, tapping the three unselected rows takes index to 1, 2 and then 3, and at 3
     * the select-all flag, icon and label turn on. Tapping one of those rows again drops index to
     * 2.
     */
    HistoricalPerspectiveListAdapter.OnItemClickListener onItemClickListener = new HistoricalPerspectiveListAdapter.OnItemClickListener() {
        @Override
        public void onItemClickListener(int position, List<HistoricalPerspectiveBean.DataBean> dataBeans) {
            if (editorStatus) {
                HistoricalPerspectiveBean.DataBean recordsBean = dataBeanList.get(position);
                if (!recordsBean.isSelect()) {
                    ++index;
                    recordsBean.setSelect(true);
                    if (index == dataBeanList.size()) {
                        isSelectAll = true;
                        ivSelect_all.setImageResource(R.drawable.icon_checkbox_checked);
                        tvSelectAll.setText("取消全选");
                    }
                } else {
                    recordsBean.setSelect(false);
                    index--;
                    // Removing any one row from the selection means not all are selected, so the
                    // flag, icon and label are reset without counting.
                    isSelectAll = false;
                    ivSelect_all.setImageResource(R.drawable.icon_checkbox_normal);
                    tvSelectAll.setText("全选");
                }
                // Recomputed after every tap, so the button follows the count in either direction.
                btnDelete.setEnabled(index > 0);
                historicalPerspectiveListAdapter.notifyDataSetChanged();
            }
        }
    };


}
