/*
 * Shows the user's own dubs as a paged list with pull-to-refresh and load-more, and lets the user
 * select and delete them. initData reads the uid and starts autoRefresh, whose listener resets
 * page to 1 and calls getListDate; load-more raises page before the same call. The title's edit
 * toggle, updataEditMode, shows the delete bar and tells the adapter the mode. While it is on,
 * item taps flip each row's select flag and track the count in index, and select-all or clearAll
 * set every row in the adapter's list. Delete sends the selected ids in one request, and on
 * success removes those rows locally and leaves edit mode.
 */
package com.pridavio.drawingdub.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.pridavio.drawingdub.adapter.MyDubListAdapter;
import com.pridavio.drawingdub.base.BaseActivity;
import com.pridavio.drawingdub.bean.MyDubBean;
import com.pridavio.drawingdub.tools.SPUtils;
import com.pridavio.drawingdub.tools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyDubActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.rv_mydub_list)
    RecyclerView rvMydubList;
    @BindView(R.id.srl_mydub_lsit)
    SmartRefreshLayout srlMydubLsit;
    private MyDubListAdapter myDubListAdapter;
    /**
     * One-based page the next getListDate asks for: refresh sets it to 1, load-more adds 1, and a
     * failed request steps it back by one but never below 1.
     */
    private int page = 1;
    private int pagesize = 10;
    private Gson mGson = new Gson();
    /**
     * Stays null until the first successful response, and that null picks the first-load branch in
     * onSuccess.
     */
    private MyDubBean myDubListBean;
    private static final int MYLIVE_MODE_CHECK = 0;//编辑模式：查看
    private static final int MYLIVE_MODE_EDIT = 1;//编辑模式：编辑
    /**
     * Flipped only by updataEditMode; executeDelete sets EDIT first so that the flip lands on
     * CHECK.
     */
    private int mEditMode = MYLIVE_MODE_CHECK; //当前编辑模式
    private boolean isSelectAll = false;
    private boolean editorStatus = false;   //是否处于可编辑状态，false不可编辑，true可以编辑；
    @BindView(R.id.ll_selct_all)
    LinearLayout llSelctAll;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    /**
     * Count of selected rows. Item taps move it up or down by one, select-all sets it to the row
     * count and clearAll sets it to 0; it enables the delete button and decides when the
     * select-all indicator turns on.
     */
    private int index = 0;
    /**
     * Reused for every list request: cleared, refilled, then serialized by Gson into the single
     * "cpg" form field.
     */
    private Map<String, Object> postDate = new HashMap<>();
    private String uId = "";
    /**
     * Rows handed to the adapter; page 1 replaces this reference and later pages append to it.
     */
    private List<MyDubBean.DataBean> myDubListData = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_my_dub;
    }

    @Override
    public void initView() {
        myDubListAdapter = new MyDubListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvMydubList.setLayoutManager(linearLayoutManager);
        rvMydubList.setAdapter(myDubListAdapter);
        myDubListAdapter.setOnItemClickListener(onItemClickListener);
        srlMydubLsit.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getListDate();
            }
        });
        srlMydubLsit.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getListDate();
            }
        });
    }

    /**
     * Builds the paging request from page, pagesize and uId plus fixed filter values, and sends it
     * with the token and the fixed "lc" action. The callback merges the result into myDubListData
     * and always ends the refresh and load-more states.
     */
    private void getListDate() {
        postDate.clear();
        postDate.put("catid", "4");
        postDate.put("page", page);
        postDate.put("pagesize", pagesize);
        postDate.put("uid", uId);
        postDate.put("zonghetuijian", "0");
        postDate.put("shihenianling", "0");
        postDate.put("nanyichengdu", "0");


        // Tagging with the activity lets OkGo cancel this request by that tag.
        OkGo.<String>post("https://dub-server.example/api.php")
                .tag(this)
                .params("t", Utils.getToken())
                .params("lc", "catpg")
                .params("cpg", mGson.toJson(postDate))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, response.body());
                        MyDubBean myDubBean = Utils.fromJson(response.body(), MyDubBean.class);
                        // A body that is not JSON, or lacks error_code, ends as a failed request;
                        // only the literal "200" counts as success.
                        if (myDubBean == null || myDubBean.getError_code() == null) {
                            onError(response);
                            return;
                        }
                        if (myDubBean.getError_code() .equals("200")) {
                            // Once a first list exists, later responses merge into it. Example
                            // with pagesize 10: page 2 returning 10 rows grows the list from 10 to
                            // 20, and page 3 returning 0 rows leaves 20 and disables load-more.
                            if (myDubListBean != null && myDubListData != null) {
                                if (myDubBean.getData().size() != 0 || page == 1) {
                                    // Page 1 replaces the list with the new one, even when empty,
                                    // and later pages append. An empty later page keeps the rows
                                    // already shown and only stops further load-more.
                                    if (page == 1) {
                                        myDubListData =myDubBean.getData();
                                    } else {
                                        myDubListData.addAll(myDubBean.getData());
                                    }
                                } else {
                                    srlMydubLsit.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                // The first successful load parses the body into myDubListBean and
                                // takes its rows as the list; an empty first page turns load-more
                                // off at once.
                                myDubListBean = new Gson().fromJson(response.body(), MyDubBean.class);
                                myDubListData = myDubListBean.getData();
                                if (myDubListData.size()==0){
                                    srlMydubLsit.finishLoadMoreWithNoMoreData();
                                }
                            }
                            // The current list goes to the adapter, then both refresh and
                            // load-more are finished, since either may have started this request.
                            myDubListAdapter.notifyAdapter(myDubListData,false);
                            srlMydubLsit.finishRefresh();
                            srlMydubLsit.finishLoadMore();
                        }else {
                            // Any code other than "200" shows the server's zhuang_tai text
                            // instead.
                            toastShort(myDubBean.getZhuang_tai());
                            // A failed load-more asks for the same page next time.
                            page = Math.max(page - 1, 1);
                            srlMydubLsit.finishRefresh();
                            srlMydubLsit.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures and bodies sent here from onSuccess roll page back
                        // the same way. A failed load-more to page 3 leaves page at 2, so the next
                        // load-more asks for 3 again; a failed page 1 stays at 1.
                        page = Math.max(page - 1, 1);
                        srlMydubLsit.finishRefresh();
                        srlMydubLsit.finishLoadMore();
                    }
                });

    }

    @Override
    public void initData() {
        // Read before autoRefresh because the list request sends it as "uid"; the default is an
        // empty string.
        uId = (String) SPUtils.get("uid", "");
        // autoRefresh fires the refresh listener, which is what loads page 1.
        srlMydubLsit.autoRefresh();
    }


    @OnClick({R.id.iv_back, R.id.ll_selct_all, R.id.tv_compile, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_selct_all:
                //全选和取消
                selectAllMain();
                break;
            case R.id.tv_compile://编辑和取消
                updataEditMode();
                break;
            case R.id.btn_delete:
                //删除
                deleteData();
                break;
        }
    }

    /**
     * Joins the ids of selected rows in myDubListData with commas, for example selected ids 5 and
     * 9 give "5,9". The comma goes only before ids after the first, so none trails.
     */
    private void deleteData() {
        // Dismissed in both callbacks of executeDelete.
        loadingDialog.show();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < myDubListData.size(); i++) {
           if (myDubListData.get(i).isSelect()){
               if (stringBuffer.length() > 0) {
                   stringBuffer.append(",");
               }
               stringBuffer.append(myDubListData.get(i).getId());
           }
        }
        executeDelete(stringBuffer.toString());
    }

    /**
     * 根据ID删除选中的配音数据
     *
     * @param Ids 以逗号分隔的ID
     */
    private void executeDelete(String Ids) {
        // Sends the uid read again from SPUtils and the joined ids in "wzid".
        OkGo.<String>post("https://dub-server.example/api.php")
                .tag(this)
                .params("t", Utils.getToken())
                .params("lc", "pydel")
                .params("uid", (String) SPUtils.get("uid", ""))
                .params("wzid",  Ids)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only error_code "200" removes rows; any other code, or a body that
                            // fails to parse, just closes the dialog without a message.
                            if (jsonObject.optString("error_code").equals("200")) {
                                // Walks backwards so that removing index i does not shift rows not
                                // yet checked.
                                for (int i = myDubListData.size() - 1; i >= 0; i--) {
                                    if (myDubListData.get(i).isSelect()) {
                                        Log.i(TAG,"删除"+myDubListData.get(i).getId());
                                        myDubListData.remove(i);
                                    }
                                }
                                myDubListAdapter.notifyAdapter(myDubListData, false);
                                // Setting EDIT makes updataEditMode flip to CHECK, which hides the
                                // delete bar and clears the selection state.
                                mEditMode = MYLIVE_MODE_EDIT;
                                updataEditMode();
                                toastShort(jsonObject.optString("zhuang_tai"));
                            }
                        } catch (Exception e) {
                        }
                        // Placed after the try so the dialog closes even when parsing throws.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        toastShort("删除失败");
                    }
                });

    }

    /**
     * 底部全选
     */
    private void selectAllMain() {
        if (myDubListAdapter == null) {
            return;
        }
        int size;
        // When not everything is selected, every row is marked and index becomes the row count, so
        // single taps afterwards count down from it; otherwise clearAll unselects all.
        if (!isSelectAll) {
            size = myDubListAdapter.getLiveList().size();
            for (int i = 0; i < size; i++) {
                myDubListAdapter.getLiveList().get(i).setSelect(true);
            }
            index = myDubListAdapter.getLiveList().size();

            //全部选中
            btnDelete.setEnabled(true);
            ivSelectAll.setImageResource(R.drawable.icon_checkbox_checked);
            tvSelectAll.setText("取消全选");
            isSelectAll = true;
        } else {
            clearAll();
        }
        // Redraws the rows so their checkboxes match the new flags.
        myDubListAdapter.notifyDataSetChanged();
    }

    /**
     * Works only in edit mode. Each tap flips the row's flag and moves index by one. Reaching the
     * list size turns the select-all indicator on, and any deselect turns it off. Example with 3
     * rows: three taps give index 1, 2, 3, and at 3 the label becomes "取消全选".
     */
    MyDubListAdapter.OnItemClickListener onItemClickListener = new MyDubListAdapter.OnItemClickListener() {
        @Override
        public void onItemClickListener(int position, List<MyDubBean.DataBean> myLiveListData) {
            //如果编辑状态是true，就要更新data
            if (editorStatus) {
                MyDubBean.DataBean myLive = myLiveListData.get(position);
                if (!myLive.isSelect()) {
                    index++;
                    myLive.setSelect(true);
                    if (index == myLiveListData.size()) {
                        isSelectAll = true;
                        ivSelectAll.setImageResource(R.drawable.icon_checkbox_checked);
                        tvSelectAll.setText("取消全选");
                    }
                } else {
                    myLive.setSelect(false);
                    index--;
                    isSelectAll = false;
                    ivSelectAll.setImageResource(R.drawable.icon_checkbox_normal);
                    tvSelectAll.setText("全选");
                }
                // Delete stays enabled only while at least one row is selected.
                btnDelete.setEnabled(index > 0);
                myDubListAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 更新编辑模式
     */
    private void updataEditMode() {
        // Each call toggles between the two modes, so the same title button both enters and
        // cancels editing.
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT) {
            tvCompile.setText("取消");
            llDelete.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            tvCompile.setText("编辑");
            llDelete.setVisibility(View.GONE);
            editorStatus = false;
            // Leaving edit mode drops any selection, so re-entering starts with nothing selected.
            clearAll();
        }
        // The adapter gets the mode so it can redraw rows for it.
        myDubListAdapter.setEditMode(mEditMode);
    }

    /**
     * 清除全选状态
     */
    private void clearAll() {
        // Unselects every row in the adapter's list, zeroes index, disables delete and resets the
        // select-all image and text to their unselected state.
        int size = myDubListAdapter.getLiveList().size();
        for (int i = 0; i < size; i++) {
            myDubListAdapter.getLiveList().get(i).setSelect(false);
        }
        index = 0;

        //全部不选中
        btnDelete.setEnabled(false);
        ivSelectAll.setImageResource(R.drawable.icon_checkbox_normal);
        tvSelectAll.setText("全选");
        isSelectAll = false;
    }
}
