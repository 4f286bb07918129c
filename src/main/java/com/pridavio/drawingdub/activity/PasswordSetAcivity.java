/*
 * Lets a user set a new password after confirming a verification code requested for the phone
 * number passed in the intent extra phoneNumber. Tapping the code button posts lc=sjyz with that
 * number and starts a 60-second countdown that locks the button. A successful reply stores the
 * code in authCode. Tapping commit first runs isAffirmPassword, which checks the inputs and
 * compares the typed code with authCode. Only then does it post lc=upvip with the new password
 * under the saved uid, closing the screen when the server answers error_code 200.
 */
package com.pridavio.drawingdub.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.base.BaseActivity;
import com.pridavio.drawingdub.tools.SPUtils;
import com.pridavio.drawingdub.tools.Utils;

import org.json.JSONObject;

public class PasswordSetAcivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_getCode_btn)
    Button tvGetCodeBtn;
    @BindView(R.id.tv_auth_code)
    EditText tvAuthCode;
    @BindView(R.id.tv_new_password)
    EditText tvNewPassword;
    @BindView(R.id.tv_affirm_password)
    EditText tvAffirmPassword;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private MyCountDownTimer myCountDownTimer;
    /**
     * Stays null until a code request succeeds, so a commit before that fails the code check
     * without any request.
     */
    private String authCode;//验证码
    /**
     * Replaced in initData by the intent extra, which is null when the extra is absent;
     * TextUtils.isEmpty treats null like an empty string.
     */
    private String phoneNumber = "";

    @Override
    public int intiLayout() {
        return R.layout.activity_password_set;
    }

    @Override
    public void initView() {
        tvTel.setText(Utils.settingphone(phoneNumber));
    }

    @Override
    public void initData() {
        //计时器
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
    }


    @OnClick({R.id.iv_back, R.id.tv_getCode_btn, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getCode_btn:
                // Only a number that passes Utils.isMobileNO triggers a request and the countdown;
                // otherwise the tap does nothing and shows no message.
                if (Utils.isMobileNO(phoneNumber)) {
                    getAuthCode(phoneNumber);
                    // The countdown starts as soon as the request is sent, not when it succeeds,
                    // so the button is locked for a minute either way.
                    myCountDownTimer.start();
                }
                break;
            case R.id.btn_commit:
                if (isAffirmPassword()) {
                    passwordDataCommit();
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: phone,
     * code present, password present, length at least 6 after trimming, confirmation present, both
     * passwords equal, then code equal to authCode. Example: "abc12" typed twice fails the length
     * check before equality is reached.
     */
    private boolean isAffirmPassword() {
        if (TextUtils.isEmpty(phoneNumber)) {
            toastShort("手机号为空");
            return false;
        } else if (TextUtils.isEmpty(tvAuthCode.getText().toString().trim())) {
            toastShort("验证码不可为空");
            return false;
        } else {
            if (TextUtils.isEmpty(tvNewPassword.getText().toString().trim())) {
                toastShort("密码不能为空");
                return false;
            } else if (tvNewPassword.getText().toString().trim().length() < 6) {
                toastShort("密码不小于六位");
                return false;
            } else if (TextUtils.isEmpty(tvAffirmPassword.getText().toString().trim())) {
                toastShort("请确认密码");
                return false;
            } else if (!tvNewPassword.getText().toString().trim().equals(tvAffirmPassword.getText().toString().trim())) {
                toastShort("密码不一致");
                return false;
            } else if (authCode == null || !authCode.equals(tvAuthCode.getText().toString().trim())) {
                toastShort("验证码有误");
                return false;
            }
            return true;
        }
    }

    private void passwordDataCommit() {
        // The dialog is dismissed in both callbacks, including when the reply cannot be parsed.
        loadingDialog.show();
        // The trimmed confirmation field is sent as the password; isAffirmPassword has already
        // made it equal to the new-password field. The account is chosen by the uid saved in
        // SPUtils, with where=id naming that field.
        OkGo.<String>post("https://app-server.example/api.php")
                .params("t", Utils.getToken())
                .params("lc", "upvip")
                .params("id", (String) SPUtils.get("uid", ""))
                .params("where", "id")
                .params("password", tvAffirmPassword.getText().toString().trim())
                .params("sjyz_code", tvAuthCode.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(TAG, response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optString returns an empty string for a missing key, so a reply
                            // without error_code goes to the else branch and shows zhuang_tai.
                            if (jsonObject.optString("error_code").equals("200")) {
                                toastShort("密码设置成功");
                                finish();
                            } else {
                                toastShort(jsonObject.optString("zhuang_tai"));
                            }
                        } catch (Exception e) {
                            // A body that is not JSON lands here; finish is not called, so the
                            // user stays on the screen and can try again.
                            toastShort("密码设置失败");
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        toastShort("密码设置失败");
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 验证码获取
     */
    private void getAuthCode(String tel) {
        // The request is tagged with this activity so OkGo can find it by that tag.
        OkGo.<String>post("https://app-server.example/api.php")
                .tag(this)
                .params("t", Utils.getToken())
                .params("lc", "sjyz")
                .params("tel", tel)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optString("error_code").equals("200")) {
                                toastShort("验证码已发送");
                                // getJSONObject throws when data is absent. That reaches the catch
                                // below and leaves authCode as it was.
                                JSONObject jsonObjectdata = jsonObject.getJSONObject("data");
                                authCode = jsonObjectdata.optString("sjyz_code");
                            } else {
                                toastShort(jsonObject.optString("zhuang_tai"));
                            }
                        } catch (Exception e) {
                            toastShort("验证码获取失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no later tick touches the button after the activity is destroyed.
        myCountDownTimer.cancel();
    }

    /**
     * Drives the code button. Each tick locks it, greys it and shows the seconds left; onFinish
     * restores the label, clickability and the green background.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCodeBtn.setClickable(false);
            tvGetCodeBtn.setBackgroundResource(R.drawable.bg_gray_button50);
            // Integer division drops the fraction, for example 45800 ms left shows as 45秒.
            tvGetCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvGetCodeBtn.setText("获取验证码");
            tvGetCodeBtn.setClickable(true);
            tvGetCodeBtn.setBackgroundResource(R.drawable.bg_green_button50);
        }
    }
}
