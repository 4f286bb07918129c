/*
 * Home screen with three tabs that share one container. Each tab's fragment is created once in
 * initData and added to the container the first time it is shown. After that it is hidden or shown
 * rather than replaced, so it stays attached across tab switches. currentFragment tracks which
 * fragment is visible, and setTabColor highlights the tapped tab.
 */
package com.pridavio.drawingdub.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.base.BaseActivity;
import com.pridavio.drawingdub.fragment.HomeFragment;
import com.pridavio.drawingdub.fragment.MeFragment;
import com.pridavio.drawingdub.fragment.ShopFragment;

/**
 * 首页：首页、商城、我的 三个标签，切换时隐藏和显示同一容器中的Fragment
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_me)
    TextView tvMe;
    /**
     * Fragment now visible in fl_main; switchContent hides it before showing another.
     */
    private Fragment currentFragment;
    private Fragment homeFragment;
    private Fragment shopFragment;
    private Fragment meFragment;

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    /**
     * Relies on BaseActivity calling initData before initView; otherwise homeFragment would still
     * be null here.
     */
    @Override
    public void initView() {
        currentFragment = homeFragment;
        getSupportFragmentManager().beginTransaction().add(R.id.fl_main, currentFragment).commit();
        setTabColor(tvHome);
    }

    @Override
    public void initData() {
        homeFragment = new HomeFragment();
        shopFragment = new ShopFragment();
        meFragment = new MeFragment();
    }

    @OnClick({R.id.tv_home, R.id.tv_shop, R.id.tv_me})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                switchContent(homeFragment);
                break;
            case R.id.tv_shop:
                switchContent(shopFragment);
                break;
            case R.id.tv_me:
                switchContent(meFragment);
                break;
        }
        // Runs after any tab tap, including a tap on the tab already selected, which only repaints
        // the same colors.
        setTabColor((TextView) view);
    }

    private void setTabColor(TextView selected) {
        for (TextView tab : new TextView[]{tvHome, tvShop, tvMe}) {
            // Only the tab identical to selected gets the main green; the other two get light
            // gray.
            tab.setTextColor(getResources().getColor(tab == selected ? R.color.mainColorGreen : R.color.gray_light));
        }
    }

    public void switchContent(Fragment to) {
        // A tap on the visible tab does nothing, so the same fragment is never hidden and shown in
        // one transaction.
        if (to == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // isAdded picks between adding and showing. The first tap on the shop tab adds
        // ShopFragment; a later tap only shows it again.
        if (!to.isAdded()) {
            transaction.hide(currentFragment).add(R.id.fl_main, to).commit();
        } else {
            transaction.hide(currentFragment).show(to).commit();
        }
        currentFragment = to;
    }
}
