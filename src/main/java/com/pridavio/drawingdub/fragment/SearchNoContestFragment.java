/*
 * Shows a two-column grid of recommended items under a no-data image, for a search that found
 * nothing. setUpData calls getData, which posts one request and hands the parsed item list to the
 * adapter on success, or shows a toast on any failure. The adapter is created in setUpView, and
 * getData's success path uses it, so setUpView must have run before a reply arrives. The no-data
 * image is hidden once the list scrolls with a negative dy.
 */
package com.pridavio.drawingdub.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.adapter.SearchNoResultAdapter;
import com.pridavio.drawingdub.base.BaseFragment;
import com.pridavio.drawingdub.bean.HomeListBean;
import com.pridavio.drawingdub.tools.SPUtils;
import com.pridavio.drawingdub.tools.Utils;
import com.pridavio.drawingdub.widget.SpacesItemDecoration;

/**
 * @Description: 无结果，无数据后的推荐页面
 */
public class SearchNoContestFragment extends BaseFragment {

    @BindView(R.id.rl_recommend)
    RecyclerView rlRecommend;
    @BindView(R.id.ll_img_no_data)
    LinearLayout llImgNoData;
    /**
     * Created in setUpView; getData's success callback reads it, so it is null until setUpView has
     * run.
     */
    private SearchNoResultAdapter searchNoResultAdapter;
    private Gson mGson = new Gson();
    /**
     * Holds the last parsed reply; it is null when the body could not be parsed.
     */
    private HomeListBean searchListBean;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_search_no_contest;
    }

    @Override
    protected void setUpData() {

        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    protected void setUpView() {

        // Two spans, vertical, not reversed; the setOrientation call that follows sets the same
        // orientation again.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getMContext(), 2, RecyclerView.VERTICAL, false);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlRecommend.setLayoutManager(gridLayoutManager);
        rlRecommend.addItemDecoration(new SpacesItemDecoration(2, 6, false));
        searchNoResultAdapter = new SearchNoResultAdapter(getMContext());
        rlRecommend.setAdapter(searchNoResultAdapter);
        // The listener's onItemClick is empty, so tapping a recommended item does nothing here.
        searchNoResultAdapter.setItemClickListener(itemClickListener);

        rlRecommend.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when the content moves back toward its start. No code in this
                // class makes the image visible again, so once hidden it stays hidden for this
                // view.
                if (dy < 0) {
                    llImgNoData.setVisibility(View.GONE);
                }
            }
        });
    }

    SearchNoResultAdapter.OnItemClickListener itemClickListener = new SearchNoResultAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
        }
    };

    private void getData() {
        // The dialog is shown before the request, and each callback dismisses it, so it closes
        // whether the reply succeeds, fails its code check or errors.
        loadingDialog.show();
        // Tagged with this fragment so OkGo can find or cancel the request by that tag.
        OkGo.<String>post("https://api.app-server.example/api.php")
                .tag(this)
                .params("t", Utils.getToken())
                .params("lc", "stj")
                .params("uid", (String) SPUtils.get("uid", ""))
                .params("num", 4)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        searchListBean = Utils.fromJson(response.body(), HomeListBean.class);
                        // Only the string "200" counts as success; a malformed body or a missing
                        // error_code fails like any other code.
                        if (searchListBean != null && "200".equals(searchListBean.getError_code())) {
                            // Passes the reply's item list to the adapter for display in the grid.
                            searchNoResultAdapter.setDatas(searchListBean.getData());
                        } else {
                            toastShort("推荐搜索失败");
                        }
                        // Runs after both branches, so the dialog also closes when the reply is
                        // rejected.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network or HTTP error shows the same toast as a rejected reply.
                        toastShort("推荐搜索失败");
                        loadingDialog.dismiss();
                    }
                });
    }
}
