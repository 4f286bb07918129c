/*
 * Login screen. It checks the phone and password fields locally, then posts them to the server.
 * When the reply has error_code "200", it stores the returned id under "uid" in SPUtils, opens
 * MainActivity and closes itself. Other replies toast the reply's zhuang_tai text. Unparsable
 * replies and network failures toast a fixed failure message.
 */
package com.pridavio.drawingdub.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.base.BaseActivity;
import com.pridavio.drawingdub.tools.SPUtils;
import com.pridavio.drawingdub.tools.Utils;

import org.json.JSONObject;

/**
 * 手机号 + 密码登录，成功后保存 uid 并进入首页
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    public int intiLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * Checks run in order: an empty phone is reported before the password is looked at, so only
     * one toast appears. Both values are trimmed, so input of only spaces counts as empty.
     */
    @OnClick(R.id.btn_login)
    public void onClick(View view) {
        String tel = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            toastShort("请输入手机号");
        } else if (TextUtils.isEmpty(password)) {
            toastShort("请输入密码");
        } else {
            login(tel, password);
        }
    }

    private void login(String tel, String password) {
        loadingDialog.show();
        // tag(this) labels the request with this activity so OkGo can find it by that tag later.
        OkGo.<String>post("https://api.example/api.php")
                .tag(this)
                .params("t", Utils.getToken())
                .params("lc", "login")
                .params("tel", tel)
                .params("password", password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("error_code").equals("200")) {
                                // getJSONObject throws if data is absent, which lands in the catch
                                // and shows the failure toast; optString gives "" when id is
                                // missing. EditMyInformationActivity later sends this stored uid
                                // as its id.
                                SPUtils.put("uid", jsonObject.getJSONObject("data").optString("id"));
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                // finish removes the login screen, so Back from MainActivity does
                                // not return to it.
                                finish();
                            } else {
                                toastShort(jsonObject.optString("zhuang_tai"));
                            }
                        } catch (Exception e) {
                            toastShort("登录失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Dismissed here too, because the dialog cannot be cancelled by the user.
                        loadingDialog.dismiss();
                        toastShort("登录失败");
                    }
                });
    }
}
