/*
 * Shows a fixed list of six achievement badges built from two Intent extras: a reading total and a
 * profile-complete flag. setData reads the total from the string extra "leijiyuedu" and the flag
 * from the boolean extra "rank". For each badge it then sets the image, name, requirement text,
 * progress text, whether the badge is the user's current tier and whether it has been earned. Five
 * badges are reading tiers with thresholds 10, 50, 200, 500 and 1000. The profile badge sits
 * second in the list and depends only on the flag.
 */
package com.pridavio.drawingdub.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.adapter.AchievementActivityListAdapter;
import com.pridavio.drawingdub.base.BaseActivity;
import com.pridavio.drawingdub.bean.AchievementActivityListBean;

import java.util.ArrayList;
import java.util.List;

public class AchievementActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_achievement)
    ListView lvAchievement;
    /**
     * setData fills this same list object, which initView handed to the adapter.
     */
    List<AchievementActivityListBean> data = new ArrayList<>();
    private AchievementActivityListAdapter adapter;
    private Intent intent;
    /**
     * Reading total parsed from the Intent; it stays 0 when the extra is absent or empty.
     */
    private int leijiyeudu = 0;
    private boolean isInformationComplete;
    @Override
    public void initView() {
        adapter = new AchievementActivityListAdapter(this, data);
        lvAchievement.setAdapter(adapter);
    }

    @Override
    public void initData() {
        intent = getIntent();
        setData(intent);
    }

    /**
     * Without an Intent, the total stays 0 and the profile flag stays false, so only the first
     * tier is marked current and no badge is earned.
     */
    private void setData(Intent intent) {
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("leijiyuedu"))) {
                leijiyeudu = Integer.parseInt(intent.getStringExtra("leijiyuedu"));
            }
            isInformationComplete = intent.getBooleanExtra("rank", false);
        }
        AchievementActivityListBean gradeBean = new AchievementActivityListBean();
        gradeBean.setImg(R.drawable.img_grade1);
        gradeBean.setGrade("青铜徽章");
        gradeBean.setStandards("阅读10小时即可获得成就");
        // Each tier runs up to the next one's threshold, which belongs to the next tier; this first
        // one starts at 0, below its own threshold of 10.
        gradeBean.setThisRank((leijiyeudu >= 0) && (leijiyeudu < 50));
        // Progress is the raw total over the threshold and is not capped: a total of 37 shows
        // "37/10".
        gradeBean.setProgress(leijiyeudu + "/10");
        gradeBean.setLeijiyuedu(leijiyeudu);
        // A total of exactly 10 earns the badge.
        gradeBean.setHasBeen(leijiyeudu >= 10);
        data.add(gradeBean);
        AchievementActivityListBean badgeBean = new AchievementActivityListBean();
        badgeBean.setImg(R.drawable.img_badge1);
        badgeBean.setGrade("资料完成");
        badgeBean.setStandards("个人资料完成即可获得");
        // The profile badge is never a current tier and has no progress text.
        badgeBean.setThisRank(false);
        badgeBean.setProgress("");
        badgeBean.setLeijiyuedu(leijiyeudu);
        badgeBean.setHasBeen(isInformationComplete);
        data.add(badgeBean);
        AchievementActivityListBean gradeBean2 = new AchievementActivityListBean();
        gradeBean2.setImg(R.drawable.img_grade2);
        gradeBean2.setGrade("白银徽章");
        gradeBean2.setStandards("阅读50小时即可获得成就");
        // Example: a total of 120 makes this tier current, while bronze and silver are earned and
        // gold is not.
        gradeBean2.setThisRank((leijiyeudu >= 50) && (leijiyeudu < 200));
        gradeBean2.setProgress(leijiyeudu + "/50");
        gradeBean2.setLeijiyuedu(leijiyeudu);
        gradeBean2.setHasBeen(leijiyeudu >= 50);
        data.add(gradeBean2);
        AchievementActivityListBean gradeBean3 = new AchievementActivityListBean();
        gradeBean3.setImg(R.drawable.img_grade3);
        gradeBean3.setGrade("黄金徽章");
        gradeBean3.setStandards("阅读200小时即可获得成就");
        gradeBean3.setThisRank((leijiyeudu >= 200) && (leijiyeudu < 500));
        gradeBean3.setProgress(leijiyeudu + "/200");
        gradeBean3.setLeijiyuedu(leijiyeudu);
        gradeBean3.setHasBeen(leijiyeudu >= 200);
        data.add(gradeBean3);
        AchievementActivityListBean gradeBean4 = new AchievementActivityListBean();
        gradeBean4.setImg(R.drawable.img_grade4);
        gradeBean4.setGrade("钻石徽章");
        gradeBean4.setStandards("阅读500小时即可获得成就");
        gradeBean4.setThisRank((leijiyeudu >= 500) && (leijiyeudu < 1000));
        gradeBean4.setProgress(leijiyeudu + "/500");
        gradeBean4.setLeijiyuedu(leijiyeudu);
        gradeBean4.setHasBeen(leijiyeudu >= 500);
        data.add(gradeBean4);
        AchievementActivityListBean gradeBean5 = new AchievementActivityListBean();
        gradeBean5.setImg(R.drawable.img_grade5);
        gradeBean5.setGrade("王者徽章");
        gradeBean5.setStandards("阅读1000小时即可获得成就");
        // The top tier has no upper bound, so any total of 1000 or more is current here.
        gradeBean5.setThisRank((leijiyeudu >= 1000));
        gradeBean5.setProgress(leijiyeudu + "/1000");
        gradeBean5.setLeijiyuedu(leijiyeudu);
        gradeBean5.setHasBeen(leijiyeudu >= 1000 ? true : false);
        data.add(gradeBean5);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_achievement;
    }

}
