/*
 * Picks the first screen after launch. A uid saved in SPUtils sends the user straight to
 * MainActivity; otherwise the two buttons let them choose between login and the main screen.
 */
package com.pridavio.drawingdub.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.base.BaseActivity;
import com.pridavio.drawingdub.tools.SPUtils;

/**
 * 启动页：已登录直接进入首页，否则选择登录或进入首页
 */
public class StartActivity extends BaseActivity {
    @BindView(R.id.but_to_login)
    Button butToLogin;
    @BindView(R.id.tv_to_main)
    TextView tvToMain;

    @Override
    public int intiLayout() {
        return R.layout.activity_start;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // A non-empty saved uid counts as logged in; the screen closes itself and opens
        // MainActivity before its buttons are used.
        if (!TextUtils.isEmpty((String) SPUtils.get("uid", ""))) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @OnClick({R.id.but_to_login, R.id.tv_to_main})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.but_to_login:
                // Each branch finishes this activity before starting the next, so going back from
                // login or main does not return here.
                finish();
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_to_main:
                finish();
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }
}
