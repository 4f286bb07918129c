/*
 * Builds the "me" profile screen and routes its entries to other screens. Every onResume reads the
 * stored uid to decide login state; when logged in, getMyData posts a profile request whose reply
 * is parsed into myInformationBean and drawn by setData and setShowRank, otherwise placeholder
 * texts are shown and the grade and panel views are hidden. The shared state is isLogin, set on
 * resume and read by every click branch, and myInformationBean, set only by the network callback
 * and read by the drawing and achievement code. Most entries open their screen only when logged in
 * and otherwise finish the host activity and open login.
 */
package com.pridavio.drawingdub.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.activity.AchievementActivity;
import com.pridavio.drawingdub.activity.CollectActivity;
import com.pridavio.drawingdub.activity.HistoricalPerspectiveActivity;
import com.pridavio.drawingdub.activity.LoginActivity;
import com.pridavio.drawingdub.activity.MyDubActivity;
import com.pridavio.drawingdub.activity.MyInformationActivity;
import com.pridavio.drawingdub.base.BaseFragment;
import com.pridavio.drawingdub.bean.MyInformationBean;
import com.pridavio.drawingdub.tools.SPUtils;
import com.pridavio.drawingdub.tools.Utils;
import com.pridavio.drawingdub.widget.XCRoundImageView;

/**
 * 我的
 */
public class MeFragment extends BaseFragment {
    /**
     * Filled by MeFragment_ViewBinding when the layout is bound, and set back to null by its
     * unbind.
     */
    @BindView(R.id.rl_my_information)
    RelativeLayout rlMyInformation;
    @BindView(R.id.iv_imghead)
    XCRoundImageView ivImghead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.iv_text_rank)
    ImageView ivTextRank;
    @BindView(R.id.tv_rank_note)
    TextView tvRankNote;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.iv_badge)
    ImageView ivBadge;
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;
    @BindView(R.id.iv_club_card)
    ImageView ivClubCard;
    @BindView(R.id.tv_today_read_m)
    TextView tvTodayReadM;
    @BindView(R.id.tv_addup_read_h)
    TextView tvAddupReadH;
    @BindView(R.id.tv_mark_read)
    TextView tvMarkRead;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.ll_dingdan)
    LinearLayout llDingdan;
    @BindView(R.id.ll_shoucang)
    LinearLayout llShoucang;
    @BindView(R.id.ll_lishi)
    LinearLayout llLishi;
    @BindView(R.id.ll_peiyin)
    LinearLayout llPeiyin;
    @BindView(R.id.ll_chengjiu)
    LinearLayout llChengjiu;
    @BindView(R.id.ll_grmb)
    LinearLayout llGrmb;
    @BindView(R.id.ll_log_out)
    LinearLayout llLogOut;
    /**
     * Recomputed on every resume; onViewClicked reads it to choose between the target screen and
     * login.
     */
    private boolean isLogin = false;
    /**
     * Last parsed profile reply; null until the first successful request, and kept unchanged when
     * a later request fails.
     */
    private MyInformationBean myInformationBean;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_me;
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing uid key yields the default "", so it counts as logged out just like an empty
        // stored value.
        isLogin = !TextUtils.isEmpty((String) SPUtils.get("uid", ""));
        // Running this on every resume refreshes the screen after returning from login or profile
        // editing.
        if (isLogin) {
            getMyData();
            llLogOut.setVisibility(View.VISIBLE);
        } else {
            // Logged-out placeholders; the avatar image is not reset here.
            tvUsername.setText("立即登录");
            tvUsername.setTextColor(getResources().getColor(R.color.gray_light));
            tvSignature.setText("小朋友，每天都要来哦~");
            tvSignature.setTextColor(getResources().getColor(R.color.gray_light));
            ivRank.setVisibility(View.GONE);
            ivTextRank.setVisibility(View.GONE);
            rlRank.setVisibility(View.GONE);
            llLogOut.setVisibility(View.GONE);
        }
    }

    /**
     * 获取个人数据
     */
    private void getMyData() {
        // Shown before the request and dismissed in both the success and error callbacks.
        loadingDialog.show();
        // Form POST carrying the token, the "selectuser" action and the stored uid as the id, with
        // "id" as the lookup column.
        OkGo.<String>post("https://api.drawingdub.example/api.php").params("t", Utils.getToken()).params("lc", "selectuser")
                .params("id", (String) SPUtils.get("uid", "")).params("where", "id")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        // The result may be null or lack data; setData checks both before touching
                        // any view.
                        myInformationBean = Utils.fromJson(response.body(), MyInformationBean.class);
                        setData();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The bean is left as it was, so the views keep whatever the previous load
                        // drew.
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 设置数据
     */
    private void setData() {
        // A reply without a profile (an error code, or a body that is not JSON) shows nothing.
        if (myInformationBean != null && myInformationBean.getData() != null) {
            MyInformationBean.DataBean dataBean = myInformationBean.getData();
            Glide.with(mContext).load(dataBean.getHeadpic()).into(ivImghead);
            setShowRank();
            tvUsername.setText(dataBean.getUsername());
            tvSignature.setText(dataBean.getSignname());
            // These are the same six fields getCompleteness counts, so the panel shows only while
            // completeness is below 100%, and is hidden once all six are filled.
            if (TextUtils.isEmpty(dataBean.getTel()) || TextUtils.isEmpty(dataBean.getUsername()) || TextUtils.isEmpty(dataBean.getSex())
                    || TextUtils.isEmpty(dataBean.getBirthday()) || TextUtils.isEmpty(dataBean.getSuozaidi()) || TextUtils.isEmpty(dataBean.getSignname())) {
                rlRank.setVisibility(View.VISIBLE);
                // Example: 4 of 6 fields filled gives 66.67, rounded to 67, shown as "67%" in
                // green through Html.fromHtml.
                String str = "资料完成度  <font color='#7BC52A'>" + (int) getCompleteness(dataBean) + "%</font>";
                tvProgress.setText(Html.fromHtml(str));
                // An empty server value shows as "0"; the unit is wrapped in four nested small
                // tags so it renders much smaller than the number.
                String read_today_m = (TextUtils.isEmpty(dataBean.getJinriyuedu()) ? "0" : dataBean.getJinriyuedu()) + "<font ><small><small><small><small>分钟</small></small></small></small></font>";
                tvTodayReadM.setText(Html.fromHtml(read_today_m));
                String read_addup_h = (TextUtils.isEmpty(dataBean.getLeijiyuedu()) ? "0" : dataBean.getLeijiyuedu()) + "<font ><small><small><small><small>小时</small></small></small></small></font>";
                tvAddupReadH.setText(Html.fromHtml(read_addup_h));
                String mark_read = (TextUtils.isEmpty(dataBean.getYiduhuiben()) ? "0" : dataBean.getYiduhuiben()) + "<font ><small><small><small><small>本</small></small></small></small></font>";
                tvMarkRead.setText(Html.fromHtml(mark_read));
            } else {
                // With the panel gone, toChengJiu sends rank as true.
                rlRank.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示等级
     */
    private void setShowRank() {
        // Grade comes from the cumulative reading total. 0–49 gives grade 1, 50–199 grade 2,
        // 200–499 grade 3, 500–999 grade 4, and 1000 or more grade 5. A negative value leaves
        // the images as they were.
        String str_addup = myInformationBean.getData().getLeijiyuedu();
        // A null or empty total is treated as grade 1.
        if (!TextUtils.isEmpty(str_addup)) {
            int addup = Integer.parseInt(str_addup);
            if (addup >= 0 && addup < 50) {
                ivRank.setImageResource(R.drawable.img_grade1);
                ivTextRank.setImageResource(R.drawable.img_grade_text1);
            } else if (addup >= 50 && addup < 200) {
                ivRank.setImageResource(R.drawable.img_grade2);
                ivTextRank.setImageResource(R.drawable.img_grade_text2);
            } else if (addup >= 200 && addup < 500) {
                ivRank.setImageResource(R.drawable.img_grade3);
                ivTextRank.setImageResource(R.drawable.img_grade_text3);
            } else if (addup >= 500 && addup < 1000) {
                ivRank.setImageResource(R.drawable.img_grade4);
                ivTextRank.setImageResource(R.drawable.img_grade_text4);
            } else if (addup >= 1000) {
                ivRank.setImageResource(R.drawable.img_grade5);
                ivTextRank.setImageResource(R.drawable.img_grade_text5);
            }
        } else {
            ivRank.setImageResource(R.drawable.img_grade1);
            ivTextRank.setImageResource(R.drawable.img_grade_text1);
        }
    }

    /**
     * 资料完成度（百分比，取整）
     */
    private double getCompleteness(MyInformationBean.DataBean dataBean) {
        // Each field counts once when it is non-empty; order does not matter.
        String[] strs = {dataBean.getTel(), dataBean.getUsername(), dataBean.getSex(), dataBean.getBirthday(), dataBean.getSuozaidi(), dataBean.getSignname()};
        double d = 0;
        for (int i = 0; i < strs.length; i++) {
            if (!TextUtils.isEmpty(strs[i])) {
                d++;
            }
        }
        // Math.rint rounds to the nearest whole number, so the only possible results are 0, 17,
        // 33, 50, 67, 83 and 100; for example 5 of 6 gives 83.33, which becomes 83.
        return Math.rint(d / 6 * 100);
    }

    /**
     * Every id listed here gets a debouncing listener in MeFragment_ViewBinding that calls this
     * method with the clicked view.
     */
    @OnClick({R.id.rl_my_information, R.id.iv_imghead, R.id.ll_dingdan, R.id.ll_shoucang, R.id.ll_lishi, R.id.ll_peiyin, R.id.ll_chengjiu, R.id.ll_grmb, R.id.ll_log_out, R.id.rl_rank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The profile header and the avatar lead to the same place.
            case R.id.rl_my_information:
                if (isLogin) {
                    toMyInformationActivity();
                } else {
                    toLogIn();
                }
                break;
            case R.id.iv_imghead:
                if (isLogin) {
                    toMyInformationActivity();
                } else {
                    toLogIn();
                }
                break;
            // Has a listener but no action.
            case R.id.ll_dingdan:
                break;
            case R.id.ll_shoucang:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), CollectActivity.class));
                } else {
                    toLogIn();
                }
                break;
            case R.id.ll_lishi:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), HistoricalPerspectiveActivity.class));
                } else {
                    toLogIn();
                }
                break;
            case R.id.ll_peiyin:
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MyDubActivity.class));
                } else {
                    toLogIn();
                }
                break;
            case R.id.ll_chengjiu:
                if (isLogin) {
                    toChengJiu();
                } else {
                    toLogIn();
                }
                break;
            // The rank panel opens the same achievement screen as the achievement entry.
            case R.id.rl_rank:
                if (isLogin) {
                    toChengJiu();
                } else {
                    toLogIn();
                }
                break;
            case R.id.ll_grmb:
                if (isLogin) {
                    toMyInformationActivity();
                } else {
                    toLogIn();
                }
                break;
            // No login check is needed because the button is visible only when logged in.
            case R.id.ll_log_out:
                logOut();
                break;
        }
    }

    /**
     * 跳转成就
     */
    private void toChengJiu() {
        // Nothing opens before a profile has loaded, or after its load failed.
        if (myInformationBean == null || myInformationBean.getData() == null) {
            return;
        }
        // Extras: the cumulative reading total as received, and rank, true when rlRank is not on
        // screen (isShown is also false if any ancestor is hidden).
        Intent intent = new Intent(getActivity(), AchievementActivity.class);
        intent.putExtra("leijiyuedu", myInformationBean.getData().getLeijiyuedu());
        intent.putExtra("rank", !rlRank.isShown());
        startActivity(intent);
    }

    /**
     * 跳转登录
     */
    private void toLogIn() {
        // Finishing first removes the host activity from the back stack; the fragment can still
        // start login because finish does not detach it immediately.
        getActivity().finish();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 登出
     */
    private void logOut() {
        // The dialog must be shown before its window's content is replaced with the custom layout,
        // whose buttons are then looked up in that window.
        final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.close_program);
        LinearLayout tv_ok = window.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming clears every stored preference, including uid, so the next screen
                // starts logged out.
                dlg.dismiss();
                getActivity().finish();
                SPUtils.clear();
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        LinearLayout tv_cancel = window.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; nothing stored changes.
                dlg.cancel();
            }
        });
    }

    /**
     * 跳转个人信息
     */
    private void toMyInformationActivity() {
        // Re-reads the stored uid instead of isLogin; unlike toLogIn it leaves the host activity
        // open when sending the user to login.
        if (!TextUtils.isEmpty((String) SPUtils.get("uid", ""))) {
            startActivity(new Intent(getActivity(), MyInformationActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
}
