/*
 * Loads a fixed shop web page into a WebView when the view is set up. setUpData also records in
 * isLogin whether a non-empty uid is stored in SPUtils.
 */
package com.pridavio.drawingdub.fragment;

import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.base.BaseFragment;
import com.pridavio.drawingdub.tools.SPUtils;

/**
 * @Description: 商城页面，在WebView中加载店铺网页
 */

public class ShopFragment extends BaseFragment {

    @BindView(R.id.wv_shop)
    WebView wvShop;
    private boolean isLogin;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void setUpData() {
        // The default "" makes this false when no uid has been saved.
        isLogin = !TextUtils.isEmpty((String) SPUtils.get("uid", ""));
    }

    @Override
    protected void setUpView() {

        wvShop.loadUrl("https://weidian.com/?userid=1000000000");
    }

}
