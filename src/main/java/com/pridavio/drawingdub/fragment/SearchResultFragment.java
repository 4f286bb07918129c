/*
 * Shows results for the current search word in a two-column grid with pull-to-refresh and
 * load-more. A refresh sets page to 1 and a load-more increments it, and both call getListDate.
 * getListDate posts page, pagesize, uid and SearchItemActivity.searchWord as one JSON value and
 * then replaces or extends searchLlsitData from the reply. A refresh is started on every onResume
 * and on every SearchUserTagEvent; the events need the EventBus registration made in setUpData and
 * dropped in onDestroy. Some empty replies also post SearchNoContestEvent, as traced in
 * getListDate.
 */
package com.pridavio.drawingdub.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pridavio.drawingdub.Events.SearchNoContestEvent;
import com.pridavio.drawingdub.Events.SearchUserTagEvent;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.activity.SearchItemActivity;
import com.pridavio.drawingdub.adapter.SearchResultAdapter;
import com.pridavio.drawingdub.base.BaseFragment;
import com.pridavio.drawingdub.bean.HomeListBean;
import com.pridavio.drawingdub.tools.SPUtils;
import com.pridavio.drawingdub.tools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 搜索结果页
 */
public class SearchResultFragment extends BaseFragment {

    @BindView(R.id.rl_search_result)
    RecyclerView rlSearchResult;
    private SearchResultAdapter searchResultAdapter;

    @BindView(R.id.srl_search_lsit)
    SmartRefreshLayout srlSearchLsit;
    /**
     * One-based page of the latest request. Load-more raises it, refresh resets it to 1, and
     * onError lowers it but never below 1.
     */
    private int page = 1;
    /**
     * Sent with every request; it stays 10.
     */
    private int pagesize = 10;

    /**
     * Reused for every request. It is cleared and refilled each time, so no key from an earlier
     * request is sent again.
     */
    private Map<String, Object> postDate = new HashMap<String, Object>();
    private Gson mGson = new Gson();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void setUpData() {

        // Without this registration onSearchUserTagEvent never runs. It is paired with the
        // unregister in onDestroy, so the fragment stops receiving events once destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh runs the OnRefreshListener set in setUpView, so each return to this fragment
        // reloads page 1.
        srlSearchLsit.autoRefresh();
    }

    /**
     * 接受从搜索Tag传输过来的数据，刷新获取列表
     */
    @Subscribe
    public void onSearchUserTagEvent(SearchUserTagEvent event) {

        // The event's own contents are not read; getListDate picks up the search word from the
        // static field when it builds the request.
        srlSearchLsit.autoRefresh();
        Log.i(TAG, "搜索结果页接收搜索条件..." + SearchItemActivity.searchWord);

    }


    @Override
    protected void setUpView() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getMContext(), 2, RecyclerView.VERTICAL, false);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlSearchResult.setLayoutManager(gridLayoutManager);
        searchResultAdapter = new SearchResultAdapter(getMContext());
        rlSearchResult.setAdapter(searchResultAdapter);
        searchResultAdapter.setItemClickListener(itemClickListener);

        srlSearchLsit.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the request so that a successful reply takes the page == 1 path,
                // which replaces the list rather than appending to it.
                page = 1;
                getListDate();

            }
        });
        srlSearchLsit.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before the request and rolled back if the request fails, so the
                // next load-more asks for that page again.
                page++;
                getListDate();
            }
        });
    }


    SearchResultAdapter.OnItemClickListener itemClickListener = new SearchResultAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
        }
    };

    /**
     * Null until the first "200" reply arrives. Its null check in onSuccess picks between the
     * first-reply path and the replace-or-append path.
     */
    private HomeListBean searchListBean;

    /**
     * The list handed to the adapter. A page-1 reply replaces it, and later pages are appended to
     * it.
     */
    private List<HomeListBean.DataBean> searchLlsitData = new ArrayList<>();

    private void getListDate() {

        postDate.clear();
        postDate.put("page", page);
        postDate.put("pagesize", pagesize);
        postDate.put("uid", (String) SPUtils.get("uid", ""));
        // The title is read from SearchItemActivity.searchWord each time a request is built, not
        // stored in this fragment.
        postDate.put("title", SearchItemActivity.searchWord);

        OkGo.<String>post("https://api.app-server.example/api.php")
                .tag(this)
                .params("t", Utils.getToken())
                .params("lc", "search")
                .params("key", mGson.toJson(postDate))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Log.i(TAG, "搜索结果。。。。" + response.body());
                        HomeListBean homeListBean = Utils.fromJson(response.body(), HomeListBean.class);
                        if (homeListBean != null && "200".equals(homeListBean.getError_code())) {

                            if (searchListBean != null && searchLlsitData != null) {
                                if (homeListBean.getData().size() != 0) {
                                    // Example: a refresh returning 10 items replaces the list with
                                    // those 10; a load-more on page 2 returning 10 more appends
                                    // them, giving 20.
                                    if (page == 1) {
                                        searchLlsitData = homeListBean.getData();
                                    } else {
                                        searchLlsitData.addAll(homeListBean.getData());
                                    }
                                } else {
                                    // An empty page ends load-more; only an empty first page
                                    // also posts SearchNoContestEvent.
                                    srlSearchLsit.finishLoadMoreWithNoMoreData();
                                    if (page == 1) {
                                        EventBus.getDefault().post(new SearchNoContestEvent());
                                    }
                                }
                            } else {
                                // On the first accepted reply the body is parsed again with a
                                // fresh Gson and its list is used as is. An empty list there ends
                                // load-more and posts SearchNoContestEvent whatever page was
                                // requested.
                                searchListBean = new Gson().fromJson(response.body(), HomeListBean.class);
                                searchLlsitData = searchListBean.getData();
                                if (searchLlsitData.size() == 0) {
                                    srlSearchLsit.finishLoadMoreWithNoMoreData();
                                    EventBus.getDefault().post(new SearchNoContestEvent());
                                }
                            }


                            // The spinners stop here on a "200" reply and in onError on any other
                            // code or a body that is not JSON.
                            searchResultAdapter.setDatas(searchLlsitData);
                            srlSearchLsit.finishRefresh();
                            srlSearchLsit.finishLoadMore();
                        } else {
                            // A null or non-"200" reply goes through onError, so the page rollback
                            // and spinner stop live in one place.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Example: a load-more that raised page from 2 to 3 fails and page returns
                        // to 2; a failed refresh at page 1 gives max(0, 1) = 1.
                        page = Math.max(page - 1, 1);
                        srlSearchLsit.finishRefresh();
                        srlSearchLsit.finishLoadMore();
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in setUpData.
        EventBus.getDefault().unregister(this);
    }
}
