/*
 * Drives the home screen: a featured video player on top, a three-column grid of videos loaded
 * page by page over a POST request, category tabs, two filter popups and a collect toggle for the
 * video in the player. The request parameters live in shared fields (catid, shihenianling,
 * nanyichengdu, page, uId). Tabs, popups and pull-to-refresh change those fields and then call
 * srlHomeLsit.autoRefresh(). That refresh resets page to 1 and calls getListDate, whose callback
 * fills homeListData and hands it to the grid adapter. onResume reloads uId from SPUtils, so
 * requests sent after it carry the current login.
 */
package com.pridavio.drawingdub.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.activity.CreateDubActivity;
import com.pridavio.drawingdub.activity.SearchItemActivity;
import com.pridavio.drawingdub.adapter.HomeFragmentVideoListAdapter;
import com.pridavio.drawingdub.base.BaseFragment;
import com.pridavio.drawingdub.bean.HomeListBean;
import com.pridavio.drawingdub.tools.SPUtils;
import com.pridavio.drawingdub.tools.Utils;
import com.pridavio.drawingdub.widget.AgePopupWindow;
import com.pridavio.drawingdub.widget.DifficultyPopupWindow;
import com.pridavio.drawingdub.widget.HorizontalItemDecoration;
import com.pridavio.drawingdub.widget.RecommendPopupWindow;
import com.pridavio.drawingdub.widget.StandardGSYVideoPlayer2;
import com.pridavio.drawingdub.widget.StickyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.vv_recommend)
    StandardGSYVideoPlayer2 vvRecommend;

    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;

    @BindView(R.id.rl_tyt)
    RelativeLayout rlTyt;

    @BindView(R.id.rl_kyk)
    RelativeLayout rlKyk;

    @BindView(R.id.rl_sys)
    RelativeLayout rlSys;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.srl_home_lsit)
    SmartRefreshLayout srlHomeLsit;
    @BindView(R.id.ssv_scroll_view)
    StickyScrollView ssvScrollview;

    @BindView(R.id.ll_type)
    RelativeLayout llType;

    @BindView(R.id.ll_top_type)
    RelativeLayout llTopType;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;

    @BindView(R.id.tv_select_left)
    TextView tvSelectLeft;

    @BindView(R.id.iv_select_left)
    ImageView ivSelectLeft;

    @BindView(R.id.ll_select_left)
    LinearLayout llSelectLeft;

    @BindView(R.id.tv_select_right)
    TextView tvSelectRight;
    @BindView(R.id.iv_select_right)
    ImageView ivSelectRight;
    @BindView(R.id.ll_select_right)
    LinearLayout llSelectRight;

    @BindView(R.id.tv_type_tyt)
    TextView tvTypeTyt;
    @BindView(R.id.iv_type_tyt)
    ImageView ivTypeTyt;

    @BindView(R.id.tv_type_kyk)
    TextView tvTypeKyk;

    @BindView(R.id.iv_type_kyk)
    ImageView ivTypeKyk;

    @BindView(R.id.tv_type_sys)
    TextView tvTypeSys;

    @BindView(R.id.iv_type_sys)
    ImageView ivTypeSys;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.tv_video_title2)
    TextView tvVideoTitle2;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.v_type_bg)
    View vTypeBg;
    @BindView(R.id.iv_voice_search)
    ImageView ivVoiceSearch;

    /**
     * Stays null until the first response with error_code "200"; getListDate uses that null check
     * to choose its first-load branch, which also sets up the player.
     */
    private HomeListBean homeListBean;

    /**
     * One-based page number, sent as a string; the load-more listener raises it and a failed
     * request lowers it, never below 1.
     */
    private int page = 1;
    private int pagesize = 15;
    /**
     * Index in homeListData of the video shown in the player; setCollect writes the new collect
     * flag back to the item at this index.
     */
    private int currentVideoPosition = 0;

    /**
     * Starts at "5", the value the rl_tyt tab also sets, so the first load matches the initially
     * highlighted tab.
     */
    private String catid = "5";
    /**
     * Both filters hold "0" until a popup choice replaces them, and setTypeBackground puts them
     * back to "0" on every tab change.
     */
    private String shihenianling = "0";
    private String nanyichengdu = "0";

    /**
     * Reused for every list request and cleared first, so no key from an earlier request is
     * carried over; it is serialized to JSON as the cpg parameter.
     */
    private Map<String, Object> postDate = new HashMap<>();
    /**
     * Starts empty rather than null, so the item-click handler's size check works before any
     * response arrives.
     */
    private List<HomeListBean.DataBean> homeListData = new ArrayList<>();
    private HomeFragmentVideoListAdapter homeFragmentVideoListAdapter;
    private OrientationUtils orientationUtils;
    /**
     * One view is created in setUpView and handed to the player each time a video is set up; Glide
     * loads each new video's image into that same view.
     */
    private ImageView thumbImageView;

    private RecommendPopupWindow recommendPopupWindow;
    private AgePopupWindow agePopupWindow;
    private DifficultyPopupWindow difficultyPopupWindow;

    private Gson mGson = new Gson();
    /**
     * Set only in onResume from the stored uid; the first load shows the item's collect state only
     * when this is true.
     */
    private boolean isLogin = false;
    private boolean isCollect = false;
    private String uId = "";
    /**
     * Id sent to the collect request; it stays empty until a video is loaded into the player with
     * a known collect state.
     */
    private String currentVideoId="";

    // Fades the sticky title bar in as the list scrolls past the player and type row
    NestedScrollView.OnScrollChangeListener onScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            // The extra 20 keeps the threshold at least 20 pixels even before layout gives the
            // views a height, so the division below never divides by zero. With a 600-pixel player
            // and a 100-pixel type row, the threshold is 720 and a scrollY of 360 gives alpha 0.5.
            int threshold = vvRecommend.getHeight() + llTopType.getHeight()+20;

            if (scrollY >= threshold) {
                llTitle.setVisibility(View.VISIBLE);
                vTypeBg.setAlpha(1);
                llTitle.setAlpha(1);
                return;
            } else {
                // Below the threshold alpha rises linearly from 0 to 1; the bar is hidden only at
                // exactly 0 so it stops taking taps over the player, and shown again above it.
                float alpha = (float) scrollY / threshold;
                vTypeBg.setAlpha(alpha);
                llTitle.setAlpha(alpha);
                if (alpha == 0) {
                    llTitle.setVisibility(View.INVISIBLE);
                } else {
                    llTitle.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setUpView() {
        // The player's title and back button are hidden, and automatic rotation is turned off;
        // fullscreen starts only through the fullscreen button's own listener below.
        vvRecommend.getTitleTextView().setVisibility(View.GONE);
        vvRecommend.getBackButton().setVisibility(View.GONE);
        vvRecommend.setRotateViewAuto(false);
        vvRecommend.setLockLand(true);
        vvRecommend.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vvRecommend.startWindowFullscreen(getContext(), false, true);
            }
        });

        // A three-column vertical grid; the second orientation call sets the same value the
        // constructor already set.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getMContext(), 3, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        thumbImageView = new ImageView(getContext());
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rvList.setLayoutManager(gridLayoutManager);
        homeFragmentVideoListAdapter = new HomeFragmentVideoListAdapter(getMContext());
        rvList.setAdapter(homeFragmentVideoListAdapter);
        rvList.addItemDecoration(new HorizontalItemDecoration(10, getMContext()));
        homeFragmentVideoListAdapter.setItemClickListener(itemClickListener);
        // Every autoRefresh() call in this file ends here, so each tab, popup or initial load
        // requests page 1.
        srlHomeLsit.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getListDate();
            }
        });

        srlHomeLsit.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the request; a failed request steps it back.
                page++;
                getListDate();
            }
        });

        // The scroll view's listener drives the fade of the sticky title bar defined above.
        ssvScrollview.setOnScrollChangeListener(onScrollChangeListener);

    }

    private void getListDate() {

        postDate.clear();
        postDate.put("catid", catid);
        postDate.put("page", "" + page);
        postDate.put("pagesize", "" + pagesize);
        postDate.put("uid", uId);
        postDate.put("shihenianling", shihenianling);
        postDate.put("nanyichengdu", nanyichengdu);

        // Action and token go as plain parameters, and the filters and paging go as one JSON
        // string in cpg.
        OkGo.<String>post("https://api.example/api.php")
                .tag(this)
                .params("t", Utils.getToken())
                .params("lc", "shuoyishuo_list")
                .params("cpg", mGson.toJson(postDate))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, response.body());
                        // The body is parsed once here only to check the status; the first-load
                        // branch parses it a second time into homeListBean.
                        HomeListBean bean = Utils.fromJson(response.body(), HomeListBean.class);
                        // A body that is not JSON, or lacks error_code, ends as a failed request.
                        if (bean == null || bean.getError_code() == null) {
                            onError(response);
                            return;
                        }
                        if (bean.getError_code().equals("200")) {
                            // The first-load branch takes the data as it is, whatever the page
                            // number. Only this branch sets up the player, so later refreshes and
                            // tab changes leave the video in the player as it was.
                            if (homeListBean == null || homeListData == null) {
                                homeListBean = new Gson().fromJson(response.body(), HomeListBean.class);
                                homeListData = homeListBean.getData();
                                // An empty first response marks the list as finished, and the
                                // player is left without a video.
                                if (homeListData.size() == 0) {
                                    srlHomeLsit.finishLoadMoreWithNoMoreData();
                                } else {
                                    tvVideoTitle.setText(homeListData.get(0).getTitle());
                                    tvVideoTitle2.setText(homeListData.get(0).getTitle());
                                    vvRecommend.setUp(homeListData.get(0).getVideo(), false, homeListData.get(0).getTitle());
                                    Glide.with(getMContext()).load(homeListData.get(0).getVideo()).apply(new RequestOptions().placeholder(R.drawable.img_video_loading).centerCrop()).into(thumbImageView);
                                    vvRecommend.setThumbImageView(thumbImageView);
                                    // The collect icon, flag and current id follow item 0 only for
                                    // a logged-in user; otherwise isCollect and currentVideoId
                                    // keep their earlier values.
                                    if (isLogin) {
                                        ivCollect.setImageResource(homeListData.get(0).getIssc().equals("1") ? R.drawable.icon_collect : R.drawable.icon_collect2);
                                        isCollect = homeListData.get(0).getIssc().equals("1");
                                        currentVideoId=homeListData.get(0).getId();
                                    }
                                }
                            } else {
                                // An empty response for a page after 1 does not change the list
                                // and stops further load-more; an empty page 1 still replaces it.
                                if (bean.getData().size() != 0 || page == 1) {
                                    // Page 1 (pull-to-refresh, category change or filter change)
                                    // replaces the list, even when empty; later pages append to it.
                                    if (page == 1) {
                                        homeListData = bean.getData();
                                    } else {
                                        homeListData.addAll(bean.getData());
                                    }
                                } else {
                                    srlHomeLsit.finishLoadMoreWithNoMoreData();
                                }
                            }
                            // Runs for every "200" response, including the first load, so the grid
                            // always shows the list the code now holds.
                            homeFragmentVideoListAdapter.setDatas(homeListData);
                        } else {
                            // Any status other than "200" empties the grid, stops load-more and
                            // shows the server's message text as a toast.
                            if (homeListData != null) {
                                homeListData.clear();
                                homeFragmentVideoListAdapter.setDatas(homeListData);
                            }
                            srlHomeLsit.finishLoadMoreWithNoMoreData();
                            toastShort(bean.getZhuang_tai());
                        }

                        // Both finish calls run after every parsed response, because the same
                        // callback serves refresh and load-more requests.
                        srlHomeLsit.finishRefresh();
                        srlHomeLsit.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Two paths reach this method: failures reported by OkGo, and bodies that
                        // onSuccess could not parse and passed on directly.
                        super.onError(response);
                        // A failed load-more asks for the same page next time.
                        page = Math.max(page - 1, 1);
                        srlHomeLsit.finishRefresh();
                        srlHomeLsit.finishLoadMore();
                    }
                });

    }

    @Override
    protected void setUpData() {

        // The first data load goes through the refresh listener, which sets page to 1 before
        // calling getListDate.
        srlHomeLsit.autoRefresh();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The player is paused when the fragment is hidden; nothing here resumes it when the
        // fragment is shown again.
        if (hidden) {
            vvRecommend.getGSYVideoManager().pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The uid is read again on each resume, so a login or logout done in another screen takes
        // effect here. INVISIBLE keeps the collect icon's space in the layout.
        uId = (String) SPUtils.get("uid", "");
        if (!TextUtils.isEmpty(uId)) {
            isLogin = true;
            ivCollect.setVisibility(View.VISIBLE);
        } else {
            isLogin = false;
            ivCollect.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.ll_select_left, R.id.ll_select_right, R.id.rl_tyt, R.id.rl_kyk, R.id.rl_sys, R.id.ll_title, R.id.iv_voice_search, R.id.iv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_left:
                // The category popup offers the option list that fits the current catid; the left
                // label turns active and the right label inactive.
                showSlectTypeLeftPopwindow(catid);
                tvSelectLeft.setTextColor(getResources().getColor(R.color.black_text));
                tvSelectRight.setTextColor(getResources().getColor(R.color.gray_light));

                break;

            case R.id.ll_select_right:
                // The 说一说 categories (catid 9 and 10) use the difficulty filter; every other
                // category uses the age filter.
                if (catid.equals("9") || catid.equals("10")) {
                    showSlectTypeDifficultyPopwindow();
                } else {
                    showSlectTypeAgePopwindow();
                }
                tvSelectLeft.setTextColor(getResources().getColor(R.color.gray_light));
                tvSelectRight.setTextColor(getResources().getColor(R.color.black_text));
                break;

            // Tapping the sticky title bar scrolls back to the top, where the player is.
            case R.id.ll_title:
                ssvScrollview.fullScroll(View.FOCUS_UP);
                break;
            // Each tab clears the list before refreshing, so until the response arrives a tap on
            // the grid gets the empty-list toast instead of reaching an old item.
            case R.id.rl_tyt:
                catid = "5";
                homeListData.clear();
                srlHomeLsit.autoRefresh();
                setTypeBackground(R.id.rl_tyt);
                break;

            case R.id.rl_kyk:
                catid = "7";
                homeListData.clear();
                srlHomeLsit.autoRefresh();
                setTypeBackground(R.id.rl_kyk);
                break;

            case R.id.rl_sys:
                catid = "9";
                homeListData.clear();
                srlHomeLsit.autoRefresh();
                setTypeBackground(R.id.rl_sys);
                break;

            case R.id.iv_voice_search:
                startActivity(new Intent(getActivity(), SearchItemActivity.class));
                break;

            // The toggle follows isCollect: "0" asks to remove the current video from the
            // collection, and "1" asks to add it.
            case R.id.iv_collect:
                if (isCollect) {
                    setCollect("0");
                } else {
                    setCollect("1");

                }
                break;
        }
    }

    private void setCollect(String collect) {
        // loadingDialog comes from BaseFragment and is dismissed on success, on parse failure and
        // on error.
        loadingDialog.show();
        // The same video id is sent under conid when adding and under delid when removing.
        OkGo.<String>post("https://api.example/api.php")
                .tag(this)
                .params("t", Utils.getToken())
                .params("lc", "shoucang")
                .params("uid", uId)
                .params(collect.equals("1") ? "conid" : "delid", currentVideoId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String errcode = jsonObject.optString("error_code");
                    // Icon and flag change only for status "200"; any other status leaves them as
                    // they were, with no message shown.
                    if(errcode.equals("200")){
                        toastShort(jsonObject.optString("zhuang_tai"));
                        ivCollect.setImageResource(collect.equals("1") ? R.drawable.icon_collect : R.drawable.icon_collect2);
                        isCollect=collect.equals("1");
                        // Writing issc back into the list item means that tapping the same grid
                        // item later shows the updated collect state.
                        homeListData.get(currentVideoPosition).setIssc(isCollect?"1":"0");
                    }
                } catch (Exception e) {
                    // Only a body that is not valid JSON ends here; the dialog is still dismissed
                    // by the line after the catch.
                    toastShort("操作失败");
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                toastShort("操作失败");
            }
        });
    }

    private void showSlectTypeDifficultyPopwindow() {
        // Each popup is created once and reused; its click and dismiss listeners are set again on
        // every show, and each new listener replaces the previous one.
        if (difficultyPopupWindow == null) {
            difficultyPopupWindow = new DifficultyPopupWindow(getContext());
        }
        difficultyPopupWindow.setOutsideTouchable(true);
        difficultyPopupWindow.setFocusable(true);
        difficultyPopupWindow.showAsDropDown(llSelect);
        ivSelectRight.setImageResource(R.drawable.img_select_shang);
        // Picking a level sets the filter, refreshes from page 1 and closes the popup; the arrow
        // goes back to pointing down on a pick or on any dismissal.
        difficultyPopupWindow.setOnTopListener(new DifficultyPopupWindow.ClickListener() {
            @Override
            public void topClick(int position, String difficulty) {
                // The filter is the one-based position: the first option sends "1" and the third
                // sends "3".
                nanyichengdu = "" + (position + 1);
                srlHomeLsit.autoRefresh();
                difficultyPopupWindow.dismiss();
                tvSelectRight.setText(difficulty);
                // The picked index is stored under a key that onDestroy removes, so it lasts only
                // for this fragment's lifetime.
                SPUtils.put("DifficultyPopupWindowIndex", position);
                ivSelectRight.setImageResource(R.drawable.img_select_xia);
            }
        });

        difficultyPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivSelectRight.setImageResource(R.drawable.img_select_xia);
            }
        });
    }


    private void showSlectTypeAgePopwindow() {
        if (agePopupWindow == null) {
            agePopupWindow = new AgePopupWindow(getContext());
        }
        agePopupWindow.setOutsideTouchable(true);
        agePopupWindow.setFocusable(true);
        agePopupWindow.showAsDropDown(llSelect);
        ivSelectRight.setImageResource(R.drawable.img_select_shang);
        agePopupWindow.setOnTopListener(new AgePopupWindow.ClickListener() {
            @Override
            public void topClick(int position, String ages) {
                // Positions 0, 1 and 2 send "2", "6" and "7". Any other position leaves
                // shihenianling unchanged, but the label still changes and the list still
                // refreshes.
                switch (position) {
                    case 0:
                        shihenianling = "2";
                        break;
                    case 1:
                        shihenianling = "6";
                        break;
                    case 2:
                        shihenianling = "7";
                        break;
                }
                tvSelectRight.setText(ages);
                srlHomeLsit.autoRefresh();
                agePopupWindow.dismiss();
                SPUtils.put("AgePopupWindowIndex", position);
                ivSelectRight.setImageResource(R.drawable.img_select_xia);
            }
        });

        agePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivSelectRight.setImageResource(R.drawable.img_select_xia);
            }
        });
    }

    private void showSlectTypeLeftPopwindow(String nowType) {
        String[] options = null;
        // catid values are paired (5/6, 7/8, 9/10) and each pair shares one option array; any
        // other catid falls back to the first array.
        if (nowType.equals("5") || nowType.equals("6")) {
            options = mContext.getResources().getStringArray(R.array.selct_type_tyt);
        } else if (nowType.equals("7") || nowType.equals("8")) {
            options = mContext.getResources().getStringArray(R.array.selct_type_kyk);
        } else if (nowType.equals("9") || nowType.equals("10")) {
            options = mContext.getResources().getStringArray(R.array.selct_type_sys);
        } else {
            options = mContext.getResources().getStringArray(R.array.selct_type_tyt);
        }
        if (recommendPopupWindow == null) {
            recommendPopupWindow = new RecommendPopupWindow(getContext());
        }
        recommendPopupWindow.setOutsideTouchable(true);
        recommendPopupWindow.setFocusable(true);
        recommendPopupWindow.showAsDropDown(llSelect);
        // Options are passed after showAsDropDown, so the same popup shows the current category's
        // list each time it opens.
        recommendPopupWindow.setrv(options);
        ivSelectLeft.setImageResource(R.drawable.img_select_shang);
        recommendPopupWindow.setOnTopListener(new RecommendPopupWindow.ClickListener() {
            @Override
            public void topClick(int position, String name) {
                // A pick here changes catid but keeps both filters and the tab highlight, unlike a
                // tab click.
                setCatid(name);
                srlHomeLsit.autoRefresh();
                recommendPopupWindow.dismiss();
                tvSelectLeft.setText(name);
                SPUtils.put("RecommendPopupWindowIndex", position);
                ivSelectLeft.setImageResource(R.drawable.img_select_xia);
            }
        });

        recommendPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivSelectLeft.setImageResource(R.drawable.img_select_xia);
            }
        });
    }

    // Maps the chosen category name to its catid; unknown names keep the current one
    private void setCatid(String name) {
        // The six known names map in order to catid 5 through 10, first to an index and then from
        // index to catid.
        int i = -1;
        switch (name) {
            case "故事":
                i = 0;
                break;
            case "课程":
                i = 1;
                break;
            case "舞台剧":
                i = 2;
                break;
            case "动画":
                i = 3;
                break;
            case "配音":
                i = 4;
                break;
            case "拟音":
                i = 5;
                break;
        }
        // An unknown name leaves i at -1, which matches no case, and the refresh that follows uses
        // the old catid.
        switch (i) {
            case 0:
                catid = "5";
                break;
            case 1:
                catid = "6";
                break;
            case 2:
                catid = "7";
                break;
            case 3:
                catid = "8";
                break;
            case 4:
                catid = "9";
                break;
            case 5:
                catid = "10";
                break;
        }
    }


    HomeFragmentVideoListAdapter.OnItemClickListener itemClickListener = new HomeFragmentVideoListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position comes from the adapter and is used directly as an index into
            // homeListData.
            if (homeListData.size() == 0) {
                toastShort("请刷新列表");
            } else {
                // Only catid "9" opens the editor; every other category, including "10", loads the
                // item into the player. This code sets up the video but does not start playback.
                if (!catid.equals("9")) {
                    vvRecommend.setUp(homeListData.get(position).getVideo(), false, homeListData.get(position).getTitle());
                    Glide.with(getMContext()).load(homeListData.get(position).getVideo()).apply(new RequestOptions().placeholder(R.drawable.img_video_loading).centerCrop()).into(thumbImageView);
                    vvRecommend.setThumbImageView(thumbImageView);
                    tvVideoTitle.setText(homeListData.get(position).getTitle());
                    tvVideoTitle2.setText(homeListData.get(position).getTitle());
                    // Here the collect state comes from the item whether or not the user is logged
                    // in, unlike the first load.
                    ivCollect.setImageResource(homeListData.get(position).getIssc().equals("1") ? R.drawable.icon_collect : R.drawable.icon_collect2);
                    isCollect=homeListData.get(position).getIssc().equals("1");
                    currentVideoId=homeListData.get(position).getId();
                    // The index is stored so that a later setCollect updates this item's collect
                    // flag.
                    currentVideoPosition = position;
                } else {
                    // Dubbing category opens the dub editor instead of playing inline
                    String id = homeListData.get(position).getId();
                    String video = homeListData.get(position).getVideo();
                    String title = homeListData.get(position).getTitle();
                    List<HomeListBean.DataBean.JueseBean> juese = homeListData.get(position).getJuese();
                    Intent intent = new Intent(getActivity(), CreateDubActivity.class);
                    intent.putExtra("videoId", id);
                    intent.putExtra("videoUrl", video);
                    intent.putExtra("title", title);
                    // The item's role list is sent as a JSON string under the lrcList extra.
                    intent.putExtra("lrcList", new Gson().toJson(juese));
                    startActivity(intent);
                }
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // All players handled by the GSY manager are released, not only this fragment's player.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        // The three stored popup indexes are removed here, so they do not carry over to the next
        // time this fragment is created.
        SPUtils.remove("RecommendPopupWindowIndex");
        SPUtils.remove("AgePopupWindowIndex");
        SPUtils.remove("DifficultyPopupWindowIndex");
    }

    /**
     * Highlights the chosen category tab and resets the other two; also clears both filters before
     * the refresh's request and resets both filter labels, tab sys using the difficulty label.
     */
    private void setTypeBackground(int viewId) {
        shihenianling = "0";
        nanyichengdu = "0";
        tvSelectLeft.setText("分类");
        switch (viewId) {
            // In each case the chosen tab gets the selected background, green bold 22sp text and
            // its "1" icon, and the other two tabs get no background, white 16sp text and their
            // "2" icons.
            case R.id.rl_kyk:
                // Passing 0 to setBackgroundResource removes the background from the tabs that are
                // not chosen.
                rlTyt.setBackgroundResource(0);
                rlKyk.setBackgroundResource(R.drawable.img_main_type);
                rlSys.setBackgroundResource(0);

                ivTypeTyt.setImageResource(R.drawable.img_tingyiting2);
                ivTypeKyk.setImageResource(R.drawable.img_kanyikan1);
                ivTypeSys.setImageResource(R.drawable.img_shuoyishuo2);
                tvTypeTyt.setTextColor(getResources().getColor(R.color.white));
                tvTypeKyk.setTextColor(getResources().getColor(R.color.mainColorGreen));
                tvTypeSys.setTextColor(getResources().getColor(R.color.white));
                tvTypeTyt.getPaint().setFakeBoldText(false);
                tvTypeKyk.getPaint().setFakeBoldText(true);
                tvTypeSys.getPaint().setFakeBoldText(false);
                tvTypeTyt.setTextSize(16f);
                tvTypeKyk.setTextSize(22f);
                tvTypeSys.setTextSize(16f);
                tvSelectRight.setText("适合年龄");
                break;
            case R.id.rl_sys:
                rlTyt.setBackgroundResource(0);
                rlKyk.setBackgroundResource(0);
                rlSys.setBackgroundResource(R.drawable.img_main_type);

                ivTypeTyt.setImageResource(R.drawable.img_tingyiting2);
                ivTypeKyk.setImageResource(R.drawable.img_kanyikan2);
                ivTypeSys.setImageResource(R.drawable.img_shuoyishuo1);
                tvTypeTyt.setTextColor(getResources().getColor(R.color.white));
                tvTypeKyk.setTextColor(getResources().getColor(R.color.white));
                tvTypeSys.setTextColor(getResources().getColor(R.color.mainColorGreen));
                tvTypeTyt.getPaint().setFakeBoldText(false);
                tvTypeKyk.getPaint().setFakeBoldText(false);
                tvTypeSys.getPaint().setFakeBoldText(true);
                tvTypeTyt.setTextSize(16f);
                tvTypeKyk.setTextSize(16f);
                tvTypeSys.setTextSize(22f);
                tvSelectRight.setText("难易程度");
                break;
            case R.id.rl_tyt:
                rlTyt.setBackgroundResource(R.drawable.img_main_type);
                rlKyk.setBackgroundResource(0);
                rlSys.setBackgroundResource(0);

                ivTypeTyt.setImageResource(R.drawable.img_tingyiting1);
                ivTypeKyk.setImageResource(R.drawable.img_kanyikan2);
                ivTypeSys.setImageResource(R.drawable.img_shuoyishuo2);
                tvTypeTyt.setTextColor(getResources().getColor(R.color.mainColorGreen));
                tvTypeKyk.setTextColor(getResources().getColor(R.color.white));
                tvTypeSys.setTextColor(getResources().getColor(R.color.white));
                tvTypeTyt.getPaint().setFakeBoldText(true);
                tvTypeKyk.getPaint().setFakeBoldText(false);
                tvTypeSys.getPaint().setFakeBoldText(false);
                tvTypeTyt.setTextSize(22f);
                tvTypeKyk.setTextSize(16f);
                tvTypeSys.setTextSize(16f);
                tvSelectRight.setText("适合年龄");
                break;

        }
    }
}
