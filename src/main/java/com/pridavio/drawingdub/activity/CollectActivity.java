/*
 * Shows the user's saved items in a two-column grid, loaded page by page from a remote API through
 * pull-to-refresh and load-more, and lets the user select and batch-delete them in an edit mode.
 * getListDate fetches one page and either replaces or extends dataBeanList, and page is rolled
 * back when the request fails. Edit mode, toggled by updataEditMode, gates item selection. index
 * counts the selected items and drives the select-all label and whether the delete button is
 * enabled. deleteData joins the selected ids and executeDelete posts them, then removes those
 * items locally and leaves edit mode.
 */
package com.pridavio.drawingdub.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.adapter.CollectActivityAdapter;
import com.pridavio.drawingdub.base.BaseActivity;
import com.pridavio.drawingdub.bean.CollectBean;
import com.pridavio.drawingdub.tools.SPUtils;
import com.pridavio.drawingdub.tools.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_collect_list)
    RecyclerView rvCollectList;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.ll_selct_all)
    LinearLayout llSelctAll;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.srl_collect_lsit)
    SmartRefreshLayout srlCollectLsit;

    private CollectActivityAdapter collectActivityAdapter;
    /**
     * 1-based page number sent to the API; refresh resets it to 1 and load-more raises it by one.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Stays null until the first successful response; while it is null, the next success takes
     * that response's list as is, without checking page.
     */
    private CollectBean collectBean;//数据集合
    private Gson mGson = new Gson();
    private List<CollectBean.DataBean> dataBeanList = new ArrayList<>();
    private final static int MYLIVE_MODE_CHECK = 0;    // 普通模式
    private final static int MYLIVE_MODE_EDIT = 1;    // 编辑模式
    private int mEditMode = MYLIVE_MODE_CHECK;    // 当前模式
    private boolean isSelectAll = false;//是否全选
    private boolean editorStatus = false;//是否在编辑
    /**
     * Count of selected items, kept in step by item clicks, select-all and clearAll; it decides
     * whether delete is enabled and when every item counts as selected.
     */
    private int index = 0;
    @Override
    public void initView() {
        collectActivityAdapter = new CollectActivityAdapter(this);
        // GridLayoutManager is a subtype of LinearLayoutManager, so the two-column grid can be
        // held in that type.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCollectList.setLayoutManager(layoutManager);
        rvCollectList.setAdapter(collectActivityAdapter);

        // Item clicks only toggle selection and do nothing outside edit mode.
        collectActivityAdapter.setOnItemClickListener(onItemClickListener);

        //刷新相关
        srlCollectLsit.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getListDate();
            }
        });

        srlCollectLsit.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is incremented before the request and rolled back when the request fails.
                page++;
                getListDate();
            }
        });
    }

    //获取列表数据
    private void getListDate() {
        // Sends the token, the stored uid (an empty string if none is stored) and the paging
        // values.
        OkGo.<String>post("https://api.picturebook.example/api.php")
                .tag(this)
                .params("t", Utils.getToken())
                .params("lc", "shoucang-page")
                .params("uid", (String) SPUtils.get("uid", ""))
                .params("pagesize", pagesize)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, response.body());
                        // A body that fails to parse, or lacks error_code, ends as a failed request.
                        CollectBean collectBean = Utils.fromJson(response.body(), CollectBean.class);
                        if (collectBean == null || collectBean.getError_code() == null) {
                            onError(response);
                            return;
                        }
                        // Only the string "200" in error_code counts as success; any other code
                        // shows the server's zhuang_tai message.
                        if (collectBean.getError_code().equals("200")) {
                            // First successful load: the body is parsed a second time into the
                            // field, and an empty list at once marks that there is nothing more to
                            // load.
                            if (CollectActivity.this.collectBean == null) {
                                CollectActivity.this.collectBean = mGson.fromJson(response.body(), CollectBean.class);
                                dataBeanList = CollectActivity.this.collectBean.getData();
                                if (dataBeanList.size() == 0) {
                                    srlCollectLsit.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                if (collectBean.getData().size() != 0 || page == 1) {
                                    // Page 1 replaces the list, even when empty, and later pages
                                    // append to it. An empty later page stops further loading.
                                    if (page == 1) {
                                        dataBeanList = collectBean.getData();
                                    } else {
                                        dataBeanList.addAll(collectBean.getData());
                                    }
                                } else {
                                    srlCollectLsit.finishLoadMoreWithNoMoreData();
                                }
                            }
                            collectActivityAdapter.notifyAdapter(dataBeanList, false);
                            // Both end calls are made because this one request serves both
                            // pull-to-refresh and load-more.
                            srlCollectLsit.finishRefresh();
                            srlCollectLsit.finishLoadMore();
                        } else {
                            toastShort(collectBean.getZhuang_tai());
                            // Undoes this request's page step but never goes below 1: a failed
                            // page 3 leaves page at 2, and a failed page 1 stays at 1.
                            page = Math.max(page - 1, 1);
                            srlCollectLsit.finishRefresh();
                            srlCollectLsit.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Also reached from onSuccess when the body can't be parsed, so both kinds
                        // of failure roll page back the same way.
                        page = Math.max(page - 1, 1);
                        srlCollectLsit.finishRefresh();
                        srlCollectLsit.finishLoadMore();
                    }
                });
    }

    @Override
    public void initData() {
        // Triggers the refresh listener, which loads page 1.
        srlCollectLsit.autoRefresh();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_collect;
    }

    /**
     * Toggles selection in edit mode; it indexes dataBeanList by position and does not use the
     * list passed in.
     */
    CollectActivityAdapter.OnItemClickListener onItemClickListener = new CollectActivityAdapter.OnItemClickListener() {
        @Override
        public void onItemClickListener(int position, List<CollectBean.DataBean> dataBeans) {
            if (editorStatus) {
                CollectBean.DataBean dataBean = dataBeanList.get(position);
                if (!dataBean.isSelect()) {
                    index++;
                    dataBean.setSelect(true);
                    // Selecting the last unselected item turns select-all on: with 3 items, the
                    // third selection makes index 3, which equals the size.
                    if (index == dataBeanList.size()) {
                        isSelectAll = true;
                        ivSelectAll.setImageResource(R.drawable.icon_checkbox_checked);
                        tvSelectAll.setText("取消全选");
                    }
                } else {
                    // Any deselection turns select-all off, whatever the count.
                    dataBean.setSelect(false);
                    index--;
                    isSelectAll = false;
                    ivSelectAll.setImageResource(R.drawable.icon_checkbox_normal);
                    tvSelectAll.setText("全选");
                }
                // Delete can be clicked only while at least one item is selected.
                btnDelete.setEnabled(index > 0);
                collectActivityAdapter.notifyDataSetChanged();
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.tv_compile, R.id.ll_selct_all, R.id.btn_delete})
    public void onViewClicked(View view) {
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
                deleteData();
                break;
            default:
                break;
        }
    }

    /**
     * 批量删除数据
     */
    private void deleteData() {
        // Shown here and dismissed in both executeDelete callbacks.
        loadingDialog.show();
        StringBuffer id = new StringBuffer();
        // Joins the selected ids with commas and no trailing comma: selected ids 7 and 12 give
        // "7,12".
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (dataBeanList.get(i).isSelect()) {
                if (id.length() > 0) {
                    id.append(",");
                }
                id.append(dataBeanList.get(i).getId());
            }
        }
        // An empty string goes out if nothing is selected, though index keeps the button disabled
        // in that state.
        executeDelete(id.toString());
    }

    /**
     * 执行删除
     */
    private void executeDelete(String id) {
        // Local items are removed only after the server answers with error_code "200".
        OkGo.<String>post("https://api.picturebook.example/api.php")
                .tag(this)
                .params("t", Utils.getToken())
                .params("lc", "shoucang")
                .params("uid", (String) SPUtils.get("uid", ""))
                .params("delid", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.optString("error_code").equals("200")) {
                                // Walks backward so that removing an item doesn't shift the
                                // indices still to be visited.
                                for (int i = dataBeanList.size() - 1; i >= 0; i--) {
                                    if (dataBeanList.get(i).isSelect()) {
                                        Log.i(TAG, "删除" + dataBeanList.get(i).getId());
                                        dataBeanList.remove(i);
                                    }
                                }
                                collectActivityAdapter.notifyAdapter(dataBeanList, false);
                                // Set to edit mode so that updataEditMode flips it to normal mode,
                                // which hides the delete bar and clears the selection.
                                mEditMode = MYLIVE_MODE_EDIT;
                                updataEditMode();
                                toastShort(object.optString("zhuang_tai"));
                            } else {
                                // On other codes the items and edit mode stay as they are, and
                                // only the server message is shown.
                                toastShort(object.optString("zhuang_tai"));
                            }
                        } catch (Exception e) {
                            // Reached when the body is not valid JSON.
                            toastShort("删除失败");
                        }
                        // Dismisses after both success and a parse failure, since the catch falls
                        // through to here.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network or HTTP failure nothing is removed and edit mode is kept.
                        loadingDialog.dismiss();
                        toastShort("删除失败");
                    }
                });

    }

    /**
     * 全选
     */
    private void selectAllMain() {
        // Does nothing before initView has built the adapter.
        if (collectActivityAdapter == null)
            return;

        if (!isSelectAll) {
            // Works on the adapter's own list, and index is set to its full size so later item
            // clicks count down from there.
            int count = collectActivityAdapter.getLiveList().size();
            for (int i = 0; i < count; i++) {
                collectActivityAdapter.getLiveList().get(i).setSelect(true);
            }
            index = collectActivityAdapter.getLiveList().size();
            btnDelete.setEnabled(true);
            ivSelectAll.setImageResource(R.drawable.icon_checkbox_checked);
            tvSelectAll.setText("取消全选");
            isSelectAll = true;
        } else {
            clearAll();
        }
        collectActivityAdapter.notifyDataSetChanged();
    }

    /**
     * 设置编辑模式
     */
    private void updataEditMode() {
        // Flips between the two modes; editorStatus mirrors the result for the item click handler.
        mEditMode = mEditMode == MYLIVE_MODE_CHECK ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            tvCompile.setText("取消");
            llDelete.setVisibility(View.VISIBLE);//显示删除的按钮
            editorStatus = true;
        } else {
            tvCompile.setText("编辑");
            llDelete.setVisibility(View.GONE);//隐藏删除的按钮
            editorStatus = false;
            // Leaving edit mode clears the selection.
            clearAll();
        }
        // The adapter is told the new mode after any clearing above.
        collectActivityAdapter.setEditMode(mEditMode);
    }

    /**
     * 清除全选
     */
    private void clearAll() {
        // Resets every item, index, the delete button and the select-all label to the unselected
        // state; it runs on select-all's second press and when leaving edit mode.
        int count = collectActivityAdapter.getLiveList().size();
        for (int i = 0; i < count; i++) {
            collectActivityAdapter.getLiveList().get(i).setSelect(false);
        }
        index = 0;
        btnDelete.setEnabled(false);
        ivSelectAll.setImageResource(R.drawable.icon_checkbox_normal);
        tvSelectAll.setText("全选");
        isSelectAll = false;
    }
}
