/*
 * Shows a web page whose heading text and address both come from the launching Intent's "title"
 * and "url" extras, loaded once when the screen is created.
 */
package com.pridavio.drawingdub.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.base.BaseActivity;

/**
 * 网页：标题取 "title"，加载 "url"
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv_content)
    WebView wvContent;

    @Override
    public int intiLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        // Read in initView, which runs after binding, so tvTitle and wvContent are already set.
        tvTitle.setText(getIntent().getStringExtra("title"));
        wvContent.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initData() {

    }

    /**
     * Closes the screen.
     */
    public void onClick() {
        finish();
    }
}
