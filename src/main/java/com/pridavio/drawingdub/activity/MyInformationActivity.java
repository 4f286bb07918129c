/*
 * Shows the signed-in user's profile read-only and opens the edit and password screens. Because
 * initView and initData are empty, the only load is getMyData in onResume, so returning from the
 * edit screen refetches the profile. The parsed response is kept in myInformationBean: setData
 * copies it into the views, and the password row reads the phone number from it.
 */
package com.pridavio.drawingdub.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.base.BaseActivity;
import com.pridavio.drawingdub.bean.MyInformationBean;
import com.pridavio.drawingdub.tools.SPUtils;
import com.pridavio.drawingdub.tools.Utils;
import com.pridavio.drawingdub.widget.XCRoundImageView;

public class MyInformationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_head_img)
    XCRoundImageView ivHeadImg;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.btn_edit_data)
    Button btnEditData;
    @BindView(R.id.ll_to_password_set)
    LinearLayout llToPasswordSet;
    /**
     * Null until a response parses; each later response replaces it.
     */
    private MyInformationBean myInformationBean;

    @Override
    public int intiLayout() {
        return R.layout.activity_my_information;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume shows changes made in the edit screen.
        getMyData();
    }

    /**
     * Asks for the user whose id is the stored uid ("where" is "id"); the loading dialog opened
     * here is closed in both callbacks.
     */
    private void getMyData() {
        loadingDialog.show();
        OkGo.<String>post("https://dub-server.example/api.php")
                .params("t", Utils.getToken())
                .params("lc", "selectuser")
                .params("id", (String) SPUtils.get("uid", ""))
                .params("where", "id")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissed first so the dialog closes whatever the body holds.
                        loadingDialog.dismiss();
                        myInformationBean = Utils.fromJson(response.body(), MyInformationBean.class);
                        // Only error_code "200" fills the views. Any other code shows the server's
                        // status text. A null bean, which an empty body or one that is not JSON
                        // gives, is skipped without a message.
                        if (myInformationBean != null && "200".equals(myInformationBean.getError_code())) {
                            setData();
                        } else if (myInformationBean != null) {
                            toastShort(myInformationBean.getZhuang_tai());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * The avatar is loaded by Glide from headpic, and the phone number goes through
     * Utils.settingphone before display.
     */
    private void setData() {
        MyInformationBean.DataBean dataBean = myInformationBean.getData();
        Glide.with(mContext)
                .load(dataBean.getHeadpic())
                .into(ivHeadImg);
        tvTel.setText(Utils.settingphone(dataBean.getTel()));
        tvUsername.setText(dataBean.getUsername());
        // "1" shows 男 and any other non-empty value shows 女; an empty or null value leaves the
        // view as it was.
        if (!TextUtils.isEmpty(dataBean.getSex())) {
            tvSex.setText(dataBean.getSex().equals("1") ? "男" : "女");
        }
        tvBirthday.setText(dataBean.getBirthday());
        tvLocation.setText(dataBean.getSuozaidi());
        tvSign.setText(dataBean.getSignname());
    }


    @OnClick({R.id.iv_back, R.id.iv_head_img, R.id.ll_to_password_set, R.id.btn_edit_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_edit_data:
                toEditData();
                break;
            // The avatar and the edit button open the same edit screen.
            case R.id.iv_head_img:
                toEditData();
                break;
            case R.id.ll_to_password_set:
                // The phone number comes from a loaded profile, so before the response arrives, or
                // after a failed load, the tap does nothing.
                if (myInformationBean == null || myInformationBean.getData() == null) {
                    break;
                }
                Intent intent = new Intent(this, PasswordSetAcivity.class);
                // PasswordSetAcivity receives the phone number under the "phoneNumber" extra.
                intent.putExtra("phoneNumber",myInformationBean.getData().getTel());
                startActivity(intent);
                break;
        }
    }

    private void toEditData() {
        Intent intent = new Intent(this, EditMyInformationActivity.class);
        startActivity(intent);
    }
}
